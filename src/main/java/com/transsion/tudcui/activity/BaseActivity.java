/*
 * Base screen that colours the status and navigation bars with the Color2.info_background color
 * and sets their icon contrast from the dark-mode setting, and on each resume adapts the back
 * arrow and password field to right-to-left layouts. onCreate runs AppUtils.setupActivity, then
 * sets the light-bar flag for each bar just before colouring that bar. Subclasses inherit this
 * behaviour by extending the class; every lifecycle override calls its super method first.
 */
package com.transsion.tudcui.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.transsion.tudcui.Color2;
import com.transsion.tudcui.Drawable2;
import com.transsion.tudcui.ViewIds;
import com.transsion.tudcui.utils.AppUtils;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Below API 21 it returns and the bar keeps its theme colour. API 23 and above resolve the
     * colour against the current theme; API 21 and 22 use the older getColor that takes no theme.
     */
    private void applyStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(this.getResources().getColor(Color2.info_background, this.getTheme()));
        } else {
            window.setStatusBarColor( this.getResources().getColor(Color2.info_background));
        }
        activity.setImmersive(true);
    }

    /**
     * It reads the current system UI flags and sets back only the changed light-status bit, so
     * flags set elsewhere are kept. Light mode also adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Below
     * API 23 nothing changes.
     */
    private void setLightStatusBar(Window window, boolean isLightMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null)
            return;
        int sysFlags = decorView.getSystemUiVisibility();
        if (isLightMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            sysFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            sysFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(sysFlags);
    }

    /**
     * The gate is API 26, not API 21 as for the status bar, so on API 21 to 25 the navigation bar
     * keeps its theme colour.
     */
    private void applyNavigationBar(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        Window window = activity.getWindow();
        window.setNavigationBarColor( this.getResources().getColor(Color2.info_background, this.getTheme()));
        activity.setImmersive(true);
    }

    /**
     * Set whether navigationBar has a light background
     */
    private void setLightNavigationBar(Window window, boolean isLightMode) {
        // It keeps the other system UI bits in the same way, but the gate is API 26, the level at
        // which SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decorView = window.getDecorView();
        if (decorView == null)
            return;
        int sysFlags = decorView.getSystemUiVisibility();
        if (isLightMode) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            sysFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            sysFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(sysFlags);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        // A light bar gets dark icons, so the flag is the inverse of dark mode.
        boolean darkMode = AppUtils.isDarkMode(this);
        setLightStatusBar(getWindow(), !darkMode);
        applyStatusBar(this);
        setLightNavigationBar(getWindow(), !darkMode);
        applyNavigationBar(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lookup runs on every resume, so a layout without this view simply skips the arrow
        // swap.
        ImageView back = findViewById(ViewIds.navigation_back);
        if (back != null) {
            // In RTL the back control points right; in LTR the layout's own image is left alone.
            if (AppUtils.isRtl(this)) {
                back.setImageResource(Drawable2.ic_right_arrow);
            }
        }

        //RTL 时输入框文本居右显示
        if (AppUtils.isRtl(this)) {
            EditText text = findViewById(ViewIds.et_password);
            if (text != null) {
                text.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
