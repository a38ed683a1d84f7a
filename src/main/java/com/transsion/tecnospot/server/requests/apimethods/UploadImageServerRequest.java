/*
 * Assembles multipart upload requests for newimage_postimage and parses the list of uploaded-image
 * records the server returns. A caller can build a map with addParamsForPostAsExtraInfo, which
 * hands it to ServerRequestParams.addInsertImages. Alternatively, a caller can pass its own map to
 * the map-based createServerRequestParams. That overload splits the images[] entries from the
 * values[...] entries and delegates the fixed fields to the string-based overload. hasImages tests
 * a map for a non-empty image list.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.UploadImageResponseFactory;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.server.requests.UploadServerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadImageServerRequest extends UploadServerRequest {

    public UploadImageServerRequest() {
        super(
                "newimage_postimage", HTTPMethod.POST_WITH_FILES);
    }

    /**
     * All keys must be Strings, values[...] values must be Strings and images[] must map to a
     * List, or the casts throw ClassCastException. For example, {contenttypeid:"1",
     * values[forumid]:"5", images[]:[a,b]} yields the post pairs contenttypeid=1, apk,
     * devicemodel, upload=Upload, poststarttime, posthash and values[forumid]=5. It also yields
     * the image pairs images[]=a and images[]=b.
     */
    public static ServerRequestParams createServerRequestParams(Map params,
            String poststarttime, String posthash, String devicemodle) {

        // Stays null when there are no images, so setImageParameters below receives null rather
        // than an empty list.
        List<BasicNameValuePair> imageParams = null;

        boolean hasImages = false;
        List<String> images = (List) params.get("images[]");
        if (images != null && !images.isEmpty()) {
            imageParams = new ArrayList<BasicNameValuePair>();
            hasImages = true;

            for (String image : images) {
                imageParams.add(new BasicNameValuePair("images[]", image));
            }
        }

        String typeid = (String) params.get("contenttypeid");
        ServerRequestParams requestParams = createServerRequestParams(typeid, hasImages,
                poststarttime, posthash, devicemodle);

        List<BasicNameValuePair> postParamList = requestParams.getPostParameters();
        // Only keys beginning with "values[" are copied here. contenttypeid and images[] are
        // already handled, and any other key is dropped. HashMap keys come out in no fixed order,
        // so the order of the values[...] pairs may vary.
        for (Object key : params.keySet()) {
            String skey = (String) key;
            if (skey.startsWith("values[")) {
                postParamList.add(new BasicNameValuePair(skey, (String) params.get(skey)));
            }
        }

        requestParams.setImageParameters(imageParams);
        return requestParams;
    }

    public static ServerRequestParams createServerRequestParams(String typeid, boolean hasImages,
            String poststarttime, String posthash, String devicemodle) {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();

        postParams.add(new BasicNameValuePair("contenttypeid", typeid));
        postParams.add(new BasicNameValuePair("apk", "apk"));
        postParams.add(new BasicNameValuePair("devicemodel", devicemodle));
        // The upload=Upload pair is present only when at least one image is attached.
        if (hasImages) {
            postParams.add(new BasicNameValuePair("upload", "Upload"));
        }
        postParams.add(new BasicNameValuePair("poststarttime", poststarttime));
        postParams.add(new BasicNameValuePair("posthash", posthash));

        return new ServerRequestParams(null, postParams, null);
    }

    public static void addParamsForPostAsExtraInfo(ServerRequestParams params, String forumid,
            String countryid, String threadid, String postid, boolean isEdit, List images) {

        // contenttypeid is always "1". Each id is added only when it is non-null, and editpost
        // only when isEdit is true. A non-null but empty images list is still stored, though
        // hasImages reports false for it.
        HashMap map = new HashMap();

        map.put("contenttypeid", "1");
        if (forumid != null) {
            map.put("values[forumid]", forumid);
        }
        if (countryid != null) {
            map.put("values[countryid]", countryid);
        }
        if (threadid != null) {
            map.put("values[threadid]", threadid);
        }
        if (postid != null) {
            map.put("values[postid]", postid);
        }
        if (isEdit) {
            map.put("values[editpost]", "1");
        }
        if (images != null) {
            map.put("images[]", images);
        }
        params.addInsertImages(map);
    }

    /**
     * Returns false for a null map, a missing images[] entry or an empty list.
     */
    public static boolean hasImages(Map params) {
        if (params == null) {
            return false;
        }
        List<String> images = (List) params.get("images[]");
        if (images != null && !images.isEmpty()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("MethodMayBeStatic")
    protected ServerRequestResponse parseOutput(JSONObject responseJson,
            IHTTPRequest internalRequest) throws JSONException {

        return new ServerRequestResponse<>(JsonUtil.optModelObjectList(
                responseJson, UploadImageResponseFactory.getFactory()),
                null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only an absent error code counts as success.
        return errorCode == null;
    }
}
