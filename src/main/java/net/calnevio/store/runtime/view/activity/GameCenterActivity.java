/*
 * Screen hosting GameCenterFragment under a title bar that has a settings button and a user
 * avatar. onCreate sets the layout, builds the views and places the fragment, then starts
 * observing UserInfoViewModel. Each user-info change loads the avatar into the icon with Glide,
 * circle-cropped, or falls back to a default image when there is no user. A tap on the settings
 * icon opens SettingDialog.
 */
package net.calnevio.store.runtime.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.transsion.tecnospot.R;
import lib.store.core.runtime.login.LoginUtils;
import game.center.core.runtime.viewmodel.UserInfoViewModel;

import net.calnevio.store.ahacomponent.view.BaseActivity;
import net.calnevio.store.login.table.UserInfoAndStatus;
import net.calnevio.store.runtime.view.dialog.SettingDialog;
import net.calnevio.store.runtime.view.fragment.GameCenterFragment;

public class GameCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initViews and read by the avatar observer, so initViews must run before loadAvatar.
     */
    private ImageView myIcon;

    private void initViews() {
        TextView title = findViewById(R.id.lobby_title);
        // toUpperCase() without a locale uses the device default locale on the localized title
        // text.
        title.setText(getResources().getText(R.string.instant_games).toString().toUpperCase());

        myIcon = findViewById(R.id.my_icon);
        // Visibility depends only on the login flag; the avatar is still observed and loaded even
        // when the icon is hidden.
        myIcon.setVisibility(LoginUtils.isLoginEnabled() ? View.VISIBLE : View.GONE);

        ImageView setting = findViewById(R.id.iv_game_center_setting);
        setting.setVisibility(View.VISIBLE);
        setting.setOnClickListener(this);

        final FragmentManager fm = getSupportFragmentManager();
        final String tag = GameCenterFragment.class.getCanonicalName();
        // Reuses a fragment the manager already holds under this tag, such as after recreation,
        // instead of creating a second instance.
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new GameCenterFragment();
        }

        FragmentTransaction ft = fm.beginTransaction();
        // replace clears whatever is in the container, so re-running this step leaves exactly one
        // GameCenterFragment tagged with its class name.
        ft.replace(R.id.container, fragment, tag);
        ft.commit();
    }

    private void loadAvatar() {
        final UserInfoViewModel viewModel = new ViewModelProvider(this).get(UserInfoViewModel.class);
        viewModel.getUserInfo().observe(this, new Observer<UserInfoAndStatus>() {
            @Override
            public void onChanged(UserInfoAndStatus t) {
                // No user, or a user without info, resets the icon to the default avatar.
                if (t == null || t.userInfo == null) {
                    if (myIcon != null) {
                        myIcon.setImageResource(R.drawable.bm_avatar_big);
                    }
                    return;
                }

                // An empty avatar URL changes nothing, so whatever image the icon already shows
                // stays.
                if (!TextUtils.isEmpty(t.userInfo.avatar)) {
                    // Uses the page component's Glide request manager; the placeholder shows the
                    // default avatar until loading ends.
                    RequestBuilder builder = getPageComponent().requestManager
                            .load(t.userInfo.avatar)
                            .dontAnimate()
                            .transform(new CircleCrop())
                            .placeholder(R.drawable.bm_avatar_big);
                    builder.into(myIcon);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the settings icon registers this listener, and it opens a new SettingDialog on each
        // tap.
        if (id == R.id.iv_game_center_setting) {
            new SettingDialog(this).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views by id.
        setContentView(R.layout.activity_game_center);
        initViews();
        loadAvatar();
    }

    @Override
    protected void onResume() {
        // Only calls the superclass; the avatar stays current through the LiveData observer rather
        // than a refresh here.
        super.onResume();
    }
}
