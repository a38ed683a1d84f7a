/*
 * Each bound Rule fills tv_name with its name and tv_rules with its RuleList entries, each
 * formatted through the rule_line string resource; context is kept only to read that resource.
 */
package lib.app.core.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.membership.Rule;
import com.transsion.tecnospot.bean.membership.RuleList;

import java.util.List;

/** Groups of rules: each group's name, then a line a rule with the experience and points it gives. */
public class RuleAdapter extends BaseQuickAdapter<Rule, BaseViewHolder> {
    private final Context context;

    public RuleAdapter(Context context, int layoutResId, List<Rule> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Rule item) {
        holder.setText(R.id.tv_name, item.getName());
        StringBuilder rules = new StringBuilder();
        // A null rule list leaves the builder empty, so tv_rules is cleared rather than keeping a
        // recycled row's earlier text.
        if (item.getRulelist() != null) {
            for (RuleList rule : item.getRulelist()) {
                // A line break goes before every entry but the first, so two entries give two
                // lines with no trailing break.
                if (rules.length() > 0) rules.append('\n');
                rules.append(context.getString(R.string.rule_line, rule.getRulename(), rule.getExperience(), rule.getTpoint()));
            }
        }
        holder.setText(R.id.tv_rules, rules);
    }
}
