/*
 * Uploads a picked picture and records its new address on the profile. onFileReady shows a loading
 * dialog and asks the account server for an upload address. The anonymous BaseApiCallback then
 * runs put on a new thread, because OkHttp's execute blocks. It posts the outcome back to the main
 * thread through MainHandler, where the dialog and presenter are used.
 */
package photo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import account.request.AccountRequests;
import app.account.ui.FileCallback;
import app.network.BaseApiCallback;
import app.network.MainHandler;
import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.UserCenterActivity;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The account centre's picked avatar: the account server gives an upload address for its size
 * ("/sdk/account/generate-avatar-url": uploadUrl, avatarUrl), the picture is put there, and the
 * profile takes the new avatarUrl (UserCenterPresenter.requestWithParams).
 */
public final class PhotoCallback implements FileCallback {
    public final UserCenterActivity activity;

    public PhotoCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFileReady(File file) {
        activity.showLoadingDialog(activity.getString(R.string.xn_loading));
        BaseApiCallback callback = new BaseApiCallback(activity, Map.class) {
            @Override
            public void handleResult(Object result, String apiPath) {
                Map<?, ?> answer = (Map<?, ?>) result;
                // A missing answer or uploadUrl ends the flow with the dialog dismissed and no
                // toast.
                if (answer == null || answer.get("uploadUrl") == null) {
                    activity.dismissDialog();
                    return;
                }
                String uploadUrl = String.valueOf(answer.get("uploadUrl"));
                String avatarUrl = String.valueOf(answer.get("avatarUrl"));
                // The file and both addresses are captured by the lambdas; nothing else is shared
                // with the upload thread.
                new Thread(() -> {
                    boolean done = put(uploadUrl, file);
                    // On failure the dialog closes and a network toast shows. On success the
                    // dialog is left open here, and the new avatarUrl goes to the presenter.
                    MainHandler.mainHandler.post(() -> {
                        if (!done) {
                            activity.dismissDialog();
                            activity.showToast(activity.getString(R.string.xn_net_unavailable));
                            return;
                        }
                        HashMap<String, Object> values = new HashMap<>();
                        values.put("avatarUrl", avatarUrl);
                        activity.presenter.requestWithParams(values, "avatarUrl", true);
                    });
                }).start();
            }

            @Override
            public void onPostLogin() {
                // On onPostLogin the whole flow restarts with the same file, so a fresh upload
                // address is requested.
                onFileReady(file);
            }
        };
        // The request is asynchronous; its answer arrives in handleResult above.
        AccountRequests.generateAvatarUrl(activity, file.length(), callback);
    }

    /** Puts the picture at the upload address that the account server gave; whether it was stored. */
    public static boolean put(String uploadUrl, File file) {
        // The body streams the file's bytes labelled image/jpeg, whatever their real format, and
        // is sent with PUT.
        Request request = new Request.Builder().url(uploadUrl)
                .put(RequestBody.create(file, MediaType.get("image/jpeg"))).build();
        // try-with-resources closes the Response and frees its connection; only a 2xx status
        // counts as stored.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
