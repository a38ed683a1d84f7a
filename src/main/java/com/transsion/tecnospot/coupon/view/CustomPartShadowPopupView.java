package com.transsion.tecnospot.coupon.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.transsion.tecnospot.R;

import logging.Logger;

/**
 * A dropdown whose layout holds two option groups. poupType picks the visible group: 0 shows
 * ll_newest_shadow and 1 shows ll_source.
 */
public class CustomPartShadowPopupView extends PartShadowPopupView implements View.OnClickListener {
    public final int defaultType = 0;
    public int poupType;
    public LinearLayout newestShadowLayout;
    public LinearLayout sourceLayout;
    public TextView firstOption;
    public TextView secondOption;
    public TextView thirdOption;
    public TextView fourthOption;
    public TextView fifthOption;
    public TextView sixthOption;
    public ExpandListener expandListener;
    public int clickIndex;
    public ItemTypeClickListener itemTypeClickListener;

    public CustomPartShadowPopupView(Context context) {
        super(context);
    }

    /**
     * The one-argument constructor leaves poupType at 0, the same as the newest popup.
     */
    public CustomPartShadowPopupView(Context context, int popupType) {
        super(context);
        this.poupType = popupType;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_part_shadow_popup;
    }

    /**
     * Views are looked up here, not in the constructor, so poupType must already be set when this
     * runs.
     */
    @Override
    public void N() {
        super.N();

        View inflateView = x.getChildAt(0);
        newestShadowLayout = inflateView.findViewById(R.id.ll_newest_shadow);
        sourceLayout = inflateView.findViewById(R.id.ll_source);
        // A poupType other than 0 or 1 hides both groups.
        newestShadowLayout.setVisibility(poupType == defaultType ? View.VISIBLE : View.GONE);
        sourceLayout.setVisibility(poupType == 1 ? View.VISIBLE : View.GONE);
        firstOption = inflateView.findViewById(R.id.tv_01);
        firstOption.setOnClickListener(this);
        secondOption = inflateView.findViewById(R.id.tv_02);
        secondOption.setOnClickListener(this);
        thirdOption = inflateView.findViewById(R.id.tv_03);
        thirdOption.setOnClickListener(this);
        fourthOption = inflateView.findViewById(R.id.tv_04);
        fourthOption.setOnClickListener(this);
        fifthOption = inflateView.findViewById(R.id.tv_05);
        fifthOption.setOnClickListener(this);
        sixthOption = inflateView.findViewById(R.id.tv_06);
        sixthOption.setOnClickListener(this);
    }

    /**
     * Position 0 darkens tv_01 and greys tv_02. Any other value darkens tv_02.
     */
    public final void updateItem1TextColor(int position) {
        if (position == 0) {
            firstOption.setTextColor(Color.parseColor("#222222"));
            secondOption.setTextColor(Color.parseColor("#777777"));
        } else {
            secondOption.setTextColor(Color.parseColor("#222222"));
            firstOption.setTextColor(Color.parseColor("#777777"));
        }
    }

    /**
     * Positions 0 to 3 highlight tv_03 to tv_06. Any other value leaves the colours unchanged.
     */
    public final void updateItem2TextColor(int position) {
        switch (position) {
            case 0:
                thirdOption.setTextColor(Color.parseColor("#222222"));
                fourthOption.setTextColor(Color.parseColor("#777777"));
                fifthOption.setTextColor(Color.parseColor("#777777"));
                sixthOption.setTextColor(Color.parseColor("#777777"));
                break;
            case 1:
                thirdOption.setTextColor(Color.parseColor("#777777"));
                fourthOption.setTextColor(Color.parseColor("#222222"));
                fifthOption.setTextColor(Color.parseColor("#777777"));
                sixthOption.setTextColor(Color.parseColor("#777777"));
                break;
            case 2:
                thirdOption.setTextColor(Color.parseColor("#777777"));
                fourthOption.setTextColor(Color.parseColor("#777777"));
                fifthOption.setTextColor(Color.parseColor("#222222"));
                sixthOption.setTextColor(Color.parseColor("#777777"));
                break;
            case 3:
                thirdOption.setTextColor(Color.parseColor("#777777"));
                fourthOption.setTextColor(Color.parseColor("#777777"));
                fifthOption.setTextColor(Color.parseColor("#777777"));
                sixthOption.setTextColor(Color.parseColor("#222222"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Reported positions run 0 to 5 in view order. clickIndex is 0 for the first two options
        // and 1 for the rest, and it is passed on to the expand listener at dismissal. With no
        // item listener set, a click does nothing at all, including the highlight.
        if (id == R.id.tv_01) {
            if (itemTypeClickListener != null) {
                itemTypeClickListener.onItemTypeSelected(0, firstOption.getText().toString());
                clickIndex = 0;
                // The listener is notified before o() runs and before the highlight changes.
                o();
                updateItem1TextColor(0);

            }
        } else if (id == R.id.tv_02) {
            if (itemTypeClickListener != null) {
                itemTypeClickListener.onItemTypeSelected(1, secondOption.getText().toString());
                clickIndex = 0;
                o();
                updateItem1TextColor(1);

            }
        } else if (id == R.id.tv_03) {
            if (itemTypeClickListener != null) {
                itemTypeClickListener.onItemTypeSelected(2, thirdOption.getText().toString());
                clickIndex = 1;
                o();
                updateItem2TextColor(0);

            }
        } else if (id == R.id.tv_04) {
            if (itemTypeClickListener != null) {
                itemTypeClickListener.onItemTypeSelected(3, fourthOption.getText().toString());
                clickIndex = 1;
                o();
                updateItem2TextColor(1);

            }
        } else if (id == R.id.tv_05) {
            if (itemTypeClickListener != null) {
                itemTypeClickListener.onItemTypeSelected(4, fifthOption.getText().toString());
                clickIndex = 1;
                o();
                updateItem2TextColor(2);
            }
        } else if (id == R.id.tv_06) {
            if (itemTypeClickListener != null) {
                itemTypeClickListener.onItemTypeSelected(5, sixthOption.getText().toString());
                clickIndex = 1;
                o();
                updateItem2TextColor(3);
            }
        }
    }

    /**
     * Always reports false together with the last clickIndex, which stays 0 until an option in the
     * second group is clicked.
     */
    @Override
    public void q() {
        super.q();
        Logger.debug("=doAfterDismiss==");
        if (expandListener != null) expandListener.onExpandChanged(clickIndex, false);
    }

    public void setExpendListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public void setItemTypeClickListener(ItemTypeClickListener itemTypeClickListener) {
        this.itemTypeClickListener = itemTypeClickListener;
    }

    public interface ExpandListener {
        public void onExpandChanged(int index, boolean isClick);
    }

    public interface ItemTypeClickListener {
        public void onItemTypeSelected(int position, String btnName);
    }
}
