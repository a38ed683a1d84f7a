/*
 * Keeps the app's sign-in state in memory: user id, user name, password digest, API credentials,
 * configuration and a state value. It mirrors that state to a private shared-preferences file. The
 * constructor loads the saved values and makes sure a device identifier exists. Each init, login,
 * logout or token-renewal method builds a request through ServicesManager and starts it
 * asynchronously. The request callbacks update the fields, write them all back through
 * saveStateToPrefs and then report to the caller's AuthenticatorListener. Login methods start only
 * from LOGGEDOUT or ANON_LOGGED and hold a progress state until a callback sets the outcome.
 */
package com.transsion.tecnospot.authentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import com.transsion.tecnospot.client.httprequest.Util;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.AccountInfo;
import com.transsion.tecnospot.model.beans.ConfigurationInfo;
import com.transsion.tecnospot.model.beans.InitData;
import com.transsion.tecnospot.model.beans.LoginFacebookResponse;
import com.transsion.tecnospot.model.beans.LoginInfo;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.LogoutServerRequest;
import com.transsion.tecnospot.utils.ForumPasswordHelper;
import com.transsion.tecnospot.utils.ServicesManager;
import com.transsion.tecnospot.utils.SharedPreferencesHelper;
import com.transsion.tecnospot.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.Random;
import java.util.UUID;

/**
 * Implementation of asynchronous auth actions.
 * <p/>
 * See {@link com.transsion.tecnospot.authentication.IAuthenticator} interface for all the
 * allowed actions.
 *
 * @see com.transsion.tecnospot.authentication.IAuthenticator
 */
public class Authenticator implements IAuthenticator {
    protected static final String TAG = Authenticator.class.getName();
    /**
     * Name of the private preferences file that holds every key below; retrieveStateFromPrefs
     * reads it and the savePreference overloads write it.
     */
    private static final String PREFS_NAME = "VBULLETIN_PREFERENCES";
    /**
     * Each key pairs one field with its stored value; renaming a key leaves values already saved
     * on a device unread, so those fields fall back to their defaults on the next start.
     */
    private static final String KEY_USERNAME = "userName";
    private static final String KEY_USERID = "userId";
    private static final String KEY_MD5PASSWORD = "md5Password";
    private static final String KEY_AUTHSTATE = "authState";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_AUTH_SESSION = "authSession";
    private static final String KEY_AUTH_SECRET = "authSecret";
    private static final String KEY_AUTH_APICLIENTID = "authApiClientId";
    private static final String KEY_AUTH_APIACCESSTOKEN = "authApiAccessToken";
    private static final String KEY_CONFIG_INFO = "configurationInfo";
    /**
     * Client and platform identifiers are sent with every init and token-renewal request, together
     * with clientVersion and deviceId.
     */
    private static final String CLIENT_NAME = "vBMobile";
    private static final String PLATFORM_VERSION = Build.VERSION.RELEASE;
    private static final String PLATFORM_NAME = "Android";
    /**
     * User id that marks no signed-in user; it is the default when nothing is saved and the value
     * written back on anonymous login and logout.
     */
    private static final String ZERO_STR = "0";
    /**
     * Static and overwritten by every constructor call from the package's versionName, or set to
     * an empty string when the package cannot be found.
     */
    private static String clientVersion;

    /**
     * Static, so it is shared by all instances; retrieveStateFromPrefs resets it to the saved
     * value, or null on first run, before the constructor fills it in.
     */
    private static String deviceId;
    private ConfigurationInfo configurationInfo;
    private String userId = ZERO_STR;
    private String md5Password;
    private String userName;
    /**
     * Holds client id, access token, secret and session; init and renewal replace the whole
     * object, while logins change only the session.
     */
    private AuthenticationInfo authenticationInfo;
    private Context context;

    /**
     * Gates the login methods and drives hasAccessToken, isAnonymous and isUserLogged; it is
     * persisted by its enum name.
     */
    private AuthState authState;

    /**
     * Order matters: retrieveStateFromPrefs overwrites the static deviceId with the saved value,
     * so the identifier must be generated afterwards or it would be replaced by null.
     */
    public Authenticator(Context context) {
        this.context = context;

        try {
            clientVersion = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            clientVersion = "";
        }

        retrieveStateFromPrefs();

        if (deviceId == null) {
            // A newly generated id reaches the preferences only at the next saveStateToPrefs;
            // until then a later constructor regenerates it.
            deviceId = getDeviceId(context);
        }
    }

