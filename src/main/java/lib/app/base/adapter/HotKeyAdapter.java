/*
 * Turns a list of keyword strings into grey, padded TextView tags built in code, one for each
 * position. Tapping a tag asks the hosting search activity to search that keyword. The list is
 * kept as given, so changes to it show on the next notify.
 */
package lib.app.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.activity.home.MultipleSearchActivity;

import java.util.List;

/** The older search screen's hot keywords, a tag each; a tap searches the keyword. */
public class HotKeyAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> keywords;

    public HotKeyAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and convertView is ignored, so no reused view
        // carries an old keyword or listener.
        TextView tag = new TextView(context);
        // This gives 8dp of padding at the sides and 4dp at the top and bottom, which is 16px and
        // 8px at density 2.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(padding, padding / 2, padding, padding / 2);
        tag.setBackgroundColor(Color.parseColor("#FFE0E0E0"));
        tag.setTextColor(Color.parseColor("#FF212121"));
        tag.setText(keywords.get(position));
        // The cast needs the adapter's context to be a MultipleSearchActivity; with any other
        // context the tap throws ClassCastException. The keyword is read from the list at tap
        // time.
        tag.setOnClickListener(v -> ((MultipleSearchActivity) context).searchFromHistory(keywords.get(position)));
        return tag;
    }
}
