package account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import request.RequestParams;

/**
 * The account SDK's store, kept in the "AccountPrefs" preferences: the signed-in account
 * (AccountRes), its tokens (Config), and the device's RSA key pair, which the server learns by
 * keyId through /sdk/config/apply-key before the first login. Each request gets a fresh
 * RequestParams key.
 */
public final class AccountApi {

    public static final AccountApi instance = new AccountApi();

    private static final String PREFS = "AccountPrefs";
    private static final String KEY_ACCOUNT = "account_info";
    private static final String KEY_TOKEN = "key_token";
    private static final String KEY_REFRESH_TOKEN = "key_refresh_token";
    private static final String KEY_PUBLIC = "key_public";
    private static final String KEY_PRIVATE = "key_private";
    private static final String KEY_ID = "key_id";
    private static final String KEY_APPLIED = "key_applied";

    /** The context of the device's secure key store; null without the vendor security service. */
    public Context secureStore;
    private Config config;

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in account, or null. */
    public AccountRes getAccount(Context context) {
        String json = prefs(context).getString(KEY_ACCOUNT, "");
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AccountRes.class);
    }

    public void saveAccount(Context context, AccountRes account) {
        prefs(context).edit().putString(KEY_ACCOUNT, account == null ? "" : new Gson().toJson(account)).apply();
    }

    /** Forgets the account and its tokens. */
    public void clearAccount(Context context) {
        prefs(context).edit().remove(KEY_ACCOUNT).remove(KEY_TOKEN).remove(KEY_REFRESH_TOKEN).apply();
        config = null;
    }

    public void saveToken(Context context, String token, String refreshToken) {
        prefs(context).edit().putString(KEY_TOKEN, token).putString(KEY_REFRESH_TOKEN, refreshToken).apply();
        loadConfig(context);
    }

    /** Reads the stored tokens into getConfig(). */
    public void loadConfig(Context context) {
        SharedPreferences prefs = prefs(context);
        String token = prefs.getString(KEY_TOKEN, "");
        if (TextUtils.isEmpty(token)) {
            config = null;
            return;
        }
        Config loaded = new Config();
        loaded.token = token;
        loaded.refreshToken = prefs.getString(KEY_REFRESH_TOKEN, "");
        config = loaded;
    }

    /** The tokens as loadConfig last read them; null when none are stored. */
    public Config getConfig() {
        return config;
    }

    /** Whether the server has accepted this device's key. */
    public boolean hasAppliedKey(Context context) {
        return prefs(context).getBoolean(KEY_APPLIED, false);
    }

    public void setKeyApplied(Context context) {
        prefs(context).edit().putBoolean(KEY_APPLIED, true).apply();
    }

    /** The device's public key (X.509, Base64); the pair is made on first use. */
    public String getPublicKey(Context context) {
        SharedPreferences prefs = prefs(context);
        String publicKey = prefs.getString(KEY_PUBLIC, "");
        if (!TextUtils.isEmpty(publicKey)) {
            return publicKey;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            prefs.edit()
                    .putString(KEY_PUBLIC, publicKey)
                    .putString(KEY_PRIVATE, Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .putString(KEY_ID, UUID.randomUUID().toString())
                    .putBoolean(KEY_APPLIED, false)
                    .apply();
            return publicKey;
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** The id the server knows the device's key by. */
    public String getKeyId(Context context) {
        getPublicKey(context);
        return prefs(context).getString(KEY_ID, "");
    }

    public RequestParams newRequestParams() {
        return new RequestParams();
    }

    /** The name of the app the account SDK runs in. */
    public String appName(Context context) {
        Context app = context.getApplicationContext();
        return String.valueOf(app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
    }
}