    /**
     * Sends client name, version, platform and deviceId in an init request; the listener receives
     * InitData with fresh credentials and configuration.
     */
    private void apiInit(IServerRequest.ServerRequestListener<InitData> listener) {
        synchronized (this) {
            ServicesManager.getServerRequestBuilder().buildApiInitServerRequest(listener, CLIENT_NAME,
                    clientVersion, PLATFORM_NAME, PLATFORM_VERSION, deviceId).asyncExecute();
        }
    }

    /**
     * Prefers the platform's ANDROID_ID after trimming and zero normalisation, and falls back to
     * the installation-file UUID when the value is null or zero. For example, "  000 " trims to
     * "000", parses to 0, becomes "0" and so triggers the fallback.
     */
    private static String getDeviceId(Context context) {
        synchronized (Authenticator.class) {
            if (deviceId == null) {
                deviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                deviceId = normalizeZeroId(deviceId);

                if (deviceId == null || ZERO_STR.equals(deviceId)) {
                    deviceId = getRandomUuid(context);
                }
            }

            return deviceId;
        }
    }

    /**
     * The first call writes a random UUID to a file named "installation" in the app's internal
     * files directory. Later calls read the same text back, so the id survives restarts until app
     * data is removed. Any I/O failure instead yields the hex form of a random long, which is not
     * stored and differs per call.
     */
    private static String getRandomUuid(Context context) {
        synchronized (Authenticator.class) {
            String result = null;
            File installation = new File(context.getFilesDir(), "installation");

            try {
                if (!installation.exists()) {
                    FileOutputStream out = new FileOutputStream(installation);
                    result = UUID.randomUUID().toString();
                    out.write(result.getBytes());
                    out.close();
                } else {
                    RandomAccessFile f = new RandomAccessFile(installation, "r");
                    // The file length is cast to int and the whole file is read, so the stored
                    // text comes back exactly as written.
                    byte[] bytes = new byte[(int) f.length()];
                    f.readFully(bytes);
                    f.close();
                    result = new String(bytes);
                }
            } catch (Exception e) {
                result = Long.toHexString(new Random().nextLong());
            }

            return result;
        }
    }

    /**
     * Uses MODE_PRIVATE, so only this app can read the stored credentials.
     */
    private static SharedPreferences getSharedPreference(final Context context) {
        synchronized (Authenticator.class) {
            return context.getSharedPreferences(PREFS_NAME,
                    Context.MODE_PRIVATE);
        }
    }

    /**
     * Returns null for null and "0" for any trimmed string that parses as zero, such as "00". Any
     * other trimmed input is returned as is, including non-numeric text like "abc", where
     * parseLong throws and the catch hands the value back.
     */
    private static String normalizeZeroId(String saved) {
        // if null, return null
        if (saved == null) {
            return null;
        } else {
            // trim the value
            saved = saved.trim();

            // if "0" or "0" + some padding, return "0"
            long id;

            try {
                id = Long.parseLong(saved);
                if (id == 0) {
                    return ZERO_STR;
                }
            } catch (Exception e) {
                // anything is thrown, return the input
                return saved;
            }

            // normal value
            return saved;
        }
    }

    /**
     * Defaults: userId "0", name, password digest and all credential parts null, configuration
     * null when absent, and authState LOGGEDOUT. The state string goes through AuthState.valueOf,
     * which throws IllegalArgumentException for a stored name that is not an enum constant, so
     * enum constants must keep their names.
     */
    private synchronized void retrieveStateFromPrefs() {
        final SharedPreferences prefs = getSharedPreference(context);
        this.userId = prefs.getString(KEY_USERID, ZERO_STR);
        this.md5Password = prefs.getString(KEY_MD5PASSWORD, null);
        this.userName = prefs.getString(KEY_USERNAME, null);
        // AuthenticationInfo takes client id, access token, secret and session in that order,
        // matching the four stored keys.
        authenticationInfo = new AuthenticationInfo(prefs.getString(KEY_AUTH_APICLIENTID, null), prefs
                .getString(KEY_AUTH_APIACCESSTOKEN, null), prefs.getString(KEY_AUTH_SECRET, null), prefs
                .getString(KEY_AUTH_SESSION, null));
        // The configuration is stored as an object preference through SharedPreferencesHelper
        // rather than as a plain string.
        Object object = SharedPreferencesHelper.getObjectPreference(context, KEY_CONFIG_INFO, null);
        if (object != null)
            this.configurationInfo = (ConfigurationInfo) object;
        else
            this.configurationInfo = null;
        // set the default state to logged out
        this.authState = AuthState.valueOf(prefs.getString(KEY_AUTHSTATE,
                AuthState.LOGGEDOUT.toString()));
        // Null on first run, which is why the constructor checks deviceId after this call.
        deviceId = prefs.getString(KEY_DEVICE_ID, null);
    }

