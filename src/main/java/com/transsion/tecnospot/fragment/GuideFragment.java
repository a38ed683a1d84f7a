/*
 * Shows one guide page whose background is the drawable resource passed in the "imageRes"
 * argument.
 */
package com.transsion.tecnospot.fragment;

import android.widget.LinearLayout;

import butterknife.BindView;

import com.transsion.tecnospot.R;

import net.quamebex.base.fragment.BaseFragment;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.ll_bg)
    LinearLayout llBg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
        // Bundle.getInt returns 0 when the argument is absent, and setBackgroundResource(0) then
        // removes the background.
        int resId = getArguments().getInt("imageRes");
        llBg.setBackgroundResource(resId);
    }
}
