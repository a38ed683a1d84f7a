/*
 * Shows a fixed list of external links and opens the tapped one in WebViewActivity. onCreate
 * resolves the first column of mLink into display titles in the same order, so a list position
 * indexes mLink directly. A row whose URL is null or empty shows an invalid-link dialog instead of
 * opening a page.
 */
package com.transsion.tecnospot.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.adapter.FriendlyLinkAdapter;
import com.transsion.tecnospot.utils.FriendlyLinkUtil;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.view.CustomDialog;

import java.util.ArrayList;

public class FriendlyLinkActivity extends BaseActivity {

    /**
     * Each row is {string resource id as Integer, URL as String}. Row order is display order, and
     * the casts in onCreate and onItemClick depend on this layout.
     */
    private static final Object[][] mLink = {
            {R.string.link_boom_player, FriendlyLinkUtil.BOOM_PLAYER},
            {R.string.link_tecno_mobile_global_facebook, FriendlyLinkUtil.TECNO_MOBILE_GLOBAL_FACEBOOK},
            {R.string.link_tecno_official_website, FriendlyLinkUtil.TECNO_MOBILE}
    };

    private TextView mTitleText;
    private ImageButton mBackBtn;
    private ListView mFriendlyLinkView;
    private FriendlyLinkAdapter mAdapter;

    private ArrayList<String> mLinkTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friendlylink);

        mTitleText = findViewById(R.id.title_text);
        mTitleText.setText(R.string.friendly_link);
        mBackBtn = findViewById(R.id.back_button);
        mBackBtn.setVisibility(View.VISIBLE);
        mBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FriendlyLinkActivity.this.finish();
            }
        });

        mLinkTitle = new ArrayList<String>();
        // Titles are added in mLink order, which keeps adapter positions equal to mLink indices.
        for(int i = 0;i < mLink.length;i++){
            mLinkTitle.add(getString((Integer)mLink[i][0]));
        }

        mAdapter = new FriendlyLinkAdapter(this, mLinkTitle);
        mFriendlyLinkView = findViewById(R.id.friendly_link);
        mFriendlyLinkView.setAdapter(mAdapter);
        mFriendlyLinkView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {

                // Null and empty URLs are caught here, so the inner check in the else branch
                // always passes.
                if(mLink[position][1] == null || "".equals(mLink[position][1])){
                    CustomDialog alertDialog = new CustomDialog(FriendlyLinkActivity.this);
                    alertDialog.ShowConfirmDialog(getString(R.string.invalid_ads_links), getString(R.string.dialog_ok_button_text), null, null, null);
                }else{
                    String data = (String)mLink[position][1];
                    if(null != data && !"".equals(data)){
                        // The activity is started from the application context, with the URL
                        // passed under WebViewActivity.CLASS_EXTRA_INTENT.
                        NavigationActivityHelper.startActivity(MyApp.getGlobalContext(), WebViewActivity.class, 
                                WebViewActivity.CLASS_EXTRA_INTENT, data);
                    }
                }

            }
        });
    }
}
