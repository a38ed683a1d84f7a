/*
 * Shows each invited user in a list row built from item_invite_user, with the name set as text and
 * the avatar image loaded by Glide; the base adapter calls convert to fill each row.
 */
package app.main.core.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.InviteUser;

import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

/** The friends who joined with the member's invitation code: each one's avatar and name. */
public class InviteUserAdapter extends BaseRecyclerAdapter<InviteUser> {

    public InviteUserAdapter(Context context, List<InviteUser> data) {
        // The row layout must hold tv_name and iv_user_header, because convert looks up both views
        // by these ids.
        super(context, R.layout.item_invite_user, data);
    }

    @Override
    protected void convert(ViewHolder holder, InviteUser item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getUsername());
        // Glide loads the avatar in the background, so the image may appear after the name is
        // already shown.
        Glide.with(context).load(item.getAuthorimg()).into((ImageView) holder.getView(R.id.iv_user_header));
    }
}
