/*
 * Configures an AutoLinkTextView with the UrlMatcher, EmailMatcher, LogUtils, PhoneMatcher and
 * MentionMatcher modes plus a topic RegexPattern built from caller-supplied regex strings. It then
 * styles and colours the matches and forwards clicks to a listener. Both autoMode overloads follow
 * the same steps in the same order, and the second also passes topic and user lists to the view.
 */
package com.transsion.tecnospot.activity.home.topicdetail.utils

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView
import com.transsion.tecnospot.activity.home.topicdetail.textlink.EmailMatcher
import com.transsion.tecnospot.activity.home.topicdetail.textlink.LogUtils
import com.transsion.tecnospot.activity.home.topicdetail.textlink.MentionMatcher
import com.transsion.tecnospot.activity.home.topicdetail.textlink.PhoneMatcher
import com.transsion.tecnospot.activity.home.topicdetail.textlink.RegexPattern
import com.transsion.tecnospot.activity.home.topicdetail.textlink.UrlMatcher
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailMiddle
import com.transsion.tecnospot.bean.AtUsers
import com.transsion.lib_domain.entity.TopicSearchResult

class AutoLinkModeUtils {
    fun autoMode(
        autoLinkTextView: AutoLinkTextView,
        regex: List<String>,
        listener: TopicDetailMiddle.LinkClickListener
    ) {
        // The list is spread into the vararg constructor, so a two-string list gives a
        // RegexPattern built from those two strings in list order.
        val topicPattern = RegexPattern(*regex.toTypedArray())
        autoLinkTextView.addAutoLinkMode(
            UrlMatcher,
            EmailMatcher,
            LogUtils,
            PhoneMatcher,
            topicPattern,
            MentionMatcher
        )

        // The normal-weight span is registered against topicPattern only, not against the other
        // modes.
        autoLinkTextView.addSpan(topicPattern, StyleSpan(Typeface.NORMAL))
        // The colour is read through the view's own context, so it resolves against that context's
        // resources and theme.
        autoLinkTextView.setCustomModeColor(
            ContextCompat.getColor(
                autoLinkTextView.context,
                R.color.select_tab_text_color
            )
        )
        // Each click the view reports is passed unchanged to listener.onLinkClick.
        autoLinkTextView.onAutoLinkClick {
            listener.onLinkClick(it)
        }
    }

    /**
     * Same setup as the first overload, for callers that also have topic and user lists for the
     * view.
     */
    fun autoMode(
        autoLinkTextView: AutoLinkTextView,
        regex: List<String>,
        listTopic: ArrayList<TopicSearchResult>,
        listUser: List<AtUsers>,
        listener: TopicDetailMiddle.LinkClickListener
    ) {
        val topicPattern = RegexPattern(*regex.toTypedArray())
        autoLinkTextView.addAutoLinkMode(
            UrlMatcher,
            EmailMatcher,
            LogUtils,
            PhoneMatcher,
            topicPattern,
            MentionMatcher
        )

        // The lists are handed over after the modes are registered and before the span and colour
        // are set.
        autoLinkTextView.setTopicAndUserList(listTopic, listUser)

        autoLinkTextView.addSpan(topicPattern, StyleSpan(Typeface.NORMAL))
        autoLinkTextView.setCustomModeColor(
            ContextCompat.getColor(
                autoLinkTextView.context,
                R.color.select_tab_text_color
            )
        )
        autoLinkTextView.onAutoLinkClick {
            listener.onLinkClick(it)
        }
    }


    companion object {
        /**
         * Returns a new, stateless instance on every call.
         */
        fun create(): AutoLinkModeUtils {
            return AutoLinkModeUtils()
        }
    }
}
