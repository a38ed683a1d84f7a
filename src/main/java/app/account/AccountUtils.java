/*
 * Groups unrelated helpers behind one class: builders that turn color/stop lists into k0_2 objects
 * with start and end offsets packed into longs, a logoff-ticket request with an offline fallback,
 * power-of-two capacity rounding, Android Keystore RSA key setup, signature lookup and a handler
 * registry. Instances differ only in kind, which each constructor fixes and get() uses to choose
 * which flag to read. getInstance lazily creates one shared kind-0 instance.
 */
package app.account;

import android.animation.ValueAnimator;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import androidx.compose.ui.graphics.k0_2;
import androidx.compose.ui.graphics.v_2;

import ssl.SslHelper;

import http.Authenticator;
import http.Request;
import http.Response;
import http.Route;

import com.google.android.gms.internal.measurement.a9_2;
import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.m6_2;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.p8_2;
import com.google.android.gms.internal.measurement.t8_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.android.gms.internal.measurement.x6_2;
import com.google.android.gms.internal.measurement.z6_2;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.mvpbase.BaseActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.LogoffReq;

import app.dispatch.HandlerRegistry;
import app.dispatch.LoginView;

import sms.SmsRetrieverListener;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.security.auth.x500.X500Principal;

import app.dispatch2.ChannelHandler;
import app.dispatch2.ResultCallback;

import kotlin.Pair;

import session.SessionListener;

import app.network.BaseApiCallback;
import app.network.NetworkProxy;

import app.ui2.MultiTypeHandler;

import gslb.GslbHelper;

import app.util2.AndroidUtils;

import signing.SignatureProvider;

public final class AccountUtils implements Authenticator, SignatureProvider, SmsRetrieverListener, SessionListener, ChannelHandler, ResultCallback {

    /**
     * Null until the first getInstance call, which fills it with a kind-0 instance.
     */
    public static AccountUtils instance;

    public static AccountUtils lastInstance;
    /**
     * Fixed at construction; get() switches on it, and any value outside 18 to 28 reads the
     * default flag.
     */
    public final int kind;

    public AccountUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Gives kind 3, which get() handles in its default branch.
     */
    public AccountUtils(Context context) {
        this.kind = 3;
    }

