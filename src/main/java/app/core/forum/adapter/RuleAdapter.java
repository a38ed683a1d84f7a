package app.core.forum.adapter;

import android.content.Context;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.Rule;
import com.transsion.tecnospot.bean.membership.RuleList;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

import java.util.List;

/** The credit rules: each group's name over its rules, each with the experience and points it gives. */
public class RuleAdapter extends BaseRecyclerAdapter<Rule> {

    public RuleAdapter(Context context, int layoutId, List<Rule> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, Rule item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        StringBuilder rules = new StringBuilder();
        if (item.getRulelist() != null) {
            for (RuleList rule : item.getRulelist()) {
                if (rules.length() > 0) {
                    rules.append('\n');
                }
                rules.append(context.getString(R.string.membership_rule_line, rule.getRulename(), rule.getExperience(), rule.getTpoint()));
            }
        }
        ((TextView) holder.getView(R.id.tv_rules)).setText(rules);
    }
}
