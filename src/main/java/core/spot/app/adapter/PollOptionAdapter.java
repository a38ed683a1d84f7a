package core.spot.app.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.Pollinfo;

import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

/**
 * A poll's options: each one's text and votes, with a check box while the user may still vote
 * (isvote 1); once voted, the share of the votes instead.
 */
public class PollOptionAdapter extends BaseRecyclerAdapter<Pollinfo.PolloptionBean> {
    private final int isvote;

    public PollOptionAdapter(Context context, int layoutId, List<Pollinfo.PolloptionBean> data, int isvote) {
        super(context, layoutId, data);
        this.isvote = isvote;
    }

    @Override
    protected void convert(ViewHolder holder, Pollinfo.PolloptionBean item, int position) {
        CheckBox check = holder.getView(R.id.cb_option);
        check.setText(item.getPolloption());
        check.setChecked(item.isSelect());
        check.setEnabled(isvote == 1);
        check.setClickable(false);
        TextView votes = holder.getView(R.id.tv_votes);
        votes.setText(isvote == 1 ? item.getVotes() : item.getVotes() + " (" + item.getVotespre() + "%)");
    }
}
