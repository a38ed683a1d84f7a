/*
 * Drives the personal-info screen. Each method shows a loading dialog, builds a request, and hands
 * a callback to the network layer. The callbacks then write results back into this object's public
 * fields and refresh the activity held in b_3. The gender, birthday, full-name and signature
 * updates share one path: parameters go through CommReq.generateReq to
 * "/sdk/account/update-profile-crypt". When the network is down, the callback is failed with code
 * 1 instead. Username changes post plain parameters to "/sdk/account/username-change". Reads and
 * generic profile edits go through accountApi, and address lists go through kit. Most callbacks
 * check m() first, because the activity may be gone when a reply arrives.
 */
package app.account.profile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import account.AccountApi;
import app.network.BaseApiCallback;
import app.core.CoreUtils;
import app.network.NetworkProxy;
import app.util2.AndroidUtils;
import gslb.GslbHelper;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.CommReq;
import com.transsion.xuanniao.account.model.data.CountryData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.network.MainHandler;

public final class PersonInfoPresenter {
        /**
         * Set once in the constructor; no method shown here reads it.
         */
        public final int type;
        /** The screen, while it lives. */
        public PersonInfoActivity b_3;
        public String state;
        public String newState;
        public String newCountryCode;
        public String newNickname;
        /**
         * Set only after a successful avatar upload in checkFileSize, just before the new URL is
         * submitted.
         */
        public String avatarUrl;
        public String pendingValue;
        public String fullName;
        /**
         * Read by onPasswordVerified, which copies it into username before sending.
         */
        public String accountId;
        public String countryCode;
        /**
         * Filled by CountryLoadCallback when the country list arrives.
         */
        public CountryData country;
        public ArrayList items;
        /**
         * The name sent by updateUsername. UsernameChangeCallback writes it into accountRes on
         * success.
         */
        public String username;

        public final PersonInfoActivity getActivity() {
            return b_3;
        }

        /** Whether the screen still lives. */
        public final boolean m() {
            return b_3 != null;
        }

        /**
         * Used for profile reads (getProfile) and generic profile edits (updateProfile).
         */
        public account.request.AccountRequests accountApi;
        /**
         * Used only for the address list in queryNetworkInfo.
         */
        public account.api.AccountRequests kit;
        /**
         * Cached profile. fetchAccountInfo uses null here to choose between a visible first load
         * and a quiet refresh.
         */
        public AccountRes accountRes;

