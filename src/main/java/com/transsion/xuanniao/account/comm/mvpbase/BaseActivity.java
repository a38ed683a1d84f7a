/*
 * Shared base activity that, before its window is created, sets the theme, screen orientation and
 * an OS-specific colour style. It also hides the soft keyboard when a touch ends outside a focused
 * text field or a finger drags away, and shows one loading dialog at a time. On API 35 and later
 * it lays the window out edge to edge and installs an insets listener. The dialog field is
 * replaced by showLoadingDialog and cleared in onDestroy. The touch-down coordinates written on
 * ACTION_DOWN are read on later ACTION_MOVE events, and applyTheme must run before super.onCreate.
 */
package com.transsion.xuanniao.account.comm.mvpbase;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.effects.AccessibilityConfig;
import app.effects.DensityHelper;
import app.effects.PresetRegistry;

import app.locale.LocaleContextWrapper;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.material.color.MaterialColors;

import app.wrap.MultiWrapper;

import util.DensityUtil;

import gslb.GslbHelper;

import com.transsion.tecnospot.R;

import app.dialog.AlertDialog2;
import app.dialog.AlertDialogBuilder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.IllegalFormatConversionException;
import java.util.Locale;
import java.util.UnknownFormatConversionException;

public class BaseActivity extends Activity {
    /**
     * The one loading dialog this activity tracks; showLoadingDialog replaces it, dismissDialog
     * hides it and onDestroy drops it.
     */
    public AlertDialog2 dialog;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, used by dispatchTouchEvent to measure how
     * far a later move has travelled.
     */
    public float touchDownX;
    public float touchDownY;
    public boolean keyboardAutoHide = true;

    /**
     * Returns true only for a non-null view whose window-relative bounds strictly contain the
     * event point, so a point exactly on an edge counts as outside.
     */
    public static boolean isPointInView(View view, MotionEvent motionEvent) {
        if (view != null) {
            int[] iArr = {0, 0};
            view.getLocationInWindow(iArr);
            int left = iArr[0];
            int top = iArr[1];
            int bottom = view.getHeight() + top;
            int right = left + view.getWidth();
            if (motionEvent.getX() > left && motionEvent.getX() < right && motionEvent.getY() > top && motionEvent.getY() < bottom) {
                return true;
            }
        }
        return false;
    }

    public static boolean isGestureNavigation(BaseActivity baseActivity) {
        Resources resources = baseActivity.getResources();
        // The framework integer is looked up by name; if the resource is absent the mode falls
        // back to -1, which never matches.
        int identifier = resources.getIdentifier("config_navBarInteractionMode", "integer", "android");
        if (identifier != 0) {
            identifier = resources.getInteger(identifier);
        } else {
            Log.d("com.palm.id.log", "Failed to get system resource ID. Incompatible framework version?");
            identifier = -1;
        }
        // Only mode 2 is treated as gesture navigation; any other value, including the -1
        // fallback, gives false.
        return identifier == 2;
    }

    /**
     * Only for the voice assistant package, the base context is rebuilt around the system's first
     * locale so resources resolve in that language; every other package attaches the given context
     * unchanged.
     */
    @Override
    public final void attachBaseContext(Context context) {
        if ("com.transsion.aivoiceassistant".equals(context.getPackageName())) {
            Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            Locale locale2 = Locale.getDefault();
            Log.d("com.palm.id.log", "sysLocale = " + locale + ", defLocale = " + locale2);
            // With no system locale, or when it is the same Locale instance as the current
            // default, no wrapping is needed.
            if (locale == null || locale == locale2) {
                super.attachBaseContext(context);
                return;
            }
            // The JVM default is changed as well, so later locale-sensitive formatting matches the
            // wrapped resources.
            Locale.setDefault(locale);
            Configuration configuration = context.getResources().getConfiguration();
            configuration.setLocale(locale);
            super.attachBaseContext(new LocaleContextWrapper(context.createConfigurationContext(configuration), configuration));
            return;
        }
        super.attachBaseContext(context);
    }

