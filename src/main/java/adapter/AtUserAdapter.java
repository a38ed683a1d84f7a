/*
 * Supplies list rows for the mentioned users straight from the caller's list. Each row is a plain
 * TextView built in code rather than inflated from a layout. A tap starts the profile screen with
 * the user's uid under the extra "uid".
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.bean.AtUsers;
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity;

import java.util.List;

/** The users a post mentions, each as "@name"; a tap opens that user's profile. */
public class AtUserAdapter extends BaseAdapter {
    private final Activity activity;
    private final List<AtUsers> users;

    public AtUserAdapter(Activity activity, List<AtUsers> users) {
        this.activity = activity;
        this.users = users;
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
        final AtUsers user = users.get(position);
        // A recycled view is reused only when it is a TextView, so a convert view of another kind
        // is never cast.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding is 6dp on the sides and half that on top and bottom. At density 2.0 that gives
        // 12 and 6 pixels.
        int padding = (int) (6 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setTextColor(0xFF0080FF);
        view.setText("@" + user.getName());
        view.setOnClickListener(v -> activity.startActivity(new Intent(activity, OtherActivity.class).putExtra("uid", user.getUid())));
        return view;
    }
}
