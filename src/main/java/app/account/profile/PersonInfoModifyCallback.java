/*
 * Handles the reply to one profile-map update, where the string passed with each result picks the
 * field: avatar, state or nickname. For each of these it logs a modify_photo_result,
 * modify_region_result or modify_nickname_result event, result 1 on success and 0 with the error
 * code on failure. On success it then copies the new value into the presenter's cached account and
 * redraws the profile. The request map extras, value and isLoading are kept so onPostLogin can
 * resubmit the identical request through submitProfileMap.
 */
package app.account.profile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.center.view.PersonInfoActivity;
import com.transsion.xuanniao.account.comm.mvpbase.BaseData;
import com.transsion.xuanniao.account.comm.widget.RoundImageView;
import com.transsion.xuanniao.account.model.data.AccountRes;
import com.transsion.xuanniao.account.model.data.EncryptRes;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import account.AccountApi;
import analytics.AnalyticsTracker;
import app.network.BaseApiCallback;
import app.pool3.TaggedDispatcher;
import app.share.AvatarCache;
import com.transsion.widgetslib.widget.SwitchRunnable;
import app.notify.PalmIdNotifier;

public final class PersonInfoModifyCallback extends BaseApiCallback {
    public final PersonInfoPresenter presenter;
    /**
     * The submitted request map; the state branch reads its state, countryCode and countryName
     * entries back on success.
     */
    public final HashMap extras;
    public final String value;
    public final boolean isLoading;

    public PersonInfoModifyCallback(PersonInfoPresenter presenter, PersonInfoActivity activity, String token, HashMap extras, String value, boolean isLoading) {
        super(activity, token, EncryptRes.class);
        this.presenter = presenter;
        this.extras = extras;
        this.value = value;
        this.isLoading = isLoading;
    }

    @Override
    public final void showError(BaseData error, String token) {
        if (!presenter.m()) {
            return;
        }

        // A string other than the three known ones logs nothing and goes straight to the base
        // showError.
        if ("avatar".equals(token)) {
            // 修改头像
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
            // The reason is the error code as text, so code 401 becomes "401".
            String reason = String.valueOf(error.code);
            Bundle bundle = new Bundle();
            bundle.putInt("ti_i_result", 0);
            if (!TextUtils.isEmpty(reason)) {
                bundle.putString("reason", reason);
            }
            tracker.track(bundle, "modify_photo_result");
        } else if ("state".equals(token)) {
            // 修改地区
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
            String reason = String.valueOf(error.code);
            Bundle bundle = new Bundle();
            bundle.putInt("ti_i_result", 0);
            if (!TextUtils.isEmpty(reason)) {
                bundle.putString("reason", reason);
            }
            tracker.track(bundle, "modify_region_result");
        } else if ("nickname".equals(token)) {
            // 修改nick name
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
            String reason = String.valueOf(error.code);
            Bundle bundle = new Bundle();
            bundle.putInt("ti_i_result", 0);
            if (!TextUtils.isEmpty(reason)) {
                bundle.putString("reason", reason);
            }
            tracker.track(bundle, "modify_nickname_result");
        }

        super.showError(error, token);
    }

