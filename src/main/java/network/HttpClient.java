/*
 * Sends forum API requests through one shared OkHttpClient and hands each answer to the main
 * thread. Public methods only build a Request, with a form, query, JSON or multipart body from the
 * private helpers, and pass it to enqueue with the caller's success and failure methods; enqueue
 * reads the whole body on OkHttp's thread, then posts either the text or a failure message through
 * the main-looper Handler. buildUrl and buildParams give the URL and the mod/op parameters that
 * requests start from. The one-line methods are aliases of post, get, uploadFile, buildUrl and
 * buildParams.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.transsion.tecnospot.model.SpecialModel;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The forum API's HTTP client of the older screens: form posts and gets with the module ("mod")
 * and operation ("op") of the API, JSON posts and file uploads. Answers come back on the main
 * thread as text; a failed call or an HTTP error status comes back as a failure message.
 */
public class HttpClient {
    /**
     * One client for all calls, so they share its connection and thread pools; connecting and
     * reading each give up after 30 seconds.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Callbacks run on the main thread through this handler, so they may touch views; OkHttp
     * itself calls back on its own threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public interface HttpCallback {
        void onSuccess(String data);

        /**
         * A failure goes to onError by default, and onError does nothing by default, so an
         * implementation with only onSuccess drops failures silently.
         */
        default void onFailure(String errorMessage) {
            onError(errorMessage);
        }

        default void onError(String msg) {
        }
    }

    public interface ResponseCallback {
        void onSuccess(String response);

        void onFailure(String response);
    }

    public interface UploadCallback {
        void onSuccess(String data);

        void onError(String msg);

        void onProgress(float percent);
    }

    /** The URL of an API operation: the forum API's base URL (a setting), then module/action. */
    public static String buildUrl(String module, String action) {
        String base = SpecialModel.getInstance().getApiBaseUrl();
        // Exactly one slash joins base and module: base "api" and base "api/" both give
        // "api/forum/list" for module "forum" and action "list".
        return (base.endsWith("/") ? base : base + "/") + module + "/" + action;
    }

    public static String createUrl(String module, String action) { return buildUrl(module, action); }
    public static String getUrl(String module, String action) { return buildUrl(module, action); }

    /** The parameters every API operation starts with: its module and operation. */
    public static HashMap<String, String> buildParams(String module, String action) {
        // A new mutable map each call, so callers can add their own fields without touching other
        // requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("mod", module);
        params.put("op", action);
        return params;
    }

    public static HashMap<String, String> createParams(String module, String action) { return buildParams(module, action); }
    public static HashMap<String, String> getBaseParams(String module, String action) { return buildParams(module, action); }

    /** Posts the parameters as a form. */
    public void post(String url, Map<String, String> params, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(form(params)).build(), callback::onSuccess, callback::onFailure);
    }

    public void post(String url, Map<String, String> params, ResponseCallback callback) {
        enqueue(new Request.Builder().url(url).post(form(params)).build(), callback::onSuccess, callback::onFailure);
    }

    public void request(String url, Map<String, String> params, HttpCallback callback) { post(url, params, callback); }
    public void request(String url, Map<String, String> params, ResponseCallback callback) { post(url, params, callback); }
    public void postRequest(String url, Map<String, String> params, ResponseCallback callback) { post(url, params, callback); }

    /** Gets the URL with the parameters as its query. */
    public void get(String url, Map<String, String> params, HttpCallback callback) {
        enqueue(new Request.Builder().url(query(url, params)).get().build(), callback::onSuccess, callback::onFailure);
    }

    public void get(String url, Map<String, String> params, ResponseCallback callback) {
        enqueue(new Request.Builder().url(query(url, params)).get().build(), callback::onSuccess, callback::onFailure);
    }

    public void getRequest(String url, Map<String, String> params, ResponseCallback callback) { get(url, params, callback); }

    /** Posts a JSON text as the body. */
    public void postJson(String url, String json, HttpCallback callback) {
        // The media type names UTF-8, so RequestBody.create encodes the text as UTF-8.
        enqueue(new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build(), callback::onSuccess, callback::onFailure);
    }

    /** Uploads a file as the multipart field fieldName, with the parameters beside it. */
    public void uploadFile(String url, Map<String, String> params, String fieldName, File file, ResponseCallback callback) {
        enqueue(new Request.Builder().url(url).post(multipart(params, fieldName, file)).build(), callback::onSuccess, callback::onFailure);
    }

    public void postFile(String url, Map<String, String> params, String fieldName, File file, ResponseCallback callback) {
        uploadFile(url, params, fieldName, file, callback);
    }

    public void upload(String url, Map<String, String> params, String fieldName, File file, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(multipart(params, fieldName, file)).build(), callback::onSuccess, callback::onFailure);
    }

    /** Uploads like {@link #upload}; progress is reported when the upload is done (1.0). */
    public void uploadWithProgress(String url, Map<String, String> params, String fieldName, File file, Object owner, UploadCallback callback) {
        // Progress is reported once, as 1.0 just before onSuccess; a failure goes to onError with
        // no progress call.
        enqueue(new Request.Builder().url(url).post(multipart(params, fieldName, file)).build(), data -> {
            callback.onProgress(1f);
            callback.onSuccess(data);
        }, callback::onError);
    }

    private static RequestBody form(Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // Null values are sent as empty fields rather than handed to the builder; null
                // params give an empty form.
                body.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return body.build();
    }

    private static HttpUrl query(String url, Map<String, String> params) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL, in the caller's thread
        // before anything is queued.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        return builder.build();
    }

    private static RequestBody multipart(Map<String, String> params, String fieldName, File file) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        // The file goes last, named by its own file name and typed as raw bytes; its contents are
        // read when OkHttp writes the body, not here.
        body.addFormDataPart(fieldName, file.getName(), RequestBody.create(file, MediaType.parse("application/octet-stream")));
        return body.build();
    }

    private interface Result {
        void deliver(String text);
    }

    private static void enqueue(Request request, Result success, Result failure) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // e.getMessage() can be null, which String.valueOf turns into the text "null".
                MAIN.post(() -> failure.deliver(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read and the response closed here on OkHttp's thread, since
                // body().string() does network I/O and close frees the connection; only plain
                // values cross to the main thread.
                String text = response.body() != null ? response.body().string() : "";
                // Any status outside 200 to 299 is a failure reported as "HTTP " plus the code,
                // e.g. "HTTP 404", and its body text is dropped.
                boolean ok = response.isSuccessful();
                int code = response.code();
                response.close();
                MAIN.post(() -> {
                    if (ok) {
                        success.deliver(text);
                    } else {
                        failure.deliver("HTTP " + code);
                    }
                });
            }
        });
    }
}
