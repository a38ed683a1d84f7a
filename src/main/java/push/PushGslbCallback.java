/*
 * Serves as both a GSLB init listener and an image-loader factory for the push code, holding a
 * Context and a type chosen at construction. Init success schedules a forced update on a job
 * thread, while failure is only logged. The type field picks the argument given to SslHelper. The
 * remaining methods wrap PackageManager lookups and an instant-app check on the binder caller.
 */
package push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Process;

import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;

import gslb.InitListener;

import java.util.HashMap;

import loader.ImageLoader;
import loader.ImageLoaderFactory;
import loader.LoaderRegistry;
import loader.SslHelper;

public final class PushGslbCallback implements InitListener, ImageLoaderFactory {
    public final Context context;
    public final int type;

    public PushGslbCallback(Context context, int callbackType) {
        this.type = callbackType;
        this.context = context;
    }

    /**
     * Lookup failures surface to the caller as PackageManager.NameNotFoundException.
     */
    public final ApplicationInfo getAppInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /**
     * A call from this process's own uid is answered by te.a_2.y. Otherwise the answer is false
     * whenever re.c_2.c() is false. When it is true, the calling uid is resolved to a package name
     * and that package is checked with isInstantApp.
     */
    public final boolean isCallerInstantApp() {
        int callingUid = Binder.getCallingUid();
        int myUid = Process.myUid();
        Context context = this.context;
        if (callingUid == myUid) {
            return te.a_2.y(context);
        }
        if (!re.c_2.c()) {
            return false;
        }
        String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        // getNameForUid returns null for a uid with no package, and that case is treated as not
        // instant.
        if (nameForUid != null) {
            return context.getPackageManager().isInstantApp(nameForUid);
        }
        return false;
    }

    @Override
    public final void onInitFailed() {
        PushLogUtils.LOG.a("gslb sdk init fail");
    }

    @Override
    public final void onInitSuccess(HashMap hashMap) {
        PushLogUtils.LOG.a("gslb sdk init success");
        Bundle bundle = new Bundle();
        bundle.putString("service_type", "force_update");
        // The job runs on the application context, so it does not depend on the lifetime of the
        // context this callback was given.
        ServiceUtils.startJobThread(this.context.getApplicationContext(), bundle);
        PushLogUtils.LOG.a("gslb success, force update info to server");
    }

    @Override
    public final ImageLoader createConnection(LoaderRegistry loaderRegistry) {
        // Type 1 builds SslHelper with argument 0, and every other type uses 2.
        switch (type) {
            case 1:
                return new SslHelper(context, 0);
            default:
                return new SslHelper(context, 2);
        }
    }
}
