package com.transsion.tecnospot.coupon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupPosition;
import com.transsion.tecnospot.R;

import logging.Logger;

/**
 * A two-tab filter bar. Each tab lazily builds its own popup and reports choices through
 * filterSelectedListener. A single isOpen flag is shared by both tabs.
 */
public class CouponFilterView extends LinearLayout implements View.OnClickListener {
    public LinearLayout ll_newest;
    public LinearLayout ll_source;
    public TextView tv_01;
    public TextView tv_02;
    public ImageView iv_newest;
    public ImageView iv_source;
    public boolean isOpen;
    public CustomPartShadowPopupView sourceShadowPopup;
    public CustomPartShadowPopupView newestShadowPopup;
    public OnFilterSelectedListener filterSelectedListener;

    public CouponFilterView(Context context) {
        this(context, null);
    }

    public CouponFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view= LayoutInflater.from(context).inflate(R.layout.activity_coupon_filter_view,this,true);
        ll_newest = view.findViewById(R.id.ll_newest);
        ll_newest.setOnClickListener(this);
        tv_01 = view.findViewById(R.id.tv_01);
        ll_source = view.findViewById(R.id.ll_source);
        ll_source.setOnClickListener(this);
        tv_02 = view.findViewById(R.id.tv_02);
        iv_newest = view.findViewById(R.id.iv_newest);
        iv_source = view.findViewById(R.id.iv_source);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_newest) {
            if (newestShadowPopup == null) {
                // Type 0 makes the popup show its ll_newest_shadow group. The popup is built once
                // and then reused, so these listeners are attached only on the first click.
                newestShadowPopup = new CustomPartShadowPopupView(getContext(), 0);
                newestShadowPopup.setItemTypeClickListener(new CustomPartShadowPopupView.ItemTypeClickListener() {
                    @Override
                    public void onItemTypeSelected(int type, String btnText) {
                        tv_01.setText(btnText);
                        Logger.debug("==aaaaa==");
                        if (filterSelectedListener != null) {
                            // Popup positions 0 and 1 become sort values "1" and "2". The source
                            // value is sent empty so that only the newest sort is reported.
                            filterSelectedListener.onFilterChanged((type + 1) + "", "");
                        }
                    }
                });

                newestShadowPopup.setExpendListener(new CustomPartShadowPopupView.ExpandListener() {
                    @Override
                    public void onExpandChanged(int type, boolean isOpen) {
                        // The popup calls this after it is dismissed. It always closes both tabs
                        // and resets both arrows, whichever tab opened the popup.
                        CouponFilterView.this.isOpen = false;
                        iv_newest.setImageResource(R.mipmap.icon_coupon_filter);
                        iv_source.setImageResource(R.mipmap.icon_coupon_filter);

                        Logger.debug("==9999==");
                    }
                });
            }
            new popup.PopupHelper.Builder(getContext())
                    .atView(ll_newest)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(newestShadowPopup)
                    .show();

            // The flag is toggled after show(), so a closed state depends on the dismiss callback
            // having reset isOpen to false first.
            this.isOpen = !isOpen;
            if (isOpen) {
                iv_newest.setImageResource(R.mipmap.icon_coupon_filter_down);
            } else {
                iv_newest.setImageResource(R.mipmap.icon_coupon_filter);
                iv_source.setImageResource(R.mipmap.icon_coupon_filter);
            }

        } else if (id == R.id.ll_source) {
            if (sourceShadowPopup == null) {
                // Type 1 makes the popup show its ll_source group.
                sourceShadowPopup = new CustomPartShadowPopupView(getContext(), 1);
                sourceShadowPopup.setItemTypeClickListener(new CustomPartShadowPopupView.ItemTypeClickListener() {
                    @Override
                    public void onItemTypeSelected(int type, String btnText) {
                        tv_02.setText(btnText);
                        Logger.debug("==888==" + type);
                        if (filterSelectedListener != null) {
                            // Popup positions 2 to 5 become source values "0" to "3"; for example,
                            // type 4 sends "2". The newest value is sent empty.
                            filterSelectedListener.onFilterChanged("", "" + (type - 2));
                        }
                    }
                });
            }
            // This is set on every click and replaces the previous listener, unlike the item
            // listener, which is set once.
            sourceShadowPopup.setExpendListener(new CustomPartShadowPopupView.ExpandListener() {
                @Override
                public void onExpandChanged(int type, boolean isOpen) {
                    Logger.debug("==7777==");
                    CouponFilterView.this.isOpen = false;
                    iv_newest.setImageResource(R.mipmap.icon_coupon_filter);
                    iv_source.setImageResource(R.mipmap.icon_coupon_filter);
                }
            });
            new popup.PopupHelper.Builder(getContext())
                    .atView(ll_newest)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(sourceShadowPopup)
                    .show();
            this.isOpen = !isOpen;
            Logger.debug("=111=");
            if (isOpen) {
                Logger.debug("=222=");
                iv_source.setImageResource(R.mipmap.icon_coupon_filter_down);
            } else {
                Logger.debug("=13333=");
                iv_newest.setImageResource(R.mipmap.icon_coupon_filter);
                iv_source.setImageResource(R.mipmap.icon_coupon_filter);
            }
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterChanged(String selectedNewSort, String selectedSourceSort);
    }

    public void setItemClickListener(OnFilterSelectedListener filterSelectedListener) {
        this.filterSelectedListener = filterSelectedListener;
    }
}