    /**
     * Splits each Pair into a v_2 from its second element and a float stop from its first, keeping
     * both lists in the same order; an empty array yields two empty lists. The start offset is (0,
     * 0) and the end is (0, +infinity), so the span runs along y only.
     */
    public static k0_2 gradientWithStops(Pair[] pairs) {
        Object[] copyOf = Arrays.copyOf(pairs, pairs.length);
        // Offsets are packed as (x bits << 32) | y bits
        long jPack = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(0.0f) & 0xffffffffL);
        long jPack2 = ((long) Float.floatToRawIntBits(0.0f) << 32)
                | (Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 0xffffffffL);
        int length = copyOf.length;
        ArrayList arrayList = new ArrayList(length);
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            // Builds a new v_2 from the field a rather than adding the Pair's own object.
            arrayList.add(new v_2(((v_2) ((Pair) copyOf[i2]).getSecond()).a));
        }
        int length2 = copyOf.length;
        ArrayList arrayList2 = new ArrayList(length2);
        while (i < length2) {
            arrayList2.add(Float.valueOf(((Number) ((Pair) copyOf[i]).getFirst()).floatValue()));
            i++;
        }
        return new k0_2(arrayList, arrayList2, jPack, jPack2, 0);
    }

    /**
     * Bit 2 of i resets the start y to 0 and bit 4 resets the end y to infinity; for example i = 6
     * ignores f and f2 and gives start (0, 0), end (0, +infinity). x stays 0 in both packed
     * offsets, and no stops list is passed.
     */
    public static k0_2 verticalGradient(List list, float f, float f2, int i) {
        if ((i & 2) != 0) {
            f = 0.0f;
        }
        if ((i & 4) != 0) {
            f2 = Float.POSITIVE_INFINITY;
        }
        long jPack = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(f) & 0xffffffffL);
        long jPack2 = ((long) Float.floatToRawIntBits(0.0f) << 32) | (Float.floatToRawIntBits(f2) & 0xffffffffL);
        return new k0_2(list, null, jPack, jPack2, 0);
    }

    /**
     * Mirrors verticalGradient but packs f and f2 into the high x half and keeps y at 0, so the
     * span runs along x.
     */
    public static k0_2 horizontalGradient(List list, float f, float f2, int i) {
        if ((i & 2) != 0) {
            f = 0.0f;
        }
        if ((i & 4) != 0) {
            f2 = Float.POSITIVE_INFINITY;
        }
        long jPack = ((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits(0.0f) & 0xffffffffL);
        long jPack2 = ((long) Float.floatToRawIntBits(f2) << 32) | (Float.floatToRawIntBits(0.0f) & 0xffffffffL);
        return new k0_2(list, null, jPack, jPack2, 0);
    }

    @Override
    public final Request authenticate(Route route, Response response) {
        return null;
    }

    /**
     * Sends ticket and ticketType to the logoff-ticket endpoint when the device is online;
     * otherwise closes the activity's dialog, shows the no-network dialog and reports failure
     * through the same callback, so the callback hears back on both paths.
     */
    public static void logoffTicket(BaseActivity activity, LogoffReq logoffReq, BaseApiCallback baseApiCallback) {
        HashMap map = new HashMap();
        map.put("ticket", logoffReq.ticket);
        map.put("ticketType", logoffReq.ticketType);
        if (MultiTypeHandler.isNetworkConnected(activity)) {
            Object proxy = NetworkProxy.instance;
            NetworkProxy.getAsync(activity, AndroidUtils.buildAccountUrl("/app/account/logoff-ticket"), map, baseApiCallback);
            // Returning here keeps the offline failure path from also running once the request has
            // started.
            return;
        }
        activity.dismissDialog();
        GslbHelper.networkDialog.showNoNetworkDialog(activity);
        BaseData baseData = new BaseData();
        // Code 1 with the network-unavailable message is how the callback tells this offline
        // failure apart.
        baseData.code = 1;
        baseData.message = activity.getString(R.string.xn_net_unavailable);
        baseApiCallback.postFailure(baseData);
    }

    // Rounds up to the next power of two, never below 4
    public static final int roundUpCapacity(int size) {
        int unusedState = SslHelper.state;
        // Subtracting one first keeps exact powers of two unchanged: 8 becomes 7, smears to 7 and
        // returns 8, while 5 becomes 4, smears to 7 and also returns 8. The shifts copy the
        // highest set bit into every lower bit.
        int n = size - 1;
        n |= n >>> 1;
        n |= n >>> 2;
        n |= n >>> 4;
        n |= n >>> 8;
        n |= n >>> 16;
        // Sizes 1 to 4 smear to at most 3, and zero or negative sizes leave n negative, so all of
        // them return 4. Sizes above 2^30 smear to Integer.MAX_VALUE and overflow to
        // Integer.MIN_VALUE at the return.
        if (n < 4) {
            return 4;
        }
        return n + 1;
    }

    /**
     * Passes caller-packed start and end offsets straight through, with no stops list.
     */
    public static k0_2 createGradient(List list, long j, long j2) {
        return new k0_2(list, null, j, j2, 0);
    }

    /**
     * Returns true when the "crypto" alias already holds both keys or a new pair was generated,
     * and false only if generation throws.
     */
    public static boolean ensureKeyPair() {
        try {
            KeyStore keyStore;
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            PrivateKey privateKey = (PrivateKey) keyStore.getKey("crypto", null);
            // A missing alias makes getCertificate return null and this call throw; the catch then
            // falls through to generating a new pair.
            PublicKey publicKey = keyStore.getCertificate("crypto").getPublicKey();
            if (privateKey != null && publicKey != null) {
                return true;
            }
        } catch (Exception unused) {}
        Calendar calendar = new GregorianCalendar();
        Calendar calendar2 = new GregorianCalendar();
        // Field 1 is Calendar.YEAR, so the certificate stays valid for 100 years from now.
        calendar2.add(1, 100);
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            // Purpose 3 combines the encrypt and decrypt flags, matching the PKCS#1 encryption
            // padding set below.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("crypto", 3);
            builder.setCertificateSubject(new X500Principal("CN=crypto"));
            builder.setEncryptionPaddings("PKCS1Padding");
            builder.setCertificateSerialNumber(BigInteger.valueOf(1337L));
            builder.setCertificateNotBefore(calendar.getTime());
            builder.setCertificateNotAfter(calendar2.getTime());
            keyPairGenerator.initialize(builder.build());
            // The keystore stores the generated pair under the alias, so the returned object is
            // not kept.
            keyPairGenerator.generateKeyPair();
            return true;
        } catch (Exception unused2) {
            return false;
        }
    }

    @Override
    public final Object createSignature(String str, Provider provider) throws NoSuchAlgorithmException {
        // A null provider falls back to the default provider search for the algorithm name.
        return provider == null ? Signature.getInstance(str) : Signature.getInstance(str, provider);
    }

    @Override
    public final String lookupName(String str, String str2) {
        return null;
    }

    @Override
    public final Object createList() {
        return new ArrayList();
    }

    public int resolveCode(int code) {
        // Only code 7 maps to 6; every other code, including negatives, maps to 3.
        if (code != 7) {
            return 3;
        }
        return 6;
    }

    /**
     * The first value registered for a key wins, and later registrations for the same key are
     * ignored.
     */
    public synchronized void registerHandler(int key, LoginView value) {
        HashMap handlers = HandlerRegistry.handlers;
        if (handlers.containsKey(key)) {
            return;
        }
        handlers.put(key, value);
    }

    @Override
    public void onSuccess(Object o) {
        // The result carries no data, so success is only logged.
        Void result = (Void) o;
        Log.d("com.palm.id.log", "startSmsRetriever onSuccess");
    }

    @Override
    public final Object get() {
        // Each kind loads its flag holder, then reads one measurement flag
        switch (kind) {
            case 18:
                x6_2.b.get();
                return (Boolean) z6_2.a.a();
            case 19:
                m6_2.b.get();
                return (Long) o6_2.w.a();
            case 20:
                m6_2.b.get();
                return (Long) o6_2.A.a();
            case 21:
                m6_2.b.get();
                // Narrows the Long flag to an int, so this kind returns a boxed Integer rather
                // than a Long.
                return (int) ((Long) o6_2.p.a()).longValue();
            case 22:
                n8_2.b.get();
                return (Long) p8_2.b.a();
            case 23:
                m6_2.b.get();
                return (Long) o6_2.G.a();
            case 24:
                m6_2.b.get();
                return (String) o6_2.B.a();
            case 25:
                m6_2.b.get();
                return (Long) o6_2.C.a();
            case 26:
                m6_2.b.get();
                return (String) o6_2.e.a();
            case 27:
                a9_2.b.get();
                return (Boolean) c9_2.c.a();
            case 28:
                a9_2.b.get();
                return (Boolean) c9_2.d.a();
            // Every kind not listed above, including 0, 3 and 8 from the constructors, lands here.
            default:
                t8_2.b.get();
                return (Boolean) v8_2.g.a();
        }
    }

    /**
     * Gives kind 8, which get() handles in its default branch.
     */
    public AccountUtils(int[] iArr, ValueAnimator valueAnimator) {
        this.kind = 8;
    }

    /**
     * Static synchronization makes concurrent first calls share a single kind-0 instance.
     */
    public static synchronized AccountUtils getInstance() {
        if (instance == null) {
            instance = new AccountUtils(0);
        }
        return instance;
    }
}
