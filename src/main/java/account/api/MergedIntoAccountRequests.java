/*
 * Collects small callbacks that share no state but the int type fixed at construction, and only
 * get() reads that type to choose which measurement value to return. Static fields hold
 * AccountRequests instances and an analytics holder, and getInstance fills the first one lazily.
 * Each instance method serves one implemented interface: a string value becomes an analytics
 * event, a ListPreference becomes its summary, an algorithm name becomes a KeyAgreement and an
 * AtomicLong becomes a Long, while visibility changes are ignored. A static helper that needs no
 * instance builds line paths.
 */
package account.api;

import android.graphics.Path;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.compose.ui.text.font.d0;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.g_2;

import app.net.cache.TimeProvider;

import com.google.android.gms.internal.measurement.a8_2;
import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.b8_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.d8_2;
import com.google.android.gms.internal.measurement.d9_2;
import com.google.android.gms.internal.measurement.i8_2;
import com.google.android.gms.internal.measurement.k7_2;
import com.google.android.gms.internal.measurement.k8_2;
import com.google.android.gms.internal.measurement.l8_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.m7_2;
import com.google.android.gms.internal.measurement.m8_2;
import com.google.android.gms.internal.measurement.n7_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.o7_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.p7;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.q7_2;
import com.google.android.gms.internal.measurement.r7_2;
import com.google.android.gms.internal.measurement.s7_2;
import com.google.android.gms.internal.measurement.t7_2;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.z6_2;
import com.google.common.base.n_2;
import com.transsion.ga.anateh;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.EditAddressActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AddAddressReq;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.ResetPwdReq;
import com.transsion.xuanniao.account.pwd.view.SetPwdActivity;

import account.VisibilityListener;

import app.holder.ValueCallback2;

import engine.EngineFactory;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.crypto.KeyAgreement;

import app.dispatch2.ValueSupplier;

import app.account.profile.AddressCallback;
import app.account.profile.UpdateAddressCallback;

import app.ui2.MultiTypeHandler;

import app.network.BaseApiCallback;
import app.network.NetworkProxy;

import app.account.pwd.EncryptedPwdCallback;
import app.account.pwd.SetPwdCallback;

import account.session.PalmIdConstants;

import app.util2.AndroidUtils;

import gslb.GslbHelper;

import account.AccountApi;

import request.RequestParams;

import analytics.AnalyticsTracker;

import tracking.AnalyticsHolder;

// Members merged into AccountRequests that no account-SDK caller uses, moved unchanged.
public final class MergedIntoAccountRequests implements VisibilityListener, d0, g_2, TimeProvider, n_2, EngineFactory, ValueCallback2, ValueSupplier {
    /**
     * Picks the branch of get() and nothing else; 18 to 28 select their own cases, and every other
     * value, negatives included, takes the default.
     */
    public final int type;

    public MergedIntoAccountRequests(int type) {
        this.type = type;
    }
    /**
     * Set on the first getInstance call to a type-0 AccountRequests and returned unchanged after
     * that.
     */
    public static AccountRequests instance;
    public static AccountRequests secondaryInstance;
    public static AnalyticsHolder analyticsHolder;

    /**
     * The outer null test skips the lock once the instance exists; the second test, under the
     * AccountRequests class lock, stops two threads that both saw null from each building one, so
     * only the first constructed instance is stored.
     */
    public static AccountRequests getInstance() {
        if (instance == null) {
            synchronized (AccountRequests.class) {
                if (instance == null) {
                    instance = new AccountRequests(0);
                }
            }
        }
        return instance;
    }

    /**
     * Yields a path of one open segment: for (0, 0) to (10, 5) it moves to the origin and adds a
     * single line to (10, 5), so it encloses no area and only a stroking paint shows it.
     */
    public static Path linePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @Override
    public final void onValue(Object obj) {
        // The value must be a String or null, else the cast throws ClassCastException; it is
        // stored under bundle key "v" of a "cleanupEvents_oom" event that goes to the shared
        // tracker at once.
        String str = (String) obj;
        Bundle bundle = new Bundle();
        bundle.putString("v", str);
        anateh event = new anateh("cleanupEvents_oom", bundle);
        AnalyticsTracker.instance.track(event);
    }

