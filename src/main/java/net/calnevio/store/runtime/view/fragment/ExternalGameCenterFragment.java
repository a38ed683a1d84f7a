/*
 * Reuses GameCenterFragment with its own layout and a decorated header. After the parent binds its
 * views, decorateLayout pulls the content area up by 10dp and stacks a thin tint strip and a
 * background image inside the top container.
 */
package net.calnevio.store.runtime.view.fragment;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.transsion.tecnospot.R;

public class ExternalGameCenterFragment extends GameCenterFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_external_game_center;
    }

    @Override
    protected void initViews(View view) {
        // The parent setup runs first so the layout changes below apply to views it has already
        // prepared.
        super.initViews(view);
        FrameLayout topContainer = view.findViewById(R.id.top_container);
        decorateLayout(view, topContainer);
    }

    /**
     * Requires that layout_content has margin layout params, because the cast throws otherwise.
     * Each call adds two more image views to topContainer.
     */
    public void decorateLayout(View rootView, FrameLayout topContainer) {
        View contentView = rootView.findViewById(R.id.layout_content);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        DisplayMetrics metrics = rootView.getResources()
                .getDisplayMetrics();
        // applyDimension converts dp to pixels. At a density of 3.0, -10dp gives -30px, which
        // pulls the content up over the header.
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10, metrics);
        contentView.setLayoutParams(layoutParams);

        Context context = topContainer.getContext();
        AppCompatImageView tintView = new AppCompatImageView(context);
        tintView.setScaleType(ImageView.ScaleType.FIT_XY);
        tintView.setImageResource(R.mipmap.bg_tint);
        // The strip is 10dp tall and starts 104dp down, so it covers the bottom 10dp of the 114dp
        // background band (104 + 10 = 114).
        float topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 104, metrics);
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, metrics);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) height);
        params.topMargin = (int) topMargin;
        tintView.setLayoutParams(params);

        AppCompatImageView bgView = new AppCompatImageView(context);
        bgView.setScaleType(ImageView.ScaleType.FIT_XY);
        bgView.setImageResource(R.mipmap.instant_game_bg);
        height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 114, metrics);
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) height);
        bgView.setLayoutParams(params);

        // FrameLayout draws later children on top, so bgView, added second, is drawn over tintView
        // where they overlap.
        topContainer.addView(tintView);
        topContainer.addView(bgView);
    }

}
