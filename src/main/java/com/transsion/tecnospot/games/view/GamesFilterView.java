/*
 * Header row that opens the sort popup and reports the chosen sort. initViews inflates the layout
 * into this view and makes the "newest" row clickable. On the first click a
 * GamePartShadowPopupView is created and kept, and every click shows it anchored below that row.
 * Choosing an item sets the header text and passes position+1 as a string id to itemClickListener;
 * dismissal resets expanded and the arrow icon.
 */
package com.transsion.tecnospot.games.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.enums.PopupPosition;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.coupon.view.CustomPartShadowPopupView;

import logging.Logger;

public class GamesFilterView extends LinearLayout implements View.OnClickListener {

	/**
	 * Tracks whether the popup is open and picks the arrow icon; toggled on click and forced false
	 * when the popup is dismissed.
	 */
	public boolean expanded;
	public TextView selectedText;
	public ImageView arrowImage;
	public LinearLayout newestLayout;

	public GamePartShadowPopupView popupView;

	public ItemClickListener itemClickListener;

	public GamesFilterView(Context context) {
		this(context, null);
	}

	public GamesFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews(context);
	}

	public final void initViews(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.activity_games_filter_view, this, true);

		newestLayout = view.findViewById(R.id.ll_newest);
		newestLayout.setOnClickListener(this);

		selectedText = view.findViewById(R.id.tv_01);

		arrowImage = view.findViewById(R.id.iv_newest);
	}


	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_newest:
				// Created once and reused, so its listeners and highlighted item carry over
				// between openings.
				if (popupView == null) {
					popupView = new GamePartShadowPopupView(getContext());
					popupView.setItemTypeClickListener(new CustomPartShadowPopupView.ItemTypeClickListener() {
						@Override
						public void onItemTypeSelected(int position, String name) {
							selectedText.setText(name);
							Logger.log("==aaaaa==" + position);
							if (itemClickListener != null) {
								// The id is one-based: the first item gives "1", the second "2".
								itemClickListener.onItemClick((position+1) + "");
							}
						}
					});

					popupView.setExpendListener(new CustomPartShadowPopupView.ExpandListener() {
						@Override
						public void onExpandChanged(int position, boolean selected) {
							// Forcing false means the next click starting from a closed popup
							// toggles to true and shows the down arrow.
							expanded = false;
							arrowImage.setImageResource(R.mipmap.icon_coupon_filter);
							Logger.log("==9999==");
						}
					});
				}

				new com.lxj.xpopup.XPopup.Builder(getContext())
						.atView(newestLayout)
						.popupPosition(PopupPosition.Bottom)
						.asCustom(popupView)
						.show();

				// Toggled after show; from the closed state false becomes true and the down arrow
				// appears.
				expanded = !expanded;

				if (expanded) {
					arrowImage.setImageResource(R.mipmap.icon_coupon_filter_down);
				} else {
					arrowImage.setImageResource(R.mipmap.icon_coupon_filter);
				}

		}
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Receives the one-based id string of the chosen sort.
	 */
	public interface ItemClickListener {
		void onItemClick(String id);
	}


}
