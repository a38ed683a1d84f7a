package com.transsion.tecnospot.authentication;

import com.transsion.tecnospot.client.httprequest.AuthenticationInfo;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.AccountInfo;
import com.transsion.tecnospot.model.beans.ConfigurationInfo;

/**
 * Interface for all the allowed auth actions.
 *
 * @see com.transsion.tecnospot.authentication.Authenticator
 */
public interface IAuthenticator {
    /**
     * Implements an app initialization
     */
    @SuppressWarnings("rawtypes")
    void appInit(AuthenticatorListener authenticatorListener);

    /**
     * @return AuthenticationInfo variable
     */
    AuthenticationInfo getAuthenticationInfo();

    void setAuthenticationInfo(String apiClientId, String apiAccessToken,
                               String secret, String session);

    /**
     * @return ConfigurationInfo variable
     */
    ConfigurationInfo getConfigurationInfo();

    void setConfigurationInfo(ConfigurationInfo configurationInfo);

    /**
     * Method used to get current's user ID.
     * It has a default value, which is 0
     *
     * @return userId
     */
    String getUserId();

    void setUserId(String userId);

    void setUserName(String userName);

    /**
     * @return current's username, Guest or userName.
     */
    String getUsername();

    /**
     * @return if auth state is in logged state or anonymous logged state
     */
    boolean hasAccessToken();

    /**
     * @return if current auth state is in anonymous logged state.
     */
    boolean isAnonymous();

    /**
     * @return if current auth state is in logged state.
     */
    boolean isUserLogged();

    /**
     * Method for login authentication with username and password.
     */
    @SuppressWarnings("rawtypes")
    void login(final AuthenticatorListener authenticatorListener,
               String username, String password);

    void login(final AuthenticatorListener authenticatorListener,
               String username, String password,
               String securityToken, String reCaptcha, String challengeToken);

    void loginAnonymous(final AuthenticatorListener authenticatorListener);

    /**
     * @param authenticatorListener Listener for Asynchronous operations
     * @param accessToken           Facebook returning access token
     */
    void loginFacebook(final AuthenticatorListener authenticatorListener, final String accessToken);

    void logout(final AuthenticatorListener listener);

    void renewAccessToken(final AuthenticatorListener listener);

    void renewAccessTokenSync();


    void setAccountLoginStatus(AccountInfo accountInfo);

    void setAccountLogoutStatus();


    interface AuthenticatorListener {

        void onSuccess();

        void onError(AppError error);

        void onCanceled();
    }
}
