/*
 * Fetches the editor state of a CMS node with a GET to "cms.content_<nodeId>_edit" and keeps the
 * posthash and poststarttime found in the reply, then uses them to save the article. parseOutput
 * fills those two fields while super.execute runs, and the overridden execute reads them right
 * after, so both steps must run on the same instance. If the fetch succeeded and both values are
 * usable, execute uploads any attachments, collects the category ids from the publish options and
 * sends the article through CmsViewPostServerRequest. An error from either follow-up request is
 * returned with null content.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.ArticlePublishOptions;
import com.transsion.tecnospot.model.beans.CmsCategory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsEditContentServerRequest extends ServerRequest {

    private static final String EDITOR_JSON_FIELD = "editor";
    private static final String CONTENT_JSON_FIELD = "content";
    private static final String POSTHASH_JSON_FIELD = "posthash";
    private static final String POST_START_TIME_JSON_FIELD = "poststarttime";
    /**
     * The %s takes the node id, so node "42" gives the method "cms.content_42_edit".
     */
    private static final String API_METHOD = "cms.content_%s_edit";

    private ArticlePublishOptions options;
    /**
     * Its size() is read in execute, and the list is passed as it is to the attachment upload.
     */
    private List attachments = null;
    /**
     * Written only by parseEditData; it stays null until a reply carries an editor object.
     */
    private String postHash;
    /**
     * Stays 0 unless the reply carries a start time, and 0 stops execute from saving.
     */
    private int poststarttime = 0;

    public CmsEditContentServerRequest(ArticlePublishOptions options, List attachments) {
        super(String.format(API_METHOD, options.getNodeId()), HTTPMethod.GET);
        this.options = options;
        this.attachments = attachments;
    }

    /**
     * No GET or POST fields are needed, because the node id is already in the method name.
     */
    public static ServerRequestParams createRequestParams() {
        List<BasicNameValuePair> getParams = null;
        List<BasicNameValuePair> postParams = null;
        Map<String, Object> extraData = null;
        return new ServerRequestParams(getParams, postParams, extraData);
    }

    /**
     * Walks response -> content -> content -> editor; a missing or null level ends the walk and
     * leaves both fields as they were. org.json's optString gives "" and optInt gives 0 for an
     * absent key, so an editor object without them also blocks the save.
     */
    private String parseEditData(JSONObject jsonResponse) {
        if (jsonResponse != null && !jsonResponse.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject responseData = jsonResponse.optJSONObject(RESPONSE_JSON_FIELD);
            if (responseData != null && !responseData.isNull(CONTENT_JSON_FIELD)) {
                JSONObject contentData = responseData.optJSONObject(CONTENT_JSON_FIELD);
                if (contentData != null && !contentData.isNull(CONTENT_JSON_FIELD)) {
                    JSONObject content = contentData.optJSONObject(CONTENT_JSON_FIELD);
                    if (content != null) {
                        JSONObject editorData = content.optJSONObject(EDITOR_JSON_FIELD);
                        if (editorData != null) {
                            postHash = editorData.optString(POSTHASH_JSON_FIELD);
                            poststarttime = editorData.optInt(POST_START_TIME_JSON_FIELD);
                        }
                    }
                }
            }
        }
        return postHash;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        AppError appError = null;

        // The return value is ignored; the call only fills postHash and poststarttime for execute.
        parseEditData(jsonResponse);

        ServerRequestResponse serverRequestResponse = null;
        // The content is null, because this request's only product is the two fields.
        serverRequestResponse = new ServerRequestResponse(null, appError);
        return serverRequestResponse;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null error code counts as success.
        return errorCode == null;
    }

    @Override
    public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
        ServerRequestResponse serverRequestResponse = super.execute(params);
        // The save runs only when the fetch had no error, postHash is non-empty and poststarttime
        // is positive; otherwise the fetch response is returned unchanged.
        if (serverRequestResponse.getError() == null && !StringUtils.isEmpty(postHash) && poststarttime > 0) {
            // TODO: encapsulate the internal requests
            CmsViewPostServerRequest request = new CmsViewPostServerRequest(options.getNodeId());
            // The post request reports to the same listener as this request.
            request.setServerRequestListener(getServerRequestListener());
            // upload attachments
            if (attachments.size() > 0) {
                ServerRequestResponse attachmentResponse = new NewattachmentManageattachServerRequest()
                        .execute(NewattachmentManageattachServerRequest.createArticleServerRequestParams(
                                options.getNodeId(), attachments, Integer.toString(poststarttime), postHash));
                // A failed upload stops here, so the article itself is never posted.
                if (attachmentResponse.getError() != null) {
                    return new ServerRequestResponse(null, attachmentResponse.getError());
                }
            }
            List<String> categories = null;
            // An empty category list leaves categories null, so the post carries no category
            // fields.
            int categoriesSize = options.getCategories().size();
            if (categoriesSize > 0) {
                categories = new ArrayList<String>(categoriesSize);
                // Each element is cast to CmsCategory and only its id is sent.
                for (CmsCategory category : (List<CmsCategory>) options.getCategories()) {
                    categories.add(category.getCmsCategoryid());
                }
            }

            // real post
            serverRequestResponse = request.execute(CmsViewPostServerRequest.createRequestParams(options.getTitle(), options
                    .getMessage(), options.getNodeId(), postHash, categories, poststarttime, options.getPublishDate(),
                    options.canComment(), options.getPublishMode() == 0));
            // Publish mode 0 was sent as "publish now" above. On error the reply becomes null
            // content plus that error; otherwise the post's own response is returned.
            AppError appError = serverRequestResponse.getError();
            if (appError != null) {
                return new ServerRequestResponse(null, appError);
            }
        }
        return serverRequestResponse;
    }

}
