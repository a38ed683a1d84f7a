/*
 * Runs one start-up step chosen by the action code given at construction. 0 turns off Logger2's
 * config, and 1 initialises the push Tracker, stores the push settings and refreshes the account
 * token. 2 syncs push activity, 3 increments a counter in k4_2, and 4 fetches the advertising id.
 * 5 makes sure an account key pair exists, and any other code loads emoji support. Each run call
 * performs only the step for its code.
 */
package analytics;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

import com.google.android.gms.internal.measurement.k4_2;
import com.transsion.push.config.PushRepository;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;

import account.AccountApi;
import app.log.PalmUtils;
import util.DensityUtil;
import gslb.GslbHelper;
import logger.Logger2;
import logging.LogUtil;
import app.account.AccountUtils;
import v4.EmojiSupport;

public final class InitTask implements Runnable {
    /**
     * Fixed at construction; selects the branch taken in run.
     */
    public final int action;

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Logger2.instance.config.enabled = false;
                break;

            case 1:
                Tracker.getInstance().init();
                boolean isDebug;
                String appId, appKey;
                boolean isTestEnv;

                // Push settings come from the manifest meta-data; defaults are used if the package lookup fails
                try {
                    ApplicationInfo packageInfo = GslbHelper.getContext().getPackageManager().getApplicationInfo(GslbHelper.getContext().getPackageName(), PackageManager.GET_META_DATA);
                    boolean isDebug2;
                    // getBoolean returns false for an absent key, so a missing meta-data flag
                    // reads as off.
                    isDebug2 = packageInfo.metaData.getBoolean("tpush_open_debug");
                    String appId2 = packageInfo.metaData.getString("tpush_app_id");

                    String appKey2 = packageInfo.metaData.getString("tpush_app_key");
                    isTestEnv = packageInfo.metaData.getBoolean("tpush_test_env");
                    appId = appId2;
                    appKey = appKey2;
                    isDebug = isDebug2;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    isDebug = false;
                    appKey = "";
                    appId = "";
                    isTestEnv = false;
                }

                PushRepository.getInstance().putSpValue("push_app_id", appId);
                PushRepository.getInstance().putSpValue("push_app_key", appKey);
                PushRepository.getInstance().putSpValue("push_is_debug", isDebug);
                PushRepository.getInstance().putSpValue("push_is_test_env", isTestEnv);

                // The debug flag is read back from the repository rather than taken from the local
                // variable, falling back to FALSE if nothing is stored.
                Boolean debugMode = PushRepository.getInstance().getSpValue("push_is_debug", Boolean.FALSE);
                GslbHelper.debugEnabled = debugMode;
                // Init tracking and the token refresh run only after all four push values have
                // been stored.
                Tracker.getInstance().trackInit();
                PushLogUtils.LOG.a("start update token 2: ");
                AccountApi.updateToken();
                break;

            case 2:
                PushRepository.getInstance().syncActive();
                break;
            case 3:
                k4_2.i.incrementAndGet();
                break;
            case 4:

                // Any exception while fetching is printed and swallowed, leaving advertisingId at
                // its previous value.
                try {
                    DensityUtil.advertisingId = PalmUtils.fetchAdvertisingId(GslbHelper.getContext()).id;
                    LogUtil.log(4, "TAG", "advertisingId is " + DensityUtil.advertisingId);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                break;
            case 5:
                AccountUtils.getInstance().ensureKeyPair();
                break;
            // Reached for any code other than 0 to 5, including negative ones.
            default:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    if (EmojiSupport.isConfigured()) {
                        EmojiSupport.get().load();
                    }
                } finally {
                    // endSection sits in finally, so the trace section is closed even if the load
                    // throws.
                    Trace.endSection();
                }
        }
    }

    public InitTask(int action) {
        this.action = action;
    }

    /**
     * The context argument is not used; this constructor always selects action 5, the key-pair
     * step.
     */
    public InitTask(Context appContext) {
        this.action = 5;
    }
}
