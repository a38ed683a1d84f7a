/*
 * Builds notice rows from notice_item and renders each notice's HTML into its HtmlView through
 * HtmlHelper. Taps on the row and on its close button go to an optional listener, along with the
 * row view and the notice.
 */
package com.transsion.tecnospot.view;

import android.app.Activity;
import android.view.View;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Notice;
import com.transsion.tecnospot.utils.bbcode.HtmlHelper;

public class NoticeViewAdapter extends ViewAdapter {
	/**
	 * May be null; clicks are then ignored.
	 */
	private NoticeViewAdapterListener noticeViewAdapterListener;
	
	public NoticeViewAdapter(Activity activity,
			NoticeViewAdapterListener noticeViewAdapterListener) {
		super(R.layout.notice_item, activity);
		this.noticeViewAdapterListener = noticeViewAdapterListener;
	}
	
	protected BaseViewHolder buildViewHolder(View noticeLayout) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.noticeLayout = noticeLayout;
		viewHolder.noticeText = ((HtmlView) noticeLayout
				.findViewById(R.id.notice_text));
		viewHolder.closeButton = noticeLayout
				.findViewById(R.id.close_button);
		return viewHolder;
	}
	
	protected View fillView(Object item,
			BaseViewHolder holder, final View itemView) {
		// Declared final so both click listeners can capture it.
		final Notice notice = (Notice) item;
		ViewHolder viewHolder = (ViewHolder) holder;
		HtmlHelper.htmlToView(viewHolder.noticeText,
				notice.getNoticeHtml());
		// The listeners are set again on every fill, so a recycled row reports the notice it shows
		// now, not an earlier one.
		viewHolder.closeButton
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						if (noticeViewAdapterListener != null)
							noticeViewAdapterListener.onNoticeClose(itemView,
									notice);
					}
				});
		itemView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				if (noticeViewAdapterListener != null)
					noticeViewAdapterListener.onNoticeClick(itemView, notice);
			}
		});
		return itemView;
	}
	
	protected static class ViewHolder extends BaseViewHolder {
		View closeButton;
		View noticeLayout;
		HtmlView noticeText;
	}

	/**
	 * Receives the row view with the notice, so the caller can remove or open that row.
	 */
	public static abstract interface NoticeViewAdapterListener {
		public abstract void onNoticeClick(View view, Notice notice);
		
		public abstract void onNoticeClose(View view, Notice notice);
	}
}