    /**
     * An id of -1 yields an empty string without touching resources; a format string whose
     * specifiers do not match the arguments is logged and also yields an empty string instead of
     * throwing.
     */
    public final String getFormattedString(int i, Object... objArr) {
        if (i == -1) {
            return "";
        }
        try {
            return getString(i, objArr);
        } catch (IllegalFormatConversionException | UnknownFormatConversionException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Handles the keyboard before normal dispatch, and the event is always passed on to super, so
     * child views still receive every touch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On release, the keyboard is hidden and focus cleared only when the focused view is an
        // EditText and the release point lies outside it; a tap inside the field keeps it open.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, motionEvent) && currentFocus != null) {
                IBinder windowToken = currentFocus.getWindowToken();
                if (windowToken != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                currentFocus.clearFocus();
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw coordinates are stored because the move check compares screen positions,
            // independent of which view gets the event.
            this.touchDownX = motionEvent.getRawX();
            this.touchDownY = motionEvent.getRawY();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && (Math.abs(motionEvent.getRawX() - this.touchDownX) > 50.0f || Math.abs(motionEvent.getRawY() - this.touchDownY) > 50.0f)) {
            View currentFocus2 = getCurrentFocus();
            if (currentFocus2 != null) {
                IBinder windowToken2 = currentFocus2.getWindowToken();
                if (windowToken2 != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(windowToken2, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                currentFocus2.clearFocus();
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Nothing is shown once the activity is finishing; any dialog already showing is dismissed
     * first, so only one loading dialog is visible.
     */
    public void showLoadingDialog(String str) {
        if (!isFinishing()) {
            Dialog currentDialog = this.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                this.dialog.dismiss();
            }
            try {
                Reference weakReference = new WeakReference<>(this);
                if (weakReference.get() != null) {
                    AlertDialogBuilder alertBuilder = new AlertDialogBuilder((Context) weakReference.get());
                    alertBuilder.params.message = str;
                    this.dialog = alertBuilder.create();
                    this.dialog.show();
                }
            } catch (Exception e) {
                // Failures while building or showing the dialog are logged and swallowed, so
                // callers never see an exception from here.
                Log.d("com.palm.id.log", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * True only when the view is an EditText and the point falls outside its bounds or on an edge;
     * a null or non-EditText view gives false, which is why a tap on a button never triggers
     * keyboard hiding.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent motionEvent) {
        if (view instanceof EditText) {
            int[] iArr = {0, 0};
            view.getLocationInWindow(iArr);
            int left = iArr[0];
            int top = iArr[1];
            int bottom = view.getHeight() + top;
            int right = left + view.getWidth();
            if (!(motionEvent.getX() > ((float) left) && motionEvent.getX() < ((float) right)) || !(motionEvent.getY() > ((float) top) && motionEvent.getY() < ((float) bottom))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null when the extra is simply missing; the empty string is returned only if reading
     * the intent throws.
     */
    public final String getIntentString(String str) {
        try {
            return getIntent().getStringExtra(str);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A true argument selects the daylight styles. When the dynamic-theme flag is set, three
     * distinct per-OS variants are handed to applyStyles; otherwise the same style is passed for
     * all three slots.
     */
    public void applyTheme(boolean z) {
        try {
            Resources resources = getResources();
            if (resources.getBoolean(R.bool.sdk_theme_is_dynamic)) {
                if (z) {
                    AccessibilityConfig.applyStyles(this, R.style.XNAppTheme_daylight, R.style.XNAppTheme_xos_daylight, R.style.XNAppTheme_itel_daylight);
                } else {
                    AccessibilityConfig.applyStyles(this, R.style.XNAppTheme, R.style.XNAppTheme_xos, R.style.XNAppTheme_itel);
                }
            } else if (z) {
                AccessibilityConfig.applyStyles(this, R.style.XNAppTheme_daylight, R.style.XNAppTheme_daylight, R.style.XNAppTheme_daylight);
            } else {
                AccessibilityConfig.applyStyles(this, R.style.XNAppTheme, R.style.XNAppTheme, R.style.XNAppTheme);
            }
            int i = 0;
            try {
                // A missing or non-numeric value leaves the mode at 0, which locks the screen to
                // portrait.
                i = Integer.parseInt(resources.getString(R.string.sdk_orientation_support_mode));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Mode 0 or any unknown value gives portrait, mode 2 lets the system choose, and mode
            // 1 lets the system choose only on a tablet; for example, mode 1 on a phone gives
            // portrait.
            switch (i) {
                case 0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 1:
                    if (!isTablet()) {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    } else {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        break;
                    }
                case 2:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    break;
                default:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
            // In the dark theme on API 26 or later, only the light navigation bar bit is removed,
            // so nav bar icons stay light against a dark bar; other visibility flags are kept.
            if (!z && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Clear the light navigation bar flag
                int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
            }
        } catch (Exception e2) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e2));
        }
    }

    public void showToast(String str) {
        // The application context keeps the toast independent of this activity's lifetime.
        Toast makeText = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_LONG);
        makeText.setGravity(Gravity.CENTER, 0, 0);
        makeText.show();
    }

    /**
     * With gesture navigation on API 35 or later the result is DensityUtil.floatToPx(40).
     * Otherwise it uses 20 when the system navigation bar dimension is found and exceeds 1 pixel,
     * and 30 when it is missing or tiny; for example, a missing resource gives -1, so 30 is used.
     */
    public final int getNavigationBarHeight() {
        int heightDp = 30;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM && BaseActivity.isGestureNavigation(this)) {
            return DensityUtil.floatToPx(40.0f);
        }
        Resources resources = getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int barHeight = identifier > 0 ? resources.getDimensionPixelSize(identifier) : -1;
        if (barHeight > 1) {
            heightDp = 20;
        }
        return DensityUtil.floatToPx((float) heightDp);
    }

    /**
     * The dialog field is left set, so a later showLoadingDialog or onDestroy still sees it;
     * errors from dismissing are logged.
     */
    public void dismissDialog() {
        try {
            Dialog currentDialog = this.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
        }
    }

    /**
     * A tablet needs both the tabletCapable flag and a smallest screen side of at least 600 dp,
     * measured from the real display including system bars.
     */
    public final boolean isTablet() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        // Pixels divided by the density factor (dpi/160) give dp; for example, 1080x2400 at 480
        // dpi gives 1080/3 = 360 (phone), while 1600x2560 at 320 dpi gives 1600/2 = 800.
        float min = ((float) Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels)) / (((float) displayMetrics.densityDpi) / 160.0f);
        return AccessibilityConfig.tabletCapable && min >= 600.0f;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A true value means dark is disabled and disableDark styles are used. The theme is set
        // before super.onCreate so the window is created with it.
        boolean disableDark = getResources().getBoolean(R.bool.sdk_theme_disable_dark);
        applyTheme(disableDark);
        boolean isApi35 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
        try {
            if (isApi35) {
                DensityHelper.setCustomDensity(this);
            }
            // Pick the default color style for the device's OS flavour
            String osType = AccessibilityConfig.getOsType();
            int osStyle;
            // The itel flag is checked before the OS type string, so it wins over an XOS match; an
            // empty OS type, or any other value, falls back to the HIOS style.
            if (!TextUtils.isEmpty(osType)) {
                if (AccessibilityConfig.isItelOs) {
                    osStyle = R.style.OSDefaultColorITELOS;
                } else if (osType.equalsIgnoreCase(AccessibilityConfig.osTypes[1])) {
                    osStyle = R.style.OSDefaultColorXOS;
                } else {
                    osStyle = R.style.OSDefaultColorHIOS;
                }
            } else {
                osStyle = R.style.OSDefaultColorHIOS;
            }
            int preset = PresetRegistry.defaultPreset;
            if (AccessibilityConfig.presetOverride) {
                int overrideId = AccessibilityConfig.presetOverrideId;
            }
            // Applied with force, so this colour style overrides matching attributes from the
            // theme chosen in applyTheme.
            getTheme().applyStyle(osStyle, true);
        } catch (Throwable e) {
        }
        // Any Throwable in the density or style setup is swallowed, so super.onCreate always runs
        // even if customisation fails.
        super.onCreate(bundle);
        GslbHelper.init(this);
        // Only with the dark theme disabled is the action bar shadow removed.
        if (disableDark) {
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setElevation(0.0f);
            }
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Matches the locale wrapping in attachBaseContext by mirroring the layout direction of
        // the system's first locale on the decor view, so right-to-left languages lay out
        // correctly.
        if ("com.transsion.aivoiceassistant".equals(getPackageName())) {
            Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            Window window = getWindow();
            Log.d("com.palm.id.log", "sysLocale = " + locale + ", window = " + window);
            if (!(locale == null || window == null)) {
                int layoutDirectionFromLocale = TextUtils.getLayoutDirectionFromLocale(locale);
                Log.d("com.palm.id.log", "layoutDirection = " + layoutDirectionFromLocale);
                window.getDecorView().setLayoutDirection(layoutDirectionFromLocale);
            }
        }
        // Edge-to-edge drawing and bar colouring happen only with gesture navigation, but the
        // insets listener is installed on every API 35 or later device, receiving the gesture
        // flag.
        if (isApi35) {
            boolean isGestureNavigation = BaseActivity.isGestureNavigation(this);
            if (isGestureNavigation) {
                // Draw edge to edge with transparent system bars and matching icon colors
                Window window2 = getWindow();
                int resolveColor = AccessibilityConfig.resolveAttrColor(android.R.attr.colorBackground, Color.BLACK, window2.getContext());
                WindowCompat.setDecorFitsSystemWindows(window2, false);
                window2.getContext();
                Context context = window2.getContext();
                int navBarColor = 0;
                if (sdkInt < Build.VERSION_CODES.O_MR1) {
                    navBarColor = ColorUtils.setAlphaComponent(AccessibilityConfig.resolveAttrColor(android.R.attr.navigationBarColor, Color.BLACK, context), 128);
                }
                window2.setStatusBarColor(Color.TRANSPARENT);
                window2.setNavigationBarColor(navBarColor);
                // Status bar icons turn dark when the window background colour is light, since the
                // status bar itself is transparent.
                boolean lightIcons = MaterialColors.isColorLight(resolveColor) || MaterialColors.isColorLight(0);
                View decorView = window2.getDecorView();
                new WindowInsetsControllerCompat(window2, decorView).setAppearanceLightStatusBars(lightIcons);
                // With a transparent bar (navBarColor == 0), the icon colour follows the window background
                // instead.
                lightIcons = MaterialColors.isColorLight(navBarColor) || (navBarColor == 0 && MaterialColors.isColorLight(resolveColor));
                View decorView2 = window2.getDecorView();
                new WindowInsetsControllerCompat(window2, decorView2).setAppearanceLightNavigationBars(lightIcons);
            }
            View decorView3 = getWindow().getDecorView();
            MultiWrapper insetsListener = new MultiWrapper(this, isGestureNavigation, 5);
            ViewCompat.setOnApplyWindowInsetsListener(decorView3, insetsListener);
        }
    }

    /**
     * The dialog is dismissed and the field cleared, so this activity no longer holds a dialog
     * after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissDialog();
        this.dialog = null;
    }

    /**
     * Density is set again on every start, not only in onCreate, and any failure is ignored so the
     * activity still starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            DensityHelper.setCustomDensity(this);
        } catch (Throwable e) {
        }
    }
}
