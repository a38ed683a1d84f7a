/*
 * Keeps the launch-screen image current. getWelcomeImage starts a request for the latest
 * launch-screen info and returns whatever WelcomeBean is cached in preferences at that moment, so
 * a newer entry shows only on a later call. When the response succeeds, the first carousel entry
 * becomes a bean; its image is downloaded if nothing is cached or the title changed. The bitmap is
 * stored on a pool task, and the bean is cached only after that store succeeds.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.core.pool.TranssionPoolManager;
import com.transsion.http.impl.BitmapCallback;
import com.transsion.http.impl.StringCallback;
import com.transsion.tecnospot.client.httprequest.HttpClientUtils;
import com.transsion.tecnospot.model.beans.WelcomeBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 程序启动屏相关工具类
 */
public class WelcomeImageUtil {

    /**
     * Preference key of the cached bean; written only after its image file was stored.
     */
    private static final String WELCOME_IMG_BEAN = "welcomeImageBean";
    /**
     * Value of the response's "code" field treated as success; any other code is ignored.
     */
    private static final int REQUEST_SUCCESS = 1;

    /**
     * 获取开机屏图片
     * @param context 上下文
     */
    public static WelcomeBean getWelcomeImage(Context context) {
        //从网络获取最新的开机屏信息，更新本地缓存标记以及下载图片缓存
        getWelcomeInfoFromNet(context);
        //判断是否有缓存，有则直接返回，无则返回null
        WelcomeBean welcomeBean = (WelcomeBean) SharedPreferencesHelper.getObjectPreference(context, WELCOME_IMG_BEAN, null);
        if (welcomeBean != null) {
            return welcomeBean;
        }
        return null;
    }

    /**
     * 从网络获取新的开机屏信息
     * @param applicationContext 上下文
     */
    private static void getWelcomeInfoFromNet(final Context applicationContext) {
        HttpClientUtils.httpGetWelcomeBean(new StringCallback() {
            @Override
            public void onSuccess(int statusCode, String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.optInt("code") == REQUEST_SUCCESS) {
                        JSONObject json = object.getJSONObject("data");
                        JSONArray array = json.getJSONArray("carousel");
                        // Only the first carousel entry is used; a missing "data" or "carousel" or
                        // an empty array throws JSONException, which is only printed.
                        JSONObject obj = array.getJSONObject(0);
                        final WelcomeBean bean = new WelcomeBean();
                        bean.content = obj.optString("content");
                        bean.title = obj.optString("title");
                        bean.herfUrl = obj.optString("hrefUrl");
                        bean.imageHerf = obj.optString("imageHref");
                        // The bean is not cached here; isDownloadImage decides whether a download,
                        // and so a cache update, happens.
                        isDownloadImage(applicationContext, bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String message, Throwable error) {
                Log.i("WelcomeImageUtil", "error message: " + message);
            }
        });
    }

    /**
     * 判断是否需要更换或下载开机屏图片
     * @param context 上下文
     * @param bean 网络获取到的WelcomeBean
     */
    private static void isDownloadImage(Context context, WelcomeBean bean) {
        WelcomeBean welcomeBean = (WelcomeBean) SharedPreferencesHelper.getObjectPreference(context, WELCOME_IMG_BEAN, null);
        if (welcomeBean != null) {
            // With a cache, a new image is fetched only when the title differs and imageHerf is
            // non-empty; a cached bean with a null title never triggers a download.
            if (welcomeBean.title != null && !welcomeBean.title.equals(bean.title)) {
                if (bean.imageHerf != null && !TextUtils.isEmpty(bean.imageHerf)) {
                    downloadImage(context, bean);
                }
            }
        } else {
            // With no cache the image is fetched whatever imageHerf holds.
            downloadImage(context, bean);
        }
    }

    /**
     * 下载图片
     * @param applicationContext 上下文
     * @param welcomeBean WelcomeBean对象
     */
    private static void downloadImage(final Context applicationContext, final WelcomeBean welcomeBean) {
        HttpClientUtils.httpGetImage(welcomeBean.imageHerf, new BitmapCallback() {

            @Override
            public void onSuccess(int statusCode, final Bitmap bitmap) {
                Log.i("welcome", "bitmap onSuccess");
                // Writing the file runs as a task on the pool, not on the thread that delivered
                // the callback.
                TranssionPoolManager.getInstance().addTask(new Runnable() {
                    @Override
                    public void run() {
                        // The file is named after the bean's title with ".png", and the bean is
                        // saved only if the store succeeded.
                        boolean result = BitmapUtil.storeBitmap(applicationContext, welcomeBean.title, ".png", bitmap);
                        Log.i("welcome", "storeBitmap is " + result);
                        if (result) {
                            SharedPreferencesHelper.setPreference(applicationContext, WELCOME_IMG_BEAN, welcomeBean);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int statusCode, Bitmap bitmap, Throwable error) {
                // A failed download leaves the cache untouched, so the next successful response
                // with the new title retries it.
                Log.i("welcome", "bitmap onFailure");
            }
        });
    }
}