    /**
     * Any preference that is not a ListPreference makes the cast below throw, so this summary
     * suits list preferences only.
     */
    @Override
    public final CharSequence b(Preference preference) {
        ListPreference listPreference = (ListPreference) preference;
        // The summary is the selected entry, or the not_set string when no entry is selected.
        if (!TextUtils.isEmpty(listPreference.getEntry())) {
            return listPreference.getEntry();
        }
        return listPreference.getContext().getString(R.string.not_set);
    }

    /**
     * With no provider, KeyAgreement takes the first installed provider that offers the algorithm;
     * with one, only that provider is tried, and either way an unknown algorithm reaches the
     * caller as NoSuchAlgorithmException.
     */
    @Override
    public final Object createEngine(String str, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return KeyAgreement.getInstance(str);
        }
        return KeyAgreement.getInstance(str, provider);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    // Returns the measurement flag value selected by type.
    @Override
    public final Object get() {
        // Each case fetches a holder from a b field and casts it, throwing ClassCastException if
        // it has another type, then reads one value through a(). The getClass() calls, and the
        // unboxing in cases 19 and 24, throw NullPointerException on a null value, so no case
        // returns null. Cases 19 and 24 narrow a Long to int, so 4294967301 becomes 5.
        switch (this.type) {
            case 18:
                ((m7_2) (n7_2) k7_2.b.get()).getClass();
                Boolean flag18 = (Boolean) m7_2.c.a();
                flag18.getClass();
                return flag18;
            case 19:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return ((Long) o6_2.n.a()).intValue();
            case 20:
                ((z6_2) (w6_2) x6_2.b.get()).getClass();
                Boolean flag20 = (Boolean) z6_2.b.a();
                flag20.getClass();
                return flag20;
            case 21:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                Long value21 = (Long) o6_2.J.a();
                value21.getClass();
                return value21;
            case 22:
                ((p8_2) (m8_2) n8_2.b.get()).getClass();
                Boolean flag22 = (Boolean) p8_2.a.a();
                flag22.getClass();
                return flag22;
            case 23:
                ((p8_2) (m8_2) n8_2.b.get()).getClass();
                Double value23 = (Double) p8_2.c.a();
                value23.getClass();
                return value23;
            case 24:
                ((o6_2) (p6_2) m6_2.b.get()).getClass();
                return ((Long) o6_2.r.a()).intValue();
            case 25:
                ((s7_2) (t7_2) q7_2.b.get()).getClass();
                Boolean flag25 = (Boolean) s7_2.a.a();
                flag25.getClass();
                return flag25;
            case 26:
                ((r7_2) (o7_2) p7.b.get()).getClass();
                Boolean flag26 = (Boolean) r7_2.b.a();
                flag26.getClass();
                return flag26;
            case 27:
                ((k8_2) (l8_2) i8_2.b.get()).getClass();
                Boolean flag27 = (Boolean) k8_2.a.a();
                flag27.getClass();
                return flag27;
            case 28:
                ((c9_2) (d9_2) a9_2.b.get()).getClass();
                Boolean flag28 = (Boolean) c9_2.b.a();
                flag28.getClass();
                return flag28;
            // Types below 18 or above 28 all arrive here, so an unexpected type returns this flag
            // instead of failing.
            default:
                ((d8_2) (a8_2) b8_2.b.get()).getClass();
                Boolean flagDefault = (Boolean) d8_2.a.a();
                flagDefault.getClass();
                return flagDefault;
        }
    }

    /**
     * The argument must be an AtomicLong; its value is read once and boxed, so later changes to
     * the counter leave the returned Long as it was.
     */
    @Override
    public final Object apply(Object obj) {
        return Long.valueOf(((AtomicLong) obj).get());
    }
}
