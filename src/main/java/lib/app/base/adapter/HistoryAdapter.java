package lib.app.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.MultipleSearchActivity;
import com.transsion.tecnospot.db.SearchRecordsPresenter;
import com.transsion.tecnospot.db.bean.SearchRecordsInfo;

import java.util.List;

/**
 * The older search screen's history, a row each: the keyword and its delete button, which has the
 * screen delete the record (a tap on the row searches it again, the screen's list listener).
 */
public class HistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<SearchRecordsInfo> records;

    public HistoryAdapter(Context context, List<SearchRecordsInfo> records, SearchRecordsPresenter presenter) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_search_delete, parent, false);
        SearchRecordsInfo record = records.get(position);
        ((TextView) row.findViewById(R.id.title)).setText(record.getName());
        row.findViewById(R.id.delete_icon).setOnClickListener(v -> ((MultipleSearchActivity) context).deleteHistoryItem(record));
        return row;
    }
}
