/*
 * A banner view that inflates its layout into itself and shows or hides its root from the app-wide
 * MyApp.ellaStateOpen flag. The flag is read only once, when the view is built; tapping the close
 * button clears the flag and hides this banner, so banners built afterwards start hidden while
 * other instances already on screen keep their state. setContent replaces the banner's message
 * text at any time after construction.
 */
package com.transsion.tecnospot.message.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.MyApp;

import logging.Logger;

public class MessageEllaView extends LinearLayout {
    public RelativeLayout rootLayout;
    public FrameLayout closeButton;

    public MessageEllaView(Context context) {
        // The one-argument constructor delegates here, so both paths inflate the layout.
        this(context, null);
    }

    public MessageEllaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Attaching to this view means the layout's views become children of the banner, which is
        // why later lookups through this view also find them.
        View view = LayoutInflater.from(context).inflate(R.layout.activity_private_message_ella_view, this, true);
        rootLayout = view.findViewById(R.id.rl_root);
        Logger.log("ellaStateOpen:" + MyApp.ellaStateOpen);
        rootLayout.setVisibility(MyApp.ellaStateOpen ? View.VISIBLE : View.GONE);
        closeButton = view.findViewById(R.id.fl_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // closing hides the banner for the rest of the app session
                MyApp.ellaStateOpen = false;
                rootLayout.setVisibility(GONE);
            }
        });
    }

    public void setContent(String content) {
        // The text view is looked up on each call rather than cached; if the layout lacks txt_msg
        // the lookup returns null and setText throws.
        TextView contentView = findViewById(R.id.txt_msg);
        contentView.setText(content);
    }
}
