/*
 * Holds a profile screen's views, all looked up once from one FrameLayout root, and fills the name
 * and avatar from a UserInfo. After inflate, callers wire clicks, the medal list and the post list
 * through the public fields, and call setUserInfo when the user data arrives; calling it again
 * refreshes the name.
 */
package databinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.UserInfo;

/**
 * Binding of R.layout.activity_other, a user's profile: the header with the user's name, avatar,
 * counts and follow button, their medals, and the grid of their posts.
 */
public final class ActivityOtherBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final View statusBarView;
    public final ImageView ivBack;
    public final ImageView ivBackground;
    public final ImageView ivAvatar;
    public final ImageView ivBadge;
    public final TextView tvName;
    public final TextView tvFollow;
    public final View btnChat;
    public final View llFollow;
    public final View llFans;
    public final TextView tvFollowNum;
    public final TextView tvFansNum;
    public final TextView tvLikedNum;
    public final RecyclerView rvMedal;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final View emptyView;

    /**
     * Each field is resolved once here; an id missing from the layout leaves that field null.
     */
    private ActivityOtherBinding(FrameLayout rootView) {
        this.rootView = rootView;
        statusBarView = rootView.findViewById(R.id.statusBarView);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivBackground = rootView.findViewById(R.id.ivBackground);
        ivAvatar = rootView.findViewById(R.id.ivAvatar);
        ivBadge = rootView.findViewById(R.id.ivBadge);
        tvName = rootView.findViewById(R.id.tvName);
        tvFollow = rootView.findViewById(R.id.tvFollow);
        btnChat = rootView.findViewById(R.id.btnChat);
        llFollow = rootView.findViewById(R.id.llFollow);
        llFans = rootView.findViewById(R.id.llFans);
        tvFollowNum = rootView.findViewById(R.id.tvFollowNum);
        tvFansNum = rootView.findViewById(R.id.tvFansNum);
        tvLikedNum = rootView.findViewById(R.id.tvLikedNum);
        rvMedal = rootView.findViewById(R.id.rvMedal);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        emptyView = rootView.findViewById(R.id.emptyView);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /** The layout's userInfo variable: the name and the avatar. */
    public void setUserInfo(UserInfo userInfo) {
        // userInfo must be non-null, as its name is read first. The name is set on every call,
        // while the avatar loads only when avatarImg is non-null and non-empty, so a user without
        // an image leaves ivAvatar showing whatever it already had.
        tvName.setText(userInfo.getUsername());
        if (!TextUtils.isEmpty(userInfo.avatarImg)) {
            // Glide.with(ivAvatar) ties the request to the view's lifecycle, and loading into the
            // same view replaces any earlier pending request for it.
            Glide.with(ivAvatar).load(userInfo.avatarImg).into(ivAvatar);
        }
    }

    public static ActivityOtherBinding inflate(LayoutInflater inflater) {
        // A root element other than FrameLayout makes this cast throw ClassCastException.
        return new ActivityOtherBinding((FrameLayout) inflater.inflate(R.layout.activity_other, null, false));
    }
}
