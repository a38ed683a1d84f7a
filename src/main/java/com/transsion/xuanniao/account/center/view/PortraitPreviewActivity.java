/*
 * Shows an account avatar full screen from the URL in the "url" extra and closes on the close
 * button. When app storage exists, it first tries a cached file in the pictures directory's
 * OriPicture/avatar folder. It uses Glide when that lookup yields no bitmap, or when there is no
 * storage at all.
 */
package com.transsion.xuanniao.account.center.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;

import app.account.ui.FinishClickListener;
import app.share.AvatarCache;

public class PortraitPreviewActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xn_activity_portrait_preview);

        String url = getIntent().getStringExtra("url");
        ImageView portraitView = findViewById(R.id.portrait);

        //account info
        //use the locally cached original avatar when app storage is available
        if (getFilesDir() != null) {
            Bitmap cachedBitmap = null;
            if (!TextUtils.isEmpty(url) && getFilesDir() != null) {
                // substring from lastIndexOf keeps the slash, so a URL ending in /b.png looks up
                // b.png in the avatar folder.
                String cachePath = url.substring(url.lastIndexOf("/"));
                String dir = AvatarCache.getPicturesDir(this).getAbsolutePath() + "/OriPicture/avatar/";
                String path = dir + cachePath;
                try {
                    // decodeFile gives null for a missing or undecodable file, which sends the
                    // view to the Glide branch below.
                    cachedBitmap = BitmapFactory.decodeFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cachedBitmap == null) {
                Glide.with(getApplicationContext())
                        .load(url)
                        .apply(new RequestOptions().placeholder(2131231822).error(2131231822)
                                .fallback(2131231822))
                        .into(portraitView);
            } else {
                portraitView.setImageBitmap(cachedBitmap);
            }
        } else {
            Glide.with(getApplicationContext())
                    .load(url)
                    .apply(new RequestOptions().placeholder(2131231822).error(2131231822)
                            .fallback(2131231822))
                    .into(portraitView);
        }

        //event
        findViewById(R.id.close).setOnClickListener(new FinishClickListener(this));

    }

    /**
     * Overridden with an empty body, so this screen applies nothing here.
     */
    @Override
    public final void applyTheme(boolean initNavBgWhite) {

    }
}
