/*
 * Dropdown popup shown under the games filter header, offering two sort choices. onCreate finds
 * the two text items in the inflated layout and makes this class their click handler. A click
 * reports position 0 or 1 with the item's text to itemTypeClickListener, dismisses the popup and
 * recolors both items to mark the chosen one. After any dismissal, doAfterDismiss tells
 * expendListener the popup closed (position 0, false), which GamesFilterView uses to reset its
 * arrow.
 */
package com.transsion.tecnospot.games.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.coupon.view.CustomPartShadowPopupView;

import logging.Logger;

@SuppressLint("ViewConstructor")
public class GamePartShadowPopupView extends PartShadowPopupView implements View.OnClickListener {

	/**
	 * Read only in onCreate to decide whether the shadow under the first item shows; with the
	 * default 0 it is visible.
	 */
	public int selectedType;
	public TextView newestTextView, hotTextView;
	public LinearLayout newestShadowLayout;

	public CustomPartShadowPopupView.ExpandListener expendListener;
	public CustomPartShadowPopupView.ItemTypeClickListener itemTypeClickListener;


	public GamePartShadowPopupView(@NonNull Context context) {

		super(context);
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.custom_part_game_popup;
	}

	@Override
	public void doAfterDismiss() {
		super.doAfterDismiss();
		Logger.log("=doAfterDismiss==");
		if (null != this.expendListener) {
			this.expendListener.onExpandChanged(0, false);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Views are looked up under the first child of the popup container, so this must run after
		// super.onCreate.
		View rootView = attachPopupContainer.getChildAt(0);

		newestShadowLayout = rootView.findViewById(R.id.ll_newest_shadow);
		newestShadowLayout.setVisibility(selectedType == 0?View.VISIBLE:View.GONE);
		newestTextView = rootView.findViewById(R.id.tv_01);
		newestTextView.setOnClickListener(this);

		hotTextView = rootView.findViewById(R.id.tv_02);
		hotTextView.setOnClickListener(this);
	}

	public void setExpendListener(CustomPartShadowPopupView.ExpandListener expendListener) {
		this.expendListener = expendListener;
	}

	public void setItemTypeClickListener(CustomPartShadowPopupView.ItemTypeClickListener itemTypeClickListener) {
		this.itemTypeClickListener = itemTypeClickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_01:

				// Without a listener a click does nothing: no dismiss and no highlight.
				if (this.itemTypeClickListener != null) {
					this.itemTypeClickListener.onItemTypeSelected(0, newestTextView.getText().toString());
					this.dismiss();
					// Colors are set on this instance's views, so they still show the last choice
					// when the same popup is shown again.
					highlightItem(0);
				}

				break;
			case R.id.tv_02:

				if (this.itemTypeClickListener != null) {
					this.itemTypeClickListener.onItemTypeSelected(1, hotTextView.getText().toString());
					this.dismiss();
					highlightItem(1);
				}
				break;
		}
	}

	/**
	 * Position 0 darkens the first item and greys the second; any other value does the reverse.
	 */
	private void highlightItem(int position) {
		if (position == 0) {
			newestTextView.setTextColor(Color.parseColor("#222222"));
			hotTextView.setTextColor(Color.parseColor("#777777"));
		}else {
			hotTextView.setTextColor(Color.parseColor("#222222"));
			newestTextView.setTextColor(Color.parseColor("#777777"));
		}
	}


}
