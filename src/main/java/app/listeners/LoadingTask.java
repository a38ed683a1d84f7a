/*
 * Runs one of four deferred jobs chosen by mode, and each job casts target to its own type. Mode 0
 * clears flag for an AspectRatioFrameLayout, and mode 1 picks a loading animation asset for a
 * LoadingView by measured width and the night flag. Mode 2 hands a TaskRequest to TaskRunner under
 * CrashReporter guards. The default branch stores a new default data collection setting on a
 * ConsentHandler's AppContext, logs how it compares with the effective state and refreshes
 * consent.
 */
package app.listeners;

import android.content.res.Resources;
import android.util.Log;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.transsion.tecnospot.R;
import com.transsion.widgetslib.view.LoadingView;

import java.io.IOException;
import java.io.InputStream;

import app.dispatch.TaskRequest;
import app.dispatch.TaskRunner;
import app.dispatch2.AppContext;
import app.dispatch2.ConsentHandler;
import app.dispatch2.Logger2;
import app.crash2.CrashReporter;

public final class LoadingTask implements Runnable {
    public final int mode;
    public final Object target;
    public boolean flag;

    /**
     * target must match the mode: AspectRatioFrameLayout for 0, LoadingView for 1, TaskRequest for
     * 2 and ConsentHandler otherwise. A mismatch fails with ClassCastException in run.
     */
    public LoadingTask(Object obj, boolean z, int i) {
        this.mode = i;
        this.target = obj;
        this.flag = z;
    }

    /**
     * In this mode 0 form, flag keeps its default of false.
     */
    public LoadingTask(AspectRatioFrameLayout target) {
        this.mode = 0;
        this.target = target;
    }

    @Override
    public final void run() {
        Logger2 logger;
        switch (this.mode) {
            case 0:
                // Apart from clearing flag, the cast and getClass only fail fast when target is
                // null or not an AspectRatioFrameLayout.
                this.flag = false;
                int i = AspectRatioFrameLayout.d;
                ((AspectRatioFrameLayout) this.target).getClass();
                return;
            case 1:
                boolean nightMode = this.flag;
                LoadingView loadingView = (LoadingView) this.target;
                // The medium day asset and size mode 0 are the defaults. If resources are null
                // these stay, even in night mode.
                loadingView.sizeMode = 0;
                String path = "loading_medium.json";

                int w = loadingView.getMeasuredWidth();
                Resources resources = loadingView.getContext().getResources();
                if (resources != null) {
                    // A width at or below the small dimension gives size mode 2, at or below the
                    // medium dimension mode 0, and anything larger mode 1. A view not yet measured
                    // has width 0 and gets the small asset.
                    if (w <= resources.getDimensionPixelSize(R.dimen.os_loading_small_size)) {
                        loadingView.getClass();
                        path = nightMode ? "loading_small_night.json" : "loading_small.json";
                        loadingView.sizeMode = 2;
                    } else if (w <= resources.getDimensionPixelSize(R.dimen.os_loading_medium_size)) {
                        loadingView.getClass();
                        path = nightMode ? "loading_medium_night.json" : path;
                        loadingView.sizeMode = 0;
                    } else {
                        loadingView.getClass();
                        path = nightMode ? "loading_large_night.json" : "loading_large.json";
                        loadingView.sizeMode = 1;
                    }
                }
                InputStream jsonIs = null;
                try {
                    // The stream is never read; opening it makes a missing asset throw before
                    // setAnimation, so the error is logged. The finally block closes the stream
                    // either way.
                    jsonIs = loadingView.getContext().getAssets().open(path);
                    loadingView.animationView.setAnimation(path);
                    // The f call runs only when autoPlay is set.
                    if (loadingView.autoPlay) {
                        loadingView.animationView.f();
                    }
                } catch (Exception e) {
                    Log.e("LoadingView", "open asset file error", e);
                } finally {
                    if (jsonIs != null) {
                        try {
                            jsonIs.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case 2:
                // isTracked is checked both outside and inside the try blocks, and when it is true
                // nothing runs. Any Throwable from execute, errors included, goes to
                // CrashReporter.report instead of propagating.
                if (!CrashReporter.isTracked(this)) {
                    try {
                        if (!CrashReporter.isTracked(this)) {
                            try {
                                TaskRunner runner = TaskRunner.INSTANCE;
                                TaskRunner.execute((TaskRequest) this.target, this.flag);
                            } catch (Throwable e) {
                                CrashReporter.report(e, this);
                            }
                        }
                    } catch (Throwable e) {
                        CrashReporter.report(e, this);
                    }
                }
                return;
            default:
                ConsentHandler consentHandler1 = (ConsentHandler) this.target;
                // The effective state is captured before the default changes, so the two can be
                // compared afterwards.
                boolean isDataCollectionDefaultEnabled = ((AppContext) consentHandler1.owner).isDataCollectionEnabled();
                // A null stored default counts as false, so setting false on a fresh context is
                // logged as already set.
                boolean oldValue = ((AppContext) consentHandler1.owner).dataCollectionDefault != null && ((AppContext) consentHandler1.owner).dataCollectionDefault;
                (((AppContext) consentHandler1.owner)).dataCollectionDefault = this.flag;
                if (oldValue == this.flag) {
                    logger = ((AppContext) consentHandler1.owner).logger;
                    AppContext.checkInitialized(logger);
                    logger.verboseLog.logValue(this.flag, "Default data collection state already set to");
                }
                // If the effective state changed, the warning is logged only when it now differs
                // from the stored default; if it did not change, the warning is logged. For
                // example, effective true before and after with a new default of false gives a
                // warning with false and true.
                if (((AppContext) consentHandler1.owner).isDataCollectionEnabled() != isDataCollectionDefaultEnabled) {
                    boolean isDataCollectionDefaultEnabledAfter = ((AppContext) consentHandler1.owner).isDataCollectionEnabled();
                    boolean isDataCollectionDefaultEnabled2 = ((AppContext) consentHandler1.owner).dataCollectionDefault != null && ((AppContext) consentHandler1.owner).dataCollectionDefault.booleanValue();
                    if (isDataCollectionDefaultEnabledAfter != isDataCollectionDefaultEnabled2) {
                        logger = ((AppContext) consentHandler1.owner).logger;
                        AppContext.checkInitialized(logger);
                        logger.warnLog.logValues("Default data collection is different than actual status", Boolean.valueOf(this.flag), Boolean.valueOf(isDataCollectionDefaultEnabled));
                    }
                } else {
                    logger = ((AppContext) consentHandler1.owner).logger;
                    AppContext.checkInitialized(logger);
                    logger.warnLog.logValues("Default data collection is different than actual status", Boolean.valueOf(this.flag), Boolean.valueOf(isDataCollectionDefaultEnabled));
                }
                // Consent state is refreshed on every path through this branch, after any logging.
                consentHandler1.refreshConsentState();
                return;
        }
    }
}