    /**
     * Each overload opens its own editor and calls commit(), which writes to disk synchronously,
     * so saveStateToPrefs performs one disk write per key.
     */
    private static void savePreference(final Context context,
                                       final String key, final int value) {
        synchronized (Authenticator.class) {
            final SharedPreferences.Editor editor = getSharedPreference(context).edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    private static void savePreference(final Context context,
                                       final String key, final String value) {
        synchronized (Authenticator.class) {
            final SharedPreferences.Editor editor = getSharedPreference(context).edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    private static void savePreference(final Context context,
                                       final String key, final boolean value) {
        synchronized (Authenticator.class) {
            final SharedPreferences.Editor editor = getSharedPreference(context).edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * Writes every field back. It dereferences authState and authenticationInfo, so both must be
     * non-null whenever it runs.
     */
    private void saveStateToPrefs() {
        synchronized (this) {
            savePreference(context, KEY_USERID, this.userId);
            savePreference(context, KEY_MD5PASSWORD, this.md5Password);
            savePreference(context, KEY_USERNAME, this.userName);
            savePreference(context, KEY_AUTHSTATE, this.authState.toString());
            savePreference(context, KEY_AUTH_APIACCESSTOKEN,
                    authenticationInfo.getApiAccessToken());
            savePreference(context, KEY_AUTH_APICLIENTID,
                    authenticationInfo.getApiClientId());
            savePreference(context, KEY_AUTH_SECRET, authenticationInfo
                    .getSecret());
            // An empty or null session is not written, so the session saved earlier stays in the
            // preferences; for example, a logout returning an empty session keeps the old stored
            // one.
            if (!StringUtils.isEmpty(authenticationInfo.getSession()))
                savePreference(context, KEY_AUTH_SESSION, authenticationInfo
                        .getSession());
            // Persisting deviceId lets later constructors load it instead of generating a new one.
            savePreference(context, KEY_DEVICE_ID, deviceId);
            SharedPreferencesHelper.setPreference(context,
                    KEY_CONFIG_INFO, configurationInfo);
        }
    }

    /**
     * Runs init in any state; InitListener then sets ANON_LOGGED on success, or LOGGEDOUT on
     * cancel or error.
     */
    @Override
    public void appInit(AuthenticatorListener listener) {
        synchronized (this) {
            apiInit(new InitListener(listener));
        }
    }

    @Override
    public AuthenticationInfo getAuthenticationInfo() {
        synchronized (this) {
            return authenticationInfo;
        }
    }

    @Override
    public ConfigurationInfo getConfigurationInfo() {
        synchronized (this) {
            return configurationInfo;
        }
    }

    @Override
    public String getUserId() {
        return userId;
    }

    /**
     * Changes only memory; the value is stored at the next saveStateToPrefs.
     */
    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Same as setUserId: in memory only until the next save.
     */
    @Override
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String getUsername() {
        synchronized (this) {
            return this.userName;
        }
    }

    /**
     * True for ANON_LOGGED and LOGGED only. Every progress state returns false, even while older
     * credentials are still held.
     */
    @Override
    public boolean hasAccessToken() {
        synchronized (this) {
            return (this.authState == AuthState.ANON_LOGGED || this.authState == AuthState.LOGGED);
        }
    }

    @Override
    public boolean isAnonymous() {
        synchronized (this) {
            return this.authState == AuthState.ANON_LOGGED;
        }
    }

    @Override
    public boolean isUserLogged() {
        synchronized (this) {
            return this.authState == AuthState.LOGGED;
        }
    }

    /**
     * Returns silently, without calling the listener, when the state is neither LOGGEDOUT nor
     * ANON_LOGGED, for example during another login.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public synchronized void login(final AuthenticatorListener authenticatorListener,
                                   String username, String password) {
        if (this.authState != AuthState.LOGGEDOUT
                && this.authState != AuthState.ANON_LOGGED)
            return;
        // The progress state makes any further login, anonymous login or external-token login call
        // return early until a callback sets a final state.
        this.authState = AuthState.LOGIN_PROGRESS;
        ServicesManager.getServerRequestBuilder().buildLoginServerRequest(
                new IServerRequest.ServerRequestListener<LoginInfo>() {
                    private final String TAG = Authenticator.TAG + "-inner-login";

                    @Override
                    public void onServerRequestCanceled() {
                        // Cancel and error both end in ANON_LOGGED, even when the attempt began
                        // from LOGGEDOUT.
                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                        authenticatorListener.onCanceled();
                        saveStateToPrefs();
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        Log.e(TAG, "Method onServerRequestError called, error: "
                                + error.getLogMessage());
                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                        authenticatorListener.onError(error);
                        saveStateToPrefs();
                    }

                    @Override
                    public void onServerRequestSuccess(LoginInfo loginInfo) {
                        // ForumPasswordHelper.Passwords is cleared before the new user's id, name
                        // and session are stored.
                        ForumPasswordHelper.Passwords.clear();
                        synchronized (Authenticator.this) {
                            Authenticator.this.userId = loginInfo.getIdentifier();
                            Authenticator.this.userName = loginInfo.getUsername();
                            Authenticator.this.authenticationInfo
                                    .setSession(loginInfo.getSession());
                            Authenticator.this.authState = AuthState.LOGGED;
                            saveStateToPrefs();
                        }
                        // The listener is called after the state is saved, so it already sees the
                        // logged-in values.
                        authenticatorListener.onSuccess();
                    }
                }, username, password).asyncExecute();
    }

    /**
     * Unlike the three-argument overload, this stores the user name and a digest of the password
     * before sending. A null or empty password becomes "", and otherwise
     * Util.md5StringToHtmlEntity produces the value sent to the server. renewAccessToken reuses
     * that value later for a logged-in user.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public synchronized void login(final AuthenticatorListener authenticatorListener,
                                   String username, String password, String securityToken, String reCaptcha, String challengeToken) {
        if (this.authState != AuthState.LOGGEDOUT
                && this.authState != AuthState.ANON_LOGGED)
            return;
        this.authState = AuthState.LOGIN_PROGRESS;
        this.userName = username;
        if (password == null || "".equals(password))
            this.md5Password = "";
        else
            this.md5Password = Util.md5StringToHtmlEntity(password);
        ServicesManager.getServerRequestBuilder().buildLoginServerRequest(
                new IServerRequest.ServerRequestListener<LoginInfo>() {
                    private final String TAG = Authenticator.TAG + "-inner-login";

                    @Override
                    public void onServerRequestCanceled() {
                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                        authenticatorListener.onCanceled();
                        saveStateToPrefs();
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        Log.e(TAG, "Method onServerRequestError called, error: "
                                + error.getLogMessage());
                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                        authenticatorListener.onError(error);
                        saveStateToPrefs();
                    }

                    @Override
                    public void onServerRequestSuccess(LoginInfo loginInfo) {
                        // Passwords are cleared even when loginInfo turns out to be null.
                        ForumPasswordHelper.Passwords.clear();
                        synchronized (Authenticator.this) {
                            // A null response is handled as a cancellation: state ANON_LOGGED,
                            // onCanceled and a save. The user name keeps the value passed in,
                            // since this path does not take it from the response.
                            if (loginInfo != null) {
                                Authenticator.this.userId = loginInfo.getIdentifier();
                                Authenticator.this.authenticationInfo
                                        .setSession(loginInfo.getSession());
                                Authenticator.this.authState = AuthState.LOGGED;
                                saveStateToPrefs();
                                authenticatorListener.onSuccess();
                            } else
                                onServerRequestCanceled();
                        }
                    }
                }, username, this.md5Password, securityToken, reCaptcha, challengeToken, null).asyncExecute();
    }

    /**
     * Moves to ANON_PROGRESS and runs init. Failure goes through InitListener and ends in
     * LOGGEDOUT. Success replaces credentials and configuration and resets the user id to "0".
     */
    @Override
    public void loginAnonymous(AuthenticatorListener authenticatorListener) {
        synchronized (this) {
            if (this.authState != AuthState.LOGGEDOUT
                    && this.authState != AuthState.ANON_LOGGED)
                return;
            this.authState = AuthState.ANON_PROGRESS;
            apiInit(new InitListener(authenticatorListener) {
                @Override
                public void onServerRequestSuccess(InitData initData) {
                    synchronized (Authenticator.this) {
                        Authenticator.this.authenticationInfo = initData
                                .getAuthenticationInfo();
                        Authenticator.this.configurationInfo = initData
                                .getConfigurationInfo();
                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                        Authenticator.this.userId = ZERO_STR;
                        saveStateToPrefs();
                    }
                    // Reaches the caller's listener through the field InitListener keeps.
                    super.authenticatorListener.onSuccess();
                }
            });
        }
    }

    /**
     * Exchanges an external access token for a forum session. From LOGGEDOUT it first runs init to
     * obtain API credentials and sends the login request only from the init success callback. From
     * ANON_LOGGED it sends the login request at once.
     */
    @Override
    public void loginFacebook(final AuthenticatorListener authenticatorListener, final String accessToken) {
        if (this.authState != AuthState.LOGGEDOUT
                && this.authState != AuthState.ANON_LOGGED)
            return;

        // Read before authState is changed to LOGIN_PROGRESS on the next line; checked afterwards,
        // it would always be false.
        final boolean req_init = this.authState == AuthState.LOGGEDOUT;
        this.authState = AuthState.LOGIN_PROGRESS;
        final ServerRequest request =
                ServicesManager.getServerRequestBuilder().buildLoginFacebookServerRequest(accessToken,
                        new IServerRequest.ServerRequestListener<LoginFacebookResponse>() {
                            private final String TAG = Authenticator.TAG + "-inner-loginFacebook";

                            @Override
                            public void onServerRequestError(AppError error) {
                                Log.e(TAG, "Method onServerRequestError called, error: "
                                        + error.getLogMessage());
                                // Here the state is saved before the listener hears of the error.
                                Authenticator.this.authState = AuthState.ANON_LOGGED;
                                saveStateToPrefs();
                                authenticatorListener.onError(error);
                            }

                            @Override
                            public void onServerRequestCanceled() {
                                Authenticator.this.authState = AuthState.ANON_LOGGED;
                                authenticatorListener.onCanceled();
                                saveStateToPrefs();
                            }

                            @Override
                            public void onServerRequestSuccess(LoginFacebookResponse result) {
                                synchronized (Authenticator.this) {
                                    // User id, name and session come from the response; the stored
                                    // password digest is left unchanged.
                                    Authenticator.this.userId = result.getUserid();
                                    Authenticator.this.userName = result.getUsername();
                                    Authenticator.this.authenticationInfo.setSession(result.getSessionhash());
                                    Authenticator.this.authState = AuthState.LOGGED;
                                    saveStateToPrefs();
                                }
                                authenticatorListener.onSuccess();
                            }
                        });

        // If init is canceled or fails, InitListener sets LOGGEDOUT and notifies the listener, and
        // the login request is never sent.
        if (req_init) {
            apiInit(new InitListener(authenticatorListener) {
                private final String TAG = Authenticator.TAG + "-inner-apiInit";

                // Stores the init credentials and sets ANON_LOGGED without saving. The login
                // callbacks then set the final state and write everything.
                @Override
                public void onServerRequestSuccess(InitData initData) {
                    synchronized (this) {
                        Authenticator.this.authenticationInfo = initData
                                .getAuthenticationInfo();
                        Authenticator.this.configurationInfo = initData
                                .getConfigurationInfo();
                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                    }
                    request.asyncExecute();
                }
            });
        } else
            request.asyncExecute();
    }

    /**
     * There is no state check or progress state. Pending requests are cancelled, then the logout
     * request is sent. Cancel or error only notify the listener and leave all state unchanged.
     */
    @Override
    public void logout(final AuthenticatorListener listener) {
        synchronized (this) {
            LogoutServerRequest req = ServicesManager.getServerRequestBuilder()
                    .buildLogoutServerRequest(
                            new IServerRequest.ServerRequestListener<LoginInfo>() {
                                private final String TAG = Authenticator.TAG + "-inner-logout";

                                @Override
                                public void onServerRequestCanceled() {
                                    listener.onCanceled();
                                }

                                @Override
                                public void onServerRequestError(AppError error) {
                                    Log.e(TAG, "Method onServerRequestError called, error: "
                                            + error.getLogMessage());
                                    listener.onError(error);
                                }

                                @Override
                                public void onServerRequestSuccess(LoginInfo loginInfo) {
                                    // On success the user becomes a guest: id "0", name "Guest",
                                    // no password digest, and state ANON_LOGGED. The access token
                                    // and session are taken from the response, and a "needLogin"
                                    // flag is stored as true.
                                    ForumPasswordHelper.Passwords.clear();
                                    synchronized (this) {
                                        Authenticator.this.authState = AuthState.ANON_LOGGED;
                                        Authenticator.this.userId = ZERO_STR;
                                        Authenticator.this.userName = "Guest";
                                        Authenticator.this.md5Password = null;
                                        Authenticator.this.authenticationInfo
                                                .setApiAccessToken(loginInfo.getIdentifier());
                                        Authenticator.this.authenticationInfo
                                                .setSession(loginInfo.getSession());
                                        saveStateToPrefs();
                                        SharedPreferencesHelper.setPreference(context, "needLogin", true);
                                    }
                                    listener.onSuccess();
                                }
                            });
            // This runs before req.asyncExecute(), so the cancellation is issued before the logout
            // request is started.
            ServerRequest.cancelAllRequests();
            req.asyncExecute();
        }
    }

    /**
     * Sends the stored name and password digest only when isUserLogged is true; otherwise both are
     * null and the renewal is anonymous. Success replaces credentials and configuration and saves
     * them but leaves authState as it was.
     */
    @Override
    public void renewAccessToken(final AuthenticatorListener listener) {
        synchronized (this) {
            String mName = null;
            String mPassword = null;
            // isUserLogged locks this again, which is allowed because Java monitors are reentrant.
            if (isUserLogged()) {
                mName = this.userName;
                mPassword = this.md5Password;
            }
            // get the new auth id
            ServicesManager.getServerRequestBuilder().buildAccessTokenRenewalServerRequest(
                    new IServerRequest.ServerRequestListener<InitData>() {
                        private final String TAG = Authenticator.TAG
                                + "-inner-token-renewal";

                        public void onServerRequestCanceled() {
                            listener.onCanceled();
                        }

                        public void onServerRequestSuccess(InitData initData) {
                            synchronized (this) {
                                Authenticator.this.authenticationInfo = initData
                                        .getAuthenticationInfo();
                                // save config info
                                Authenticator.this.configurationInfo = initData
                                        .getConfigurationInfo();
                                saveStateToPrefs();
                            }
                            listener.onSuccess();
                        }

                        public void onServerRequestError(AppError error) {
                            Log.e(TAG, error.getLogMessage());
                            listener.onError(error);
                        }
                    }, CLIENT_NAME, clientVersion, PLATFORM_NAME,
                    PLATFORM_VERSION, deviceId, mName, mPassword).asyncExecute();
        }
    }

    /**
     * The request is started with asyncExecute, so this returns before any result arrives and
     * gives the caller no outcome. Success updates state only when initData is non-null, errors
     * are only logged, and cancellation does nothing.
     */
    @SuppressWarnings("rawtypes")
    @Override
    public void renewAccessTokenSync() {
        synchronized (this) {
            try {
                String mName = null;
                String mPassword = null;
                if (isUserLogged()) {
                    mName = this.userName;
                    mPassword = this.md5Password;
                }
                // get the new auth id
                ServicesManager.getServerRequestBuilder().buildAccessTokenRenewalServerRequest(
                        new IServerRequest.ServerRequestListener<InitData>() {
                            private final String TAG = Authenticator.TAG
                                    + "-inner-token-renewal";

                            public void onServerRequestCanceled() {
                            }

                            public void onServerRequestSuccess(InitData initData) {
                                synchronized (this) {
                                    if (initData != null) {
                                        Authenticator.this.authenticationInfo = initData
                                                .getAuthenticationInfo();
                                        // save config info
                                        Authenticator.this.configurationInfo = initData
                                                .getConfigurationInfo();
                                        saveStateToPrefs();
                                    }
                                }
                            }

                            public void onServerRequestError(AppError error) {
                                Log.e(TAG, error.getLogMessage());
                            }
                        }, CLIENT_NAME, clientVersion, PLATFORM_NAME,
                        PLATFORM_VERSION, deviceId, mName, mPassword).asyncExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Replaces the whole credential object in memory; it is persisted only by the next
     * saveStateToPrefs.
     */
    public void setAuthenticationInfo(AuthenticationInfo authenticationInfo) {
        synchronized (this) {
            this.authenticationInfo = authenticationInfo;
        }
    }

    /**
     * Builds a new AuthenticationInfo from the four parts, in the same order the constructor uses
     * in retrieveStateFromPrefs.
     */
    @Override
    public void setAuthenticationInfo(String apiClientId,
                                      String apiAccessToken, String secret, String session) {
        synchronized (this) {
            authenticationInfo = new AuthenticationInfo(apiClientId,
                    apiAccessToken, secret, session);
        }
    }

    /**
     * In memory only; stored at the next save.
     */
    @Override
    public void setConfigurationInfo(ConfigurationInfo configurationInfo) {
        this.configurationInfo = configurationInfo;
    }

    /**
     * Copies id and name from AccountInfo but sets ANON_LOGGED, not LOGGED. So isUserLogged stays
     * false, hasAccessToken becomes true, and renewal sends no credentials. Nothing is written to
     * the preferences.
     */
    @Override
    public void setAccountLoginStatus(AccountInfo accountInfo) {
        this.userId = accountInfo.mUserId;
        this.userName = accountInfo.mName;
        this.authState = AuthState.ANON_LOGGED;
    }

    /**
     * In memory only. LOGGEDOUT lets every login method start again, and the external-token login
     * will then run init first.
     */
    @Override
    public void setAccountLogoutStatus() {
        this.authState = AuthState.LOGGEDOUT;
    }

    /**
     * The AuthState (Authentication State) showing the state that the
     * Authenticator is currently in.
     */
    private enum AuthState {
        /**
         * Constant names are stored as strings and read back with valueOf, so renaming a constant
         * stops older saved states from loading.
         */
        ANON_LOGGED, ANON_PROGRESS, LOGGED, LOGGEDOUT, LOGIN_PROGRESS, LOGOUT_PROGRESS, RENEW_PROGRESS
    }

    /**
     * Shared handler for init requests. Cancel and error reset the state to LOGGEDOUT and save
     * before telling the caller. Anonymous and external-token logins subclass it to override the
     * success path.
     */
    private class InitListener implements IServerRequest.ServerRequestListener<InitData> {
        private final String TAG = InitListener.class.getName();
        /**
         * Package-visible so that subclasses can notify the caller through
         * super.authenticatorListener.
         */
        AuthenticatorListener authenticatorListener;

        public InitListener(AuthenticatorListener authenticatorListener) {
            this.authenticatorListener = authenticatorListener;
        }

        @Override
        public void onServerRequestCanceled() {
            // Saving LOGGEDOUT means the next start also begins logged out, whatever state was
            // stored before.
            Authenticator.this.authState = AuthState.LOGGEDOUT;
            saveStateToPrefs();
            authenticatorListener.onCanceled();
        }

        @Override
        public void onServerRequestError(AppError error) {
            Log.e(TAG, "Method onServerRequestCanceled called, error: "
                    + error.getLogMessage());
            Authenticator.this.authState = AuthState.LOGGEDOUT;
            saveStateToPrefs();
            authenticatorListener.onError(error);
        }

        @Override
        public void onServerRequestSuccess(InitData initData) {
            // Stores the init credentials and configuration, marks the state anonymous and saves,
            // then notifies the caller outside the block.
            synchronized (this) {
                Authenticator.this.authenticationInfo = initData
                        .getAuthenticationInfo();
                // save config info
                Authenticator.this.configurationInfo = initData
                        .getConfigurationInfo();
                Authenticator.this.authState = AuthState.ANON_LOGGED;
                saveStateToPrefs();
            }
            authenticatorListener.onSuccess();
        }
    }

}
