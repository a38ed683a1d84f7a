/*
 * Shows user levels in a list built on the app's BaseRecyclerAdapter, which inflates the given
 * layout and calls convert with each row's holder and position.
 */
package app.core.forum.adapter;

import android.content.Context;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.UserLevel;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

import java.util.List;

/** The user levels: each level's name, the points it starts at and its privileges. */
public class UserLevelAdapter extends BaseRecyclerAdapter<UserLevel> {

    public UserLevelAdapter(Context context, int layoutId, List<UserLevel> data) {
        super(context, layoutId, data);
    }

    /**
     * Each view is cast to TextView, so all three ids must name text views; the row's text depends
     * only on item, not on position.
     */
    @Override
    protected void convert(ViewHolder holder, UserLevel item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getRankname());
        ((TextView) holder.getView(R.id.tv_points)).setText(item.getLowestPoints());
        ((TextView) holder.getView(R.id.tv_privilege)).setText(item.getPrivilege());
    }
}
