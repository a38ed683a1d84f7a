/*
 * A header bar that inflates its own layout and turns taps on a search icon and a message area
 * into screen launches. Both taps go through the single onClick, which tells them apart by view
 * id. The message tap checks login first. When the user is not logged in, it stores a callback on
 * the app singleton so that openMessage runs later instead of launching now.
 */
package com.transsion.tecnospot.homeframent.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.search.MultipleSearchActivity;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.message.activity.NewMyMessageActivity;
import com.transsion.tecnospot.utils.UserUtils;

public class FocusHeaderView extends LinearLayout implements View.OnClickListener {
    public ImageView searchIcon;
    public TextView messageNumberView;
    public RelativeLayout messageLayout;

    public FocusHeaderView(Context context) {
        this(context,null);
    }

    public FocusHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // attachToRoot is true, so the returned view is this layout itself, and the lookups below
        // find the inflated children inside it.
        View v = LayoutInflater.from(context).inflate(R.layout.fragment_fouces_header_view, this, true);
        searchIcon = v.findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(this);
        messageLayout = v.findViewById(R.id.rl_message);
        messageLayout.setOnClickListener(this);
        messageNumberView = v.findViewById(R.id.message_number);
    }

    /**
     * Starts the same screen as the logged-in branch of onClick. It exists so the deferred login
     * callback has one method to call.
     */
    public final void openMessage() {
        Intent messageIntext = new Intent(getContext(), NewMyMessageActivity.class);
        getContext().startActivity(messageIntext);
    }

    @Override
    public void onClick(View v) {
        // Only the two ids wired in initView are handled; a click from any other view does
        // nothing.
        switch (v.getId()) {
            case R.id.iv_search:
                Intent searchIntext = new Intent(getContext(), MultipleSearchActivity.class);
                getContext().startActivity(searchIntext);
                break;
            case R.id.rl_message:
                // When this check fails, no screen opens now; the request is parked as the app's
                // login callback instead.
                if (UserUtils.isLoggedIn(getContext(),true)) {
                    Intent messageIntext = new Intent(getContext(), NewMyMessageActivity.class);
                    getContext().startActivity(messageIntext);
                } else {
                    // open the messages once the user has logged in
                    MyApp.getInstance().setLoginCallback(() -> {
                        openMessage();
                    });
                }
                break;
        }
    }
}
