/*
 * Base activity that wraps its base context in AppManager's current language and lazily creates a
 * single PageComponent for itself. It starts lifecycle tracking in onCreate. On back press, when
 * the activity stack counter reads zero or less, it may open a fallback page named by the
 * "extra.back.target" extra. It also passes the first permission result to the callbacks
 * registered in PermissionRegistry for that permission. setToolbarTitle has an effect only after
 * setupToolbar has found the title view.
 */
package net.calnevio.store.ahacomponent.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import common.app.core.executor.BackgroundExecutor;
import common.app.core.page.PageNameProvider;
import common.app.core.util.BackTargetParser;
import common.app.core.util.activity.ActivityStackCounter;
import net.calnevio.store.ahacomponent.IdRes;
import net.calnevio.store.ahacomponent.PermissionCallback;
import net.calnevio.store.ahacomponent.PermissionRegistry;
import net.calnevio.store.ahacomponent.component.PageComponent;
import net.calnevio.store.ahacomponent.manager.AppManager;
import net.calnevio.store.statistics.LifecycleStat;
import net.calnevio.store.statistics.StatisticsPage;
import net.calnevio.store.viewcomponent.Router;

/**
 * The Base class for all activity.
 *
 */
public class BaseActivity extends net.calnevio.store.viewcomponent.BaseActivity implements StatisticsPage, PageNameProvider {

    private TextView titleView;
    private PageComponent pageComponent;

    /**
     * Call this method when you need to track this page's lifecycle.
     */
    protected void trackLifecycle() {
        LifecycleStat.observe(this); // a common event tracking
    }

    /**
     * Handle back target.
     */
    protected void handleBackTarget() {
        // When the counter is positive, the method does nothing. The fallback is tried only when
        // the counter reads zero or less.
        if (ActivityStackCounter.getCount() > 0) {
            return;
        }
        String backTarget = getIntent().getStringExtra("extra.back.target");
        if (TextUtils.isEmpty(backTarget)) {
            return;
        }
        // If the target maps to a class, that class is opened unless it is this activity's own
        // class. Otherwise the string is parsed into a back target and resolved to a URL, which is
        // opened only when it is non-empty.
        Class<?> clazz = Router.findTargetClass(backTarget);
        if (clazz == null) {
            backTarget = BackTargetParser.parseBackTarget(backTarget);
            if (backTarget != null) {
                String link = Router.resolveTargetUrl(this, backTarget);
                if (!TextUtils.isEmpty(link)) {
                    Router.openUrl(link, this, null, backTarget);
                }
            }
        } else if (clazz != getClass()) {
            Router.openClass(clazz, this, null, null);
        }
    }

    /**
     * BaseActivity own it's PageComponent.
     *
     * @return PageComponent.
     */
    public PageComponent getPageComponent() {
        // getComponent in this class returns a PageComponent, so the cast holds unless a subclass
        // overrides getComponent to return another type.
        return (PageComponent) getComponent();
    }

    /**
     * Set the toolbar title.
     *
     * @param title the new title of the toolbar, you must call this method after
     *              you call {@link #setupToolbar(Toolbar)}
     */
    protected void setToolbarTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Customize the app's toolbar.
     *
     * @param toolbar the toolbar
     */
    protected void setupToolbar(Toolbar toolbar) {
        // The built-in title is cleared, and later titles are shown through titleView instead.
        toolbar.setTitle("");
        titleView = toolbar.findViewById(IdRes.title);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 23 to 25 the resources are fetched before the override configuration is applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getResources();
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The language is applied before any resources are loaded, so the activity uses whatever
        // language AppManager holds when the activity is created.
        super.attachBaseContext(AppManager.wrapContext(newBase, AppManager.getInstance().getLanguage()));
    }

    @Override
    public Object getComponent() {
        if (pageComponent == null) {
            pageComponent = new PageComponent(this);
        }
        return pageComponent;
    }

    @Override
    public void onBackPressed() {
        // The fallback page is started before super handles the back press, so it opens while this
        // activity goes back.
        handleBackTarget();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackLifecycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first permission and the first grant result decide the outcome. Callbacks for
        // other permissions in the same request are not notified.
        if (permissions.length <= 0) {
            return;
        }
        List<PermissionCallback> listeners = PermissionRegistry.getCallbacks(permissions[0]);
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        boolean accessible = grantResults[0] == PackageManager.PERMISSION_GRANTED;
        for (PermissionCallback listener : listeners) {
            listener.setGranted(accessible);
            // Callbacks flagged inBackground go to BackgroundExecutor. Others run on the calling
            // thread before this method returns.
            if (listener.inBackground) {
                BackgroundExecutor.execute(listener);
            } else {
                listener.run();
            }
        }
    }

    @Override
    public String getPageName() {
        // BaseFragment.getPageName delegates here, so fragments hosted by this activity also
        // report null unless a subclass overrides this method.
        return null;
    }
}
