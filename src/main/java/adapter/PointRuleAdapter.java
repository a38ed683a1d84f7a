/*
 * Binds each experience rule into the given row layout through BaseRecyclerAdapter, filling in the
 * task name, the reward and the remarks.
 */
package adapter;

import android.content.Context;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.ExperienceBean;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

import java.util.List;

/** The experience rules: each task, the experience it gives and its remarks. */
public class PointRuleAdapter extends BaseRecyclerAdapter<ExperienceBean> {

    public PointRuleAdapter(Context context, int layoutId, List<ExperienceBean> data) {
        super(context, layoutId, data);
    }

    /**
     * Sets the three text views by id. The reward gets a leading plus sign, so a reward of 20
     * shows as "+20".
     */
    @Override
    protected void convert(ViewHolder holder, ExperienceBean item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getTaskName());
        ((TextView) holder.getView(R.id.tv_points)).setText("+" + item.getReward());
        ((TextView) holder.getView(R.id.tv_privilege)).setText(item.getRemarks());
    }
}
