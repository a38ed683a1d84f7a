/*
 * Hosts the points records list as a Compose view built by
 * TPointsListActivity.Companion.buildRecordsView inside the records_list FrameLayout. When the
 * view is created, it pads root_view from the window insets and rebuilds the Compose content from
 * a model kept for the life of the fragment instance. On a configuration change it sets the
 * container's background color again from resources.
 */
package com.transsion.tecnospot.store.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;

import butterknife.BindView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel;
import com.transsion.tecnospot.mvvm.ui.tPoints.TPointsListActivity;
import com.transsion.tecnospot.store.view.TPointsHeaderView;

import base.BaseFragment;

import util.StatusBarHelper;

import kotlin.Unit;

public class TPointsFragment extends BaseFragment{

    @BindView(R.id.ll_header)
    TPointsHeaderView ll_header;

    /**
     * Created once per fragment instance and passed in again each time the view is created, so the
     * records model outlives the view.
     */
    public RecordsAndOrdersPageModel recordsModel = new RecordsAndOrdersPageModel();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_tpoints;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getView()!=null) {
            View recordsRootView = getView().findViewById(R.id.records_list);
            // The color is looked up again after the change, so the container picks up the value
            // for the new configuration, such as a switch between light and dark themes.
            recordsRootView.setBackgroundColor(getResources().getColor(R.color.os_bg_primary_color_hios));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.Companion.doOnApplyWindowInsets(view, (v, insets, paddingRelativeEntry) -> {
            // The insets become padding on root_view, not on the fragment's outer view; the four
            // flags are passed as they stand.
            StatusBarHelper.Companion.applyInsetsPadding(view.findViewById(R.id.root_view), insets, paddingRelativeEntry, false, true, false, false);
            return Unit.INSTANCE;
        });

        FrameLayout layout = view.findViewById(R.id.records_list);
        // Clears the container first so that exactly one ComposeView sits in it after each view
        // creation.
        layout.removeAllViews();
        ComposeView composeView = new ComposeView(requireContext());

        // 设置 Compose 内容
        TPointsListActivity.Companion.buildRecordsView(composeView,recordsModel);

        // 添加到 FrameLayout
        layout.addView(composeView);
    }
}
