/*
 * A GDPR consent panel showing an announcement text with tappable "user agreement" and "privacy
 * policy" phrases, plus Agree and Cancel buttons. Texts come from a CustomConfig when it provides
 * non-empty values, and from string resources otherwise. setupContent builds the text at
 * construction and rebuilds it after setCustomConfig. Link taps go to the set callback, or to
 * defaultListener when none is set. The buttons work only while a callback is set.
 */
package com.transsion.transsion_gdpr;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gdpr.DefaultPrivacyPolicyCallback;
import gdpr.GdprAttrs;
import gdpr.GdprIds;
import gdpr.GdprLayouts;
import gdpr.GdprStrings;
import gdpr.GdprStyles;
import gdpr.PrivacyPolicyCallback;

public class OSPrivacyPolicyView extends RelativeLayout {
    public TextView contentView;
    public Button cancelButton;
    public Button agreeButton;

    public GdprHelper.CustomConfig customConfig;

    public PrivacyPolicyCallback callback;

    /**
     * Fallback for link taps while callback is null; its agree and cancel hooks do nothing.
     */
    public final DefaultPrivacyPolicyCallback defaultListener = new DefaultPrivacyPolicyCallback() {
        @Override
        public void onCancel(Activity activity) {

        }

        @Override
        public void onAgree(Activity activity) {

        }
    };

    public OSPrivacyPolicyView(Context context) {
        super(context);
        initViews(context);
    }

    public OSPrivacyPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OSPrivacyPolicyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        int[] themeWrapper = {GdprAttrs.gdprTheme};
        TypedArray a = context.obtainStyledAttributes(themeWrapper);
        // Uses the theme's gdprTheme attribute when present, else the gdprDialogContent style; the
        // TypedArray must be recycled after reading.
        int themeResId = a.getResourceId(0, GdprStyles.gdprDialogContent);
        a.recycle();

        Context wrapper = new ContextThemeWrapper(context, themeResId);
        // Inflated through the themed wrapper, so the layout's styles resolve against that theme
        // rather than the host's.
        View view = View.inflate(wrapper, GdprLayouts.os_gdpr_user_agreement_layout, this);

        contentView = (TextView) view.findViewById(GdprIds.contentTv);
        cancelButton = (Button) view.findViewById(GdprIds.cancelBtn);
        agreeButton = (Button) view.findViewById(GdprIds.agreeBtn);

        setupContent();
    }

    public final void setupContent() {

        // Guards against a layout that lacks the content TextView.
        if (contentView == null) {
            return;
        }

        Resources resources = getResources();
        String splashText;
        // A config value is used only if the config exists and the text is non-empty; the resource
        // string is used otherwise.
        if (customConfig != null && !TextUtils.isEmpty(customConfig.getContentText())) {
            splashText = customConfig.getContentText();
        } else {
            splashText = resources.getString(GdprStrings.os_gdpr_privacy_announcement_splash);
        }
        SpannableString spannableString = new SpannableString(splashText);
        String userAgreementText;
        if (customConfig != null && !TextUtils.isEmpty(customConfig.getUserAgreementText())) {
            userAgreementText = customConfig.getUserAgreementText();
        } else {
            userAgreementText = resources.getString(GdprStrings.os_gdpr_user_agreement);
        }

        String privacyPolicyText;
        if (customConfig != null && !TextUtils.isEmpty(customConfig.getPrivacyPolicyText())) {
            privacyPolicyText = customConfig.getPrivacyPolicyText();
        } else {
            privacyPolicyText = resources.getString(GdprStrings.os_gdpr_privacy_policy);
        }

        // Matches only the first occurrence; if the phrase is not in the text, no link is added.
        // For "Read the User Agreement", "User Agreement" gives start 9 and end 23.
        int agreementStart = splashText.indexOf(userAgreementText);
        if (agreementStart != -1) {
            int agreementEnd = agreementStart + userAgreementText.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // Reads callback when tapped, so a callback set after the text was built is
                    // still used.
                    if (callback != null) {
                        callback.onUserAgreementClick(view);
                    } else {
                        defaultListener.onUserAgreementClick(view);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in the paint's link colour, with no underline.
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins the link and text
            // inserted at its end does not.
            spannableString.setSpan(clickableSpan, agreementStart, agreementEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }

        // Same first-match rule for the privacy phrase; the two links are found on their own.
        int privacyIndex = splashText.indexOf(privacyPolicyText);
        if (privacyIndex != -1) {
            int privacyEndIndex = privacyIndex + privacyPolicyText.length();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        callback.onPrivacyPolicyClick(view);
                    } else {
                        defaultListener.onPrivacyPolicyClick(view);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            spannableString.setSpan(clickableSpan, privacyIndex, privacyEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        contentView.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * A non-null callback wires both buttons, which pass a null Activity; null removes both button
     * listeners, so the buttons do nothing.
     */
    public void setCallbackListener(PrivacyPolicyCallback callBackListener) {
        this.callback = callBackListener;
        if (this.callback != null) {
            agreeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OSPrivacyPolicyView.this.callback.onAgree(null);
                }
            });

            cancelButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    OSPrivacyPolicyView.this.callback.onCancel(null);
                }
            });
        } else {
            agreeButton.setOnClickListener(null);
            cancelButton.setOnClickListener(null);
        }
    }

    /**
     * customConfig must not be null, since it is read at once. Empty button texts keep the current
     * labels.
     */
    public void setCustomConfig(GdprHelper.CustomConfig customConfig) {
        this.customConfig = customConfig;
        if (!TextUtils.isEmpty(customConfig.getCancelText())) {
            cancelButton.setText(customConfig.getCancelText());
        }

        if (!TextUtils.isEmpty(customConfig.getAgreeText())) {
            agreeButton.setText(customConfig.getAgreeText());
        }

        // Rebuilds the announcement so the new texts and link ranges take effect.
        setupContent();
    }

}