    @Override
    public final void handleResult(Object obj, String token) {
        EncryptRes response = (EncryptRes) obj;

        // Results that arrive after the screen is gone are dropped without logging.
        if (!presenter.m()) {
            return;
        }

        // The dialog closes for any string, including ones that no branch below handles.
        presenter.getActivity().dismissDialog();
        if ("avatar".equals(token)) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
            Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("reason", null);
            }
            tracker.track(bundle, "modify_photo_result");
            // The new URL is read from presenter.avatarUrl; the parsed response itself is never
            // read.
            AccountRes account = presenter.accountRes;
            String avatarUrl = presenter.avatarUrl;
            if (account != null) {
                account.avatarUrl = avatarUrl;
            }
            PersonInfoActivity activity = presenter.getActivity();
            File filesDir = activity.getFilesDir();
            String base64Avatar = "";
            // Everything that touches the image (the portrait view, the Base64 copy and the saved
            // file) runs only when the app's files directory exists; otherwise base64Avatar stays
            // empty.
            if (filesDir != null) {
                String path = ((File) activity.photoHelper.d).getPath();
                Bitmap bitmap;
                try {
                    // The image is decoded from the file path taken from the screen's photoHelper;
                    // a decode failure leaves bitmap null, so the portrait keeps its old image and
                    // no Base64 copy is made.
                    bitmap = BitmapFactory.decodeFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                ImageView portrait = (RoundImageView) activity.findViewById(R.id.portrait);
                if (bitmap != null) {
                    portrait.setImageBitmap(bitmap);
                    // 头像转为 Base64 缓存到账号信息
                    ByteArrayOutputStream stream = null;
                    try {
                        stream = new ByteArrayOutputStream();
                        // JPEG at quality 100 keeps the most detail, and the bytes are
                        // Base64-encoded with default line breaks so they can be stored as a
                        // string in the account. An IOException makes the cached copy null instead
                        // of empty.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                        stream.flush();
                        stream.close();
                        base64Avatar = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                    } catch (IOException e) {
                        e.printStackTrace();
                        base64Avatar = null;
                    } finally {
                        if (stream != null) {
                            try {
                                stream.flush();
                                stream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                TaggedDispatcher dispatcher = new TaggedDispatcher(activity, 15);
                // Saving needs a URL with a slash, and fileName keeps that slash, so a URL ending
                // in a/b.jpg gives /b.jpg. The save runs on a new thread with the bitmap, which
                // may be null.
                if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.lastIndexOf("/") != -1 && activity.getFilesDir() != null) {
                    String fileName = avatarUrl.substring(avatarUrl.lastIndexOf("/"));
                    File dir = new File(AvatarCache.getPicturesDir(activity).getAbsolutePath() + "/OriPicture/avatar");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String savePath = dir.getPath() + "/" + fileName;
                    new Thread(new SwitchRunnable(11, bitmap, avatarUrl, savePath, dispatcher, false)).start();
                } else if (activity.presenter.accountRes != null) {
                    activity.showAccount(activity.presenter.accountRes);
                }
            }
            // The Base64 copy is saved into the account even when no image was read, replacing any
            // earlier copy with an empty or null value.
            AccountRes cachedAccount = activity.presenter.accountRes;
            if (cachedAccount != null) {
                cachedAccount.base64Avatar = base64Avatar;
                AccountApi.instance.saveAccount(activity, cachedAccount);
            }
            Uri.parse("content:///setting");
            PalmIdNotifier.sendPalmIdChange(activity, null);
        } else if ("state".equals(token)) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
            Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("reason", null);
            }
            tracker.track(bundle, "modify_region_result");
            // The presenter keeps the new state and country code even when there is no cached
            // account to update.
            presenter.newState = (String) extras.get("state");
            presenter.newCountryCode = (String) extras.get("countryCode");
            if (presenter.accountRes != null) {
                presenter.accountRes.countryName = (String) extras.get("countryName");
                presenter.accountRes.state = presenter.newState;
                presenter.accountRes.countryCode = presenter.newCountryCode;
                presenter.getActivity().showAccount(presenter.accountRes);
            }
        } else if ("nickname".equals(token)) {
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(presenter.getActivity());
            Bundle bundle = new Bundle();
        bundle.putInt("ti_i_result", 1);
            if (!TextUtils.isEmpty(null)) {
                bundle.putString("reason", null);
            }
            tracker.track(bundle, "modify_nickname_result");
            if (presenter.accountRes != null) {
                // The nickname is taken from presenter.newNickname, not from extras, so the
                // presenter must have set it before submitting.
                presenter.accountRes.nickname = presenter.newNickname;
            }
            presenter.getActivity();
            PersonInfoActivity activity = presenter.getActivity();
            Uri.parse("content:///setting");
            PalmIdNotifier.sendPalmIdChange(activity, null);
            if (presenter.accountRes != null) {
                presenter.getActivity().showAccount(presenter.accountRes);
            }
        }
    }

    @Override
    public final void onPostLogin() {
        if (!presenter.m()) {
            return;
        }

        // Resubmits with the same map, value and loading flag that built this callback.
        presenter.submitProfileMap(extras, value, isLoading);
    }
}
