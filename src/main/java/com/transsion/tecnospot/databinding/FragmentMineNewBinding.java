/*
 * Holds the older mine tab's views, found once in the constructor, and fills the member's name,
 * signature and four counts when setUserInfo is called. setUserInfo writes the texts straight away
 * rather than through executeBindings, which is empty. setVariable does not forward to it, so the
 * member can only be given through that setter. Views that setUserInfo leaves alone, such as the
 * avatar, background, banner and entry lists, are left to callers.
 */
package com.transsion.tecnospot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.mine.UserInfo;
import com.youth.banner.Banner;

/**
 * Data binding of R.layout.fragment_mine_new, the older mine tab: the member's header and counts,
 * the prize activities' banner and the two rows of configured entries. Its one variable is the
 * member (userInfo), whose name, signature and counts it shows.
 */
public class FragmentMineNewBinding extends ViewDataBinding {
    public final ImageView ivBackground;
    public final ImageView ivAvatar;
    public final ImageView ivSetting;
    public final TextView tvName;
    public final TextView tvSignature;
    public final TextView tvUpdatePoint;
    public final View layoutFollow;
    public final View layoutFans;
    public final View layoutTopic;
    public final View layoutFavorite;
    public final TextView tvFollowNum;
    public final TextView tvFansNum;
    public final TextView tvThreadNum;
    public final TextView tvFavoriteNum;
    public final Banner mineBanner;
    public final RecyclerView rvTop;
    public final RecyclerView rvBottom;
    /**
     * Kept only so getUserInfo can return the last value given; the views are never re-read from
     * it.
     */
    @Nullable
    private UserInfo userInfo;

    /**
     * 0 observed fields: this binding watches nothing, so a change inside a UserInfo reaches the
     * views only when setUserInfo is called again.
     */
    public FragmentMineNewBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        super(component, root, 0);
        ivBackground = root.findViewById(R.id.iv_background);
        ivAvatar = root.findViewById(R.id.iv_avatar);
        ivSetting = root.findViewById(R.id.iv_setting);
        tvName = root.findViewById(R.id.tv_name);
        tvSignature = root.findViewById(R.id.tv_signature);
        tvUpdatePoint = root.findViewById(R.id.tv_update_point);
        layoutFollow = root.findViewById(R.id.layout_follow);
        layoutFans = root.findViewById(R.id.layout_fans);
        layoutTopic = root.findViewById(R.id.layout_topic);
        layoutFavorite = root.findViewById(R.id.layout_favorite);
        tvFollowNum = root.findViewById(R.id.tv_follow_num);
        tvFansNum = root.findViewById(R.id.tv_fans_num);
        tvThreadNum = root.findViewById(R.id.tv_thread_num);
        tvFavoriteNum = root.findViewById(R.id.tv_favorite_num);
        mineBanner = root.findViewById(R.id.mine_banner);
        rvTop = root.findViewById(R.id.rv_top);
        rvBottom = root.findViewById(R.id.rv_bottom);
        setRootTag(root);
    }

    public void setUserInfo(@Nullable UserInfo userInfo) {
        this.userInfo = userInfo;
        // A null member is stored but does not clear the texts; for example, setUserInfo(null)
        // after a real member keeps that member's name on screen while getUserInfo returns null.
        if (userInfo == null) return;
        tvName.setText(userInfo.getUsername());
        tvSignature.setText(userInfo.getSignature());
        // The counts arrive as text from UserInfo's ToString getters, so any formatting is done
        // there, not here.
        tvFollowNum.setText(userInfo.getFollowNumToString());
        tvFansNum.setText(userInfo.getFansNumToString());
        tvThreadNum.setText(userInfo.getThreadNumToString());
        tvFavoriteNum.setText(userInfo.getFavoriteNumToString());
    }

    @Nullable
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the generic variable path never reaches setUserInfo.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
