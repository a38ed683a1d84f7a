/*
 * Lists ranking rows: BaseQuickAdapter inflates the given layout per row, and convert writes one
 * SignInRank's four fields into that row's text views.
 */
package app.core.main.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.SignInRank;

import java.util.List;

/** The sign-in ranking: each member's place, name, days signed in and award. */
public class SignInRankAdapter extends BaseQuickAdapter<SignInRank, BaseViewHolder> {

    public SignInRankAdapter(Context context, int layoutId, List<SignInRank> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SignInRank item) {
        // String.valueOf shows the rank as digits; an int handed to the holder's setText would be
        // read as a string resource id.
        holder.setText(R.id.tv_rank, String.valueOf(item.getRank()))
                .setText(R.id.tv_name, item.getUsername())
                .setText(R.id.tv_days, item.getCumulative())
                .setText(R.id.tv_award, item.getAward());
    }
}
