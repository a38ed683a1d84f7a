/*
 * Rows come from the caller's list and are inflated from item_mention_user unless a view is
 * recycled. The entry whose uid is "-1" is drawn without the "@" and without the remove mark.
 * Actions go to a single listener as the row position plus an action code.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.AtUsers;

import java.util.List;

/**
 * The users a new post mentions, each as "@name" with a remove mark (action 0), and the last
 * entry (uid "-1") that opens the user search (action 1).
 */
public class MentionAdapter extends BaseAdapter {
    private final Context context;
    private final List<AtUsers> users;
    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onItemAction(int pos, int action);
    }

    public MentionAdapter(Context context, List<AtUsers> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public AtUsers getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_mention_user, parent, false);
        AtUsers user = users.get(position);
        // This is checked on every bind because a recycled view may have shown the other kind of
        // row.
        boolean search = "-1".equals(user.getUid());
        TextView name = view.findViewById(R.id.tv_name);
        name.setText(search ? user.getName() : "@" + user.getName());
        View remove = view.findViewById(R.id.iv_delete);
        remove.setVisibility(search ? View.GONE : View.VISIBLE);
        remove.setOnClickListener(v -> {
            // The position is the one from this getView call, so the listener finds the user at
            // that index of the list.
            if (listener != null) listener.onItemAction(position, 0);
        });
        // Ordinary rows get a null click listener, so a view recycled from the search entry stops
        // opening the search.
        view.setOnClickListener(search ? v -> {
            if (listener != null) listener.onItemAction(position, 1);
        } : null);
        return view;
    }
}
