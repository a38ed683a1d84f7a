/*
 * Shows a four-page image walkthrough, then asks for storage and camera permissions from its last
 * page before moving on to the main screen. initData builds one GuideFragment per image plus the
 * adapter, and initView attaches the adapter and shows the action button only on the final page. A
 * button click runs the permission request. Its callbacks post messages to the shared handler: a
 * grant records the has_guide flag, opens MainActivity and finishes, while a denial briefly
 * disables the button and then offers a dialog that leads to settings. onDestroy clears pending
 * messages so delayed ones never run after the activity is gone.
 */
package com.transsion.tecnospot.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.fragment.GuideFragment;
import com.transsion.tecnospot.utils.PreferenceUtils;

import core.module.common.listener.SimplePageChangeListener;

import framework.base.app.adapter.HomePagerAdapter;
import framework.base.app.dialog.CommonDialog;
import framework.base.app.utils.ActivityInitializer;
import common.ToastUtils;
import framework.base.app.utils.ViewAnimUtils;

import java.util.ArrayList;
import java.util.List;

import app.helper2.PermissionCallback;
import net.quamebex.base.activity.BaseActivity;
import util.ScreenUtils;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {
    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    @BindView(R.id.tv_guide_btn)
    TextView tvGuideBtn;

    private HomePagerAdapter pagerAdapter;

    private List<Fragment> fragments;

    /**
     * Each message code is one step: 0 completes the guide, 1 and 2 disable and re-enable the
     * button, and 3 opens the dialog that links to this app's system settings page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The flag is written before the switch, so it is already stored when
                    // MainActivity starts and this guide is closed.
                    PreferenceUtils.getInstance(GuideActivity.this).putBoolean("has_guide", true);
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    finish();
                    break;
                case 1:
                    tvGuideBtn.setClickable(false);
                    break;
                case 2:
                    tvGuideBtn.setClickable(true);
                    break;
                case 3:
                    CommonDialog dialog = new CommonDialog(GuideActivity.this);
                    dialog.setTitleText(getString(R.string.add_permission_request));
                    dialog.setMessageText(getString(R.string.add_normal_permission_request));
                    dialog.setPositiveButton(getString(R.string.add_go_to_set),
                            new CommonDialog.OnButtonClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent();
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    // The package URI with this app's own package name points the
                                    // app details screen at this app, where the user can grant the
                                    // refused permissions.
                                    intent.setData(Uri.fromParts("package", GuideActivity.this.getPackageName(), null));
                                    startActivity(intent);
                                }
                            });
                    dialog.setNegativeButton(getString(R.string.cancel), null);
                    dialog.show();
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData() {
        // List order is page order, and the last entry decides where the button appears.
        fragments = new ArrayList<>();
        fragments.add(createGuideFragment(R.mipmap.guide_a1));
        fragments.add(createGuideFragment(R.mipmap.guide_b1));
        fragments.add(createGuideFragment(R.mipmap.guide_c1));
        fragments.add(createGuideFragment(R.mipmap.guide_d1));
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
    }

    @Override
    protected void initStatusBar() {
        ActivityInitializer.init(this);
    }

    @Override
    protected void initView() {
        vpGuide.setAdapter(pagerAdapter);
        vpGuide.setCurrentItem(0);
        vpGuide.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With four fragments, the button shows only at position 3 and is hidden on every
                // other page.
                if (position == fragments.size() - 1) {
                    tvGuideBtn.setVisibility(View.VISIBLE);
                } else {
                    tvGuideBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_guide_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_guide_btn) {
            requestPermissions();
        }
    }

    /*
     * 请求权限
     */
    private void requestPermissions() {
        requestRuntimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA}, new PermissionCallback() {
            @Override
            public void onDenied() {
                ToastUtils.showFailure(GuideActivity.this, getString(R.string.permission_fail));
                // Timing after a denial: the button is disabled at once, the dialog appears at
                // 2000 ms, and the button becomes clickable again at 2500 ms, so a tap in that
                // window does nothing.
                handler.sendEmptyMessage(1);
                handler.sendEmptyMessageDelayed(2, 2500);
                handler.sendEmptyMessageDelayed(3, 2000);
            }

            @Override
            public void onGranted() {
                ToastUtils.showSuccess(GuideActivity.this, getString(R.string.permission_success));
                // Only a grant finishes the guide; after a denial the user stays on this screen.
                handler.sendEmptyMessage(0);
            }
        });
    }

    /*
     * 创建引导页Fragment
     */
    private GuideFragment createGuideFragment(int imageRes) {
        GuideFragment guideFragment = new GuideFragment();
        Bundle bundle = new Bundle();
        // The image is passed as an argument Bundle rather than a constructor parameter, so it
        // survives the framework recreating the fragment.
        bundle.putInt("imageRes", imageRes);
        guideFragment.setArguments(bundle);
        return guideFragment;
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Dropping queued messages keeps a delayed 2 or 3, or a pending 0, from touching views
            // or starting an activity after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change. Multiplying before dividing keeps the integer ratio from
        // collapsing to zero: a 1920-pixel-high screen gives 1920 * 120 / 1280 = 180 pixels of
        // bottom margin.
        int btnPadding = ScreenUtils.getScreenHeight() * 120 / 1280;
        ViewAnimUtils.setMargins(tvGuideBtn, 0, 0, 0, btnPadding);
    }
}