        /**
         * Sends one field, e.g. gender 2 becomes {"gender": 2}. Success and failure are handled by
         * GenderUpdateCallback.
         */
        public final void updateGender(int gender) {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            HashMap<String, Object> params = new HashMap<>();
            params.put("gender", gender);
            try {
                PersonInfoActivity activity = getActivity();
                BaseApiCallback callback = new GenderUpdateCallback(this, getActivity(), gender);
                // The fresh request parameters are stored on callback.call and passed to
                // generateReq in the same expression, so the callback holds the parameters its
                // request was built from.
                Object request = CommReq.generateReq(activity, callback.call = AccountApi.instance.newRequestParams(), params);
                // Only when the network is available does the request go out; postAsync returns at
                // once, and the callback later closes the dialog.
                if (CoreUtils.isNetworkAvailable(activity)) {
                    NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), request, callback);
                    return;
                }
                // No network: the dialog is closed and a no-network dialog is shown. A synthetic
                // failure with code 1 then goes to the callback, so its failure handling runs as
                // for a server error.
                activity.dismissDialog();
                GslbHelper.handler.showNoNetworkDialog(activity);
                BaseData data = new BaseData();
                data.code = 1;
                data.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(data);
            } catch (Exception e) {
                e.printStackTrace();
                // The activity may be gone by the time an exception is thrown, so it is checked
                // before showing the toast.
                if (!m()) {
                    return;
                }
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }

        }

        /**
         * The token argument is not read. With no cached account, the loading dialog is shown and
         * the request goes out every time. With an account cached, the request is sent only when
         * the active network has a Wi-Fi, cellular, VPN or Ethernet transport. Otherwise the
         * method returns silently and the cached profile stays on screen.
         */
        public final void fetchAccountInfo(String token) {
            if (accountRes == null) {
                getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            } else {
                ConnectivityManager cm = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return;
                }
                try {
                    Network network = cm.getActiveNetwork();
                    if (network == null) {
                        return;
                    }
                    NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                    if (capabilities == null) {
                        return;
                    }
                    // A network that reports none of these four transports counts as offline, so a
                    // refresh is skipped without an error message.
                    if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                            && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            try {
                this.accountApi.getProfile(getActivity(), new PersonInfoLoadCallback(this, getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }
        }

        /**
         * Returns at once when the screen is gone. isMust decides whether a loading dialog is
         * shown, so a background save can run with no dialog. The flag is passed to
         * PersonInfoModifyCallback twice, along with the map and isMust.
         */
        public final void submitProfileMap(HashMap map, String flag, boolean isMust) {
            if (b_3 == null) {
                return;
            }
            if (isMust) {
                getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            }
            try {
                this.accountApi.updateProfile(getActivity(), map, new PersonInfoModifyCallback(this, getActivity(), flag, map, flag, isMust));
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }

        }

        /**
         * Same path as updateGender, with {"birthday": birthday}; BirthdayModifyCallback handles
         * the reply.
         */
        public final void updateBirthday(String birthday) {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            HashMap<String, Object> params = new HashMap<>();
            params.put("birthday", birthday);
            try {
                PersonInfoActivity activity = getActivity();
                BaseApiCallback callback = new BirthdayModifyCallback(this, getActivity(), birthday);
                Object request = CommReq.generateReq(activity, callback.call = AccountApi.instance.newRequestParams(), params);
                if (CoreUtils.isNetworkAvailable(activity)) {
                    NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), request, callback);
                    return;
                }
                activity.dismissDialog();
                GslbHelper.handler.showNoNetworkDialog(activity);
                BaseData data = new BaseData();
                data.code = 1;
                data.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(data);
            } catch (Exception e) {
                e.printStackTrace();
                if (!m()) {
                    return;
                }
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }

        }

        /**
         * Same path as updateGender, with {"fullName": fullName}; NameModifyCallback handles the
         * reply.
         */
        public final void updateFullName(String fullName) {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            HashMap<String, Object> params = new HashMap<>();
            params.put("fullName", fullName);
            try {
                PersonInfoActivity activity = getActivity();
                BaseApiCallback callback = new NameModifyCallback(this, getActivity(), fullName);
                Object request = CommReq.generateReq(activity, callback.call = AccountApi.instance.newRequestParams(), params);
                if (CoreUtils.isNetworkAvailable(activity)) {
                    NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), request, callback);
                    return;
                }
                activity.dismissDialog();
                GslbHelper.handler.showNoNetworkDialog(activity);
                BaseData data = new BaseData();
                data.code = 1;
                data.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(data);
            } catch (Exception e) {
                e.printStackTrace();
                if (!m()) {
                    return;
                }
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }

        }

        /**
         * Sends the current username field. Unlike the other updates, the map is posted as is,
         * without CommReq.generateReq, and there is no try/catch. UsernameChangeCallback calls
         * this method again from onPostLogin, so the same name is sent again.
         */
        public final void updateUsername() {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            PersonInfoActivity activity = getActivity();
            String username = this.username;
            BaseApiCallback callback = new UsernameChangeCallback(this, getActivity());
            HashMap<String, Object> params = new HashMap<>();
            params.put("username", username);
            // Offline handling matches the other updates: dialogs are swapped, and a code-1
            // failure goes to UsernameChangeCallback.showError.
            if (CoreUtils.isNetworkAvailable(activity)) {
                NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/account/username-change"), params, callback);
                return;
            }
            activity.dismissDialog();
            GslbHelper.handler.showNoNetworkDialog(activity);
            BaseData data = new BaseData();
            data.code = 1;
            data.message = activity.getString(R.string.xn_net_unavailable);
            callback.postFailure(data);
        }

        /**
         * Same path as updateGender, with {"signature": value}; AutographModifyCallback handles
         * the reply.
         */
        public final void updateSignature(String siganture) {
            getActivity().showLoadingDialog(getActivity().getString(R.string.xn_loading));
            HashMap<String, Object> params = new HashMap<>();
            params.put("signature", siganture);
            try {
                PersonInfoActivity activity = getActivity();
                BaseApiCallback callback = new AutographModifyCallback(this, getActivity(), siganture);
                Object request = CommReq.generateReq(activity, callback.call = AccountApi.instance.newRequestParams(), params);
                if (CoreUtils.isNetworkAvailable(activity)) {
                    NetworkProxy.postAsync(activity, AndroidUtils.buildAccountUrl("/sdk/account/update-profile-crypt"), request, callback);
                    return;
                }
                activity.dismissDialog();
                GslbHelper.handler.showNoNetworkDialog(activity);
                BaseData data = new BaseData();
                data.code = 1;
                data.message = activity.getString(R.string.xn_net_unavailable);
                callback.postFailure(data);
            } catch (Exception e) {
                e.printStackTrace();
                if (!m()) {
                    return;
                }
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }

        }

        /** The identity check passed: the account id entered (accountId) is sent. */
        public final void onPasswordVerified() {
            // username must be set before updateUsername runs, because that method reads the
            // field, not a parameter.
            username = accountId;
            updateUsername();
        }

        /**
         * Uses the same transport test as fetchAccountInfo. If the device is offline, it returns
         * without a dialog or toast. Otherwise kit fetches the address list for
         * PersonAddressesCallback.
         */
        public final void queryNetworkInfo() {
            ConnectivityManager cm = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }
            try {
                Network network = cm.getActiveNetwork();
                if (network == null) {
                    return;
                }
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                if (capabilities == null) {
                    return;
                }
                if (!capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                        && !capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                this.kit.listAddresses(getActivity(), new PersonAddressesCallback(this, getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
                getActivity().dismissDialog();
                getActivity().showToast(getActivity().getString(R.string.xn_net_unavailable));
            }

        }

        /**
         * The picked avatar (the picker's file, of this size): the account server gives an upload
         * address ("/sdk/account/generate-avatar-url": uploadUrl, avatarUrl), the picture is put
         * there, and the profile takes the new avatarUrl under the "avatar" token.
         */
        public final void checkFileSize(long size) {
            PersonInfoActivity activity = getActivity();
            // The file is read once, here, and captured by the upload thread. A later change to
            // photoHelper does not affect an upload already under way.
            File file = (File) activity.photoHelper.d;
            activity.showLoadingDialog(activity.getString(R.string.xn_loading));
            BaseApiCallback callback = new BaseApiCallback(activity, Map.class) {
                @Override
                public void handleResult(Object result, String apiPath) {
                    Map<?, ?> answer = (Map<?, ?>) result;
                    // A missing reply or uploadUrl, or a closed screen, only closes the dialog; no
                    // toast is shown.
                    if (!m() || answer == null || answer.get("uploadUrl") == null) {
                        activity.dismissDialog();
                        return;
                    }
                    String uploadUrl = String.valueOf(answer.get("uploadUrl"));
                    // If the reply has no avatarUrl, String.valueOf turns the null into the text
                    // "null", and that text is what gets submitted.
                    String newAvatarUrl = String.valueOf(answer.get("avatarUrl"));
                    // The upload runs on its own thread. Its result is posted back to the main
                    // handler, because the dialog, toast and next request all touch the UI.
                    new Thread(() -> {
                        boolean done = photo.PhotoCallback.put(uploadUrl, file);
                        MainHandler.mainHandler.post(() -> {
                            // The screen may have closed during the upload, so it is checked again
                            // before any UI work.
                            if (!m()) {
                                return;
                            }
                            if (!done) {
                                activity.dismissDialog();
                                activity.showToast(activity.getString(R.string.xn_upload_img_failed));
                                return;
                            }
                            avatarUrl = newAvatarUrl;
                            HashMap<String, Object> values = new HashMap<>();
                            values.put("avatarUrl", newAvatarUrl);
                            // isMust is true, so submitProfileMap shows the loading dialog again
                            // while the profile is saved; PersonInfoModifyCallback handles that
                            // reply under the "avatar" flag.
                            submitProfileMap(values, "avatar", true);
                        });
                    }).start();
                }

                @Override
                public void onPostLogin() {
                    // Runs the whole flow again with the same size, including a new upload address
                    // and the file photoHelper holds at that time.
                    checkFileSize(size);
                }
            };
            try {
                // If the request cannot be started, the dialog opened above is closed and a
                // network-unavailable toast is shown.
                account.request.AccountRequests.generateAvatarUrl(activity, size, callback);
            } catch (Exception e) {
                e.printStackTrace();
                activity.dismissDialog();
                activity.showToast(activity.getString(R.string.xn_net_unavailable));
            }
        }

        /**
         * b_3 is not set here, so m() stays false until the activity assigns itself.
         */
        public PersonInfoPresenter(int type, boolean flag) {
            this.type = type;
        }
}
