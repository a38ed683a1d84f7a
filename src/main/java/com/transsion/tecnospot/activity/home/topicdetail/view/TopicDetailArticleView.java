/*
 * Shows a post's body and header details. The body is the rich-text HTML rendered in a WebView;
 * the header shows the subject, forum name, date, device model, view count and location. initView
 * inflates the layout, finds the children and prepares the WebView. setAutoLinkData then fills
 * everything from one TopicDetail, and loadHtml is the single path for putting HTML into the
 * WebView.
 */
package com.transsion.tecnospot.activity.home.topicdetail.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.home.TopicDetail;
import com.transsion.tecnospot.model.SpecialUtil;
import com.transsion.tecnospot.utils.DateFormatUtils;

import logging.Logger;

/**
 * 类描述：帖子详情view
 */
public class TopicDetailArticleView extends LinearLayout {

	public WebView webView;
	public TextView subjectText;
	public TextView fidnameText;
	public TextView activityTimeText;
	public TextView phoneModelText;
	public TextView viewsText;
	public TextView locationText;
	public String defaultHtml = "<p> &nbsp; &nbsp; &nbsp; 首行锁进了两格，但是不知道实际会不会需 <img src=\"https://cdn.example/us/data/attachment/forum/FtvZoaoY6zC_-59OHXNxyfoNF5v3.png\" alt=\"\" data-href=\"\" style=\"\"/></p><p>你好吗。在见吧</p><p><span style=\"color: rgb(245, 219, 77);\"><strong>你好吗。在见吧</strong></span></p><p><span style=\"color: rgb(245, 219, 77);\"><strong> </strong></span><a href=\"tecno://spot.topic/topicdetail?id=144813&tspot_type =1\" target=\"_blank\">百度</a> </p><p><img src=\"https://cdn.example/us/data/attachment/forum/Fg1Fhrm-MerW6Gnpd9Cifgnt00O2.png\" alt=\"\" data-href=\"https://cdn.example/us/data/attachment/forum/Fg1Fhrm-MerW6Gnpd9Cifgnt00O2.png\" style=\"\"/></p><p><br></p><p><br></p><p><br></p>";

	public TopicDetailArticleView(Context context) {
		this(context, null);
	}

	public TopicDetailArticleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public final void initView(Context context) {
		View inflate = LayoutInflater.from(context).inflate(R.layout.topic_detail_article_view, this, true);
		webView = inflate.findViewById(R.id.wv_webView);
		subjectText = inflate.findViewById(R.id.tv_subject);
		fidnameText = inflate.findViewById(R.id.tv_fidname);
		activityTimeText = inflate.findViewById(R.id.tv_activity_time);
		viewsText = inflate.findViewById(R.id.tv_views);
		locationText = inflate.findViewById(R.id.tv_location);
		phoneModelText = inflate.findViewById(R.id.phone_model);
		// The WebView is configured once here, before any HTML is loaded into it.
		SpecialUtil.Companion.initWebView(context, webView);
	}

	/**
	 * A null detail leaves every field as it was.
	 */
	public void setAutoLinkData(final TopicDetail detailInfo) {
		if (detailInfo == null) {
			return;
		}

		loadHtml(detailInfo.getRichText());
		Logger.debug("==detailInfo.getRichText()===" + detailInfo.getRichText());

		String subject = detailInfo.getSubject();
		if (!TextUtils.isEmpty(subject)) {
			//静七部分帖子不需要反转义
			if (detailInfo.getSpecial() != 10) {
				// Escaping first makes fromHtml show the subject's markup as literal text. For
				// example, "<b>x</b>" appears with its tags instead of as bold x.
				subject = Html.escapeHtml(subject);
			}
			subjectText.setText(Html.fromHtml(subject));
		}
		fidnameText.setText(detailInfo.getFidname());

		// If the formatted date is empty, the previous text is kept rather than being cleared.
		String dateline = DateFormatUtils.formatDate(detailInfo.getDateline(), null);
		if (!TextUtils.isEmpty(dateline))
			activityTimeText.setText(dateline.trim());

		// An empty model also keeps the previous text.
		if (!TextUtils.isEmpty(detailInfo.getEquipmentmodel()))
			phoneModelText.setText(detailInfo.getEquipmentmodel());

		viewsText.setText(detailInfo.getViews());

		// The location row is shown only when location data is present, and is hidden otherwise.
		if (detailInfo.getLocationVO() != null) {
			locationText.setVisibility(VISIBLE);
			locationText.setText(detailInfo.getLocationVO().getName());
		} else {
			locationText.setVisibility(GONE);
		}
	}


	public final void loadHtml(String html) {
		// With a null base URL the page gets the default "about:blank" base, so relative links and
		// image paths in the HTML do not resolve.
		webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
	}

}
