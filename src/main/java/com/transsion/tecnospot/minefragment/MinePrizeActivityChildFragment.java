/*
 * Shows one lottery entry from a MineFragmentActivityBean as a card with a counter such as 2/5,
 * the title, rule text, a banner with rounded top corners and a type icon. A tap on the card opens
 * the entry's URL in WebViewActivity and records a click event. newInstance packs the bean and its
 * position into arguments, onCreate unpacks them into fields, and initData fills the bound views
 * from those fields.
 */
package com.transsion.tecnospot.minefragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import logging.LogUtils;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.bean.home.MineFragmentActivityBean;
import com.transsion.tecnospot.utils.TrackUtils;
import com.transsion.tecnospot.utils.UserUtils;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import base.BaseFragment;
import util.DensityUtils;

/**
 * 转盘活动
 */
public class MinePrizeActivityChildFragment extends BaseFragment {

    /**
     * Argument key for the serialized bean; the index and count use the literal keys currentIndex
     * and totalCount, which newInstance and onCreate must keep in step.
     */
    public static final String BEAN_KEY = "MineFragmentActivityBean";

    @BindView(R.id.iv_content)
    public ImageView iv_content;
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_description)
    public TextView tv_description;
    @BindView(R.id.iv_type)
    public ImageView iv_type;
    /**
     * Filled from the arguments in onCreate; it stays null when no arguments are set, and initData
     * then leaves every view untouched.
     */
    public MineFragmentActivityBean bean;
    public int totalCount;
    public int currentIndex;

    public static MinePrizeActivityChildFragment newInstance(MineFragmentActivityBean bean, int currentIndex, int totalCount) {
        Bundle args = new Bundle();
        args.putSerializable(BEAN_KEY, bean);
        args.putInt("currentIndex", currentIndex);
        args.putInt("totalCount", totalCount);
        MinePrizeActivityChildFragment fragment = new MinePrizeActivityChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (bean != null) {
            // Builds the position label from the two argument ints, e.g. currentIndex 2 and
            // totalCount 5 give 2/5; the values are shown as passed, with no shift from
            // zero-based.
            tv_count.setText(new StringBuffer().append(currentIndex).append("/").append(totalCount).toString());
            tv_title.setText(bean.getTitle());
            tv_description.setText(bean.getRuleDescription());
            //  图片
            RequestBuilder<Bitmap> builder = Glide.with(getActivity())
                    .asBitmap()
                    .load(bean.getBannerImgNew());
            // Only screens with density below 2.3 skip the memory cache for the request.
            if (DensityUtils.getDensity(getActivity()) < 2.3) {
                builder.skipMemoryCache(true);
            }
            // Both listener callbacks return false, so Glide still delivers the result or the
            // failure to the target below. The transformation rounds only the top corners, with a
            // 6 dp radius and no margin.
            builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                    DensityUtils.dp2px(getActivity(), 6.0F),
                    0, RoundedCornersTransformation.CornerType.TOP
            ))).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // Byte size is row bytes times height, computed in long so a large bitmap
                    // cannot overflow int. For example, 4320 row bytes by 2000 rows gives
                    // 8,640,000, which is below the limit, so the bitmap is shown; a bitmap at or
                    // above the limit is dropped and iv_content keeps its previous image.
                    if ((long) resource.getRowBytes() * resource.getHeight() < 120422400L) {
                        resource.setConfig(Bitmap.Config.ARGB_8888);
                        iv_content.setImageBitmap(resource);
                    }
                }
            });
            // The type icon goes straight into iv_type with default options and no size check.
            Glide.with(getActivity()).load(bean.getTypeImage()).into(iv_type);
            ll_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // bean is read at click time, so the URL comes from the arguments, and a null
                    // URL is still passed on to WebViewActivity and the tracker.
                    LogUtils.print("=url=" + bean.getUrl());
                    openWebView(bean.getUrl());
                    trackRotaryClick(bean.getUrl());
                }
            });
        }
    }

    /**
     * Opens the URL in WebViewActivity with shouldFinish set; getActivity must be non-null here,
     * which holds while the fragment is attached.
     */
    private void openWebView(String url) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("web_view_url", url);
        intent.putExtra("shouldFinish", true);
        getActivity().startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bean = (MineFragmentActivityBean) getArguments().getSerializable(BEAN_KEY);
            currentIndex = getArguments().getInt("currentIndex");
            totalCount = getArguments().getInt("totalCount");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.minefragment_child_activity_view;
    }

    /**
     * Sends a tspot_common_click event with action rotary_draw_click, page mine, the current time
     * in milliseconds, the user id, and the clicked URL as rotary_info.
     */
    private void trackRotaryClick(String rotaryInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "rotary_draw_click");
        map.put("page", "mine");
        map.put("event_ts", "" + System.currentTimeMillis());
        map.put("uid", UserUtils.getUid(getContext()));
        map.put("rotary_info", rotaryInfo);
        TrackUtils.track("tspot_common_click", map);
    }
}
