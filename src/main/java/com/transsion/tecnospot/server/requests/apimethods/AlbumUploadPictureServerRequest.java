package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.error.ErrorCodes;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.server.requests.UploadServerRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server request for uploading new images to an album.<br>
 * Method = newattachment_manageattach
 */
public class AlbumUploadPictureServerRequest extends UploadServerRequest {

    /**
     * The same API method name is used by AttachmentTypeInfoServerRequest; this request differs by
     * sending the upload parameter and using POST_WITH_FILES.
     */
    private static final String API_METHOD = "newattachment_manageattach";

    // JSON fields names
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String ATTACHMENTS_JSON_FIELD = "attachments";
    private static final String ATTACH_JSON_FIELD = "attach";
    private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";

    // Request parameters names
    private static final String PARAM_VALUES_PREFIX = "values[";
    private static final String PARAM_CONTENTTYPEID = "contenttypeid";
    /**
     * The album value is sent in the URL by createServerRequestParams, and the post value goes
     * into extra data by addParamsForPostAsExtraInfo.
     */
    private static final String PARAM_CONTENTTYPEID_ALBUM_VALUE = "8";
    private static final String PARAM_CONTENTTYPEID_POST_VALUE = "1";
    private static final String PARAM_UPLOAD = "upload";
    private static final String PARAM_UPLOAD_VALUE = "Upload";
    /**
     * The prefix builds bracketed names, for example "values[" + "albumid]" gives
     * "values[albumid]".
     */
    private static final String PARAM_ALBUMID = PARAM_VALUES_PREFIX + "albumid]";
    private static final String PARAM_POSTSTARTTIME = "poststarttime";
    private static final String PARAM_POSTHASH = "posthash";
    private static final String PARAM_ATTACHMENT = "attachment[]";
    private static final String PARAM_FORUMID = PARAM_VALUES_PREFIX + "forumid]";
    private static final String PARAM_THREADID = PARAM_VALUES_PREFIX + "threadid]";
    private static final String PARAM_POSTID = PARAM_VALUES_PREFIX + "postid]";
    private static final String PARAM_EDITPOST = PARAM_VALUES_PREFIX + "editpost]";
    private static final String PARAM_EDITPOST_TRUE_VALUE = "1";

    // ** CONSTRUCTOR *************************************************************

    public AlbumUploadPictureServerRequest() {
        super(API_METHOD, ServerRequest.HTTPMethod.POST_WITH_FILES);
    }

    // ** STATIC METHODS **********************************************************

    /**
     * Adds to a {@link ServerRequestParams} object some mandatory parameters to use for
     * posting images as extra informations.
     *
     * @param params The params object to add to the extra data.
     * @param forumId The id of the forum to which this request is related, if it is a reply
     *                to an existing thread.
     * @param threadId The id of the thread to which this request is related, if it is a reply to an existing thread.
     * @param postId The id of the post to which this request is related, if it is a reply to an existing thread.
     * @param isEditPost Indicates whether this request is for an edit post.
     * @param imageFileNames The list of file names for the attached images.
     */
    public static void addParamsForPostAsExtraInfo(ServerRequestParams params, String forumId, String threadId,
                                                   String postId, boolean isEditPost, List imageFileNames) {

        // Null ids are left out of the map entirely, and editpost is added only when true, so a
        // plain new post carries just the content type.
        Map<String, Object> extraData = new HashMap<String, Object>();
        extraData.put(PARAM_CONTENTTYPEID, PARAM_CONTENTTYPEID_POST_VALUE);
        if (forumId != null) {
            extraData.put(PARAM_FORUMID, forumId);
        }
        if (threadId != null) {
            extraData.put(PARAM_THREADID, threadId);
        }
        if (postId != null) {
            extraData.put(PARAM_POSTID, postId);
        }
        if (isEditPost) {
            extraData.put(PARAM_EDITPOST, PARAM_EDITPOST_TRUE_VALUE);
        }
        if (imageFileNames != null) {
            // The whole list is stored under "attachment[]", the same key hasAttachments reads
            // back.
            extraData.put(PARAM_ATTACHMENT, imageFileNames);
        }

        params.addExtraData(extraData);
    }

    /**
     * Creates a new server request parameters object need for this request.
     *
     * @param albumId             The id of the album to wich the picture belongs.
     * @param attachmentFileName  The name of the the attachment file.
     * @param posthash            Hash provided by vbulletin api for security check.
     * @param poststarttime       Unix time when the post was created.
     * @return Returns a new server request parameters required object for this request.
     */
    public static ServerRequestParams createServerRequestParams(int albumId, String attachmentFileName,
                                                                String poststarttime, String posthash) {
        // Parameters in URL
        List urlParameters = new ArrayList();
        urlParameters.add(new BasicNameValuePair(PARAM_CONTENTTYPEID, PARAM_CONTENTTYPEID_ALBUM_VALUE));
        urlParameters.add(new BasicNameValuePair(PARAM_UPLOAD, PARAM_UPLOAD_VALUE));
        urlParameters.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
        // The start time and hash are sent together or not at all. A null or empty hash drops
        // both, even when a start time was given.
        if (posthash != null && posthash.length() > 0) {
            urlParameters.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, poststarttime));
            urlParameters.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
        }

        ServerRequestParams serverRequestParams = new ServerRequestParams((List) null, urlParameters, (Map) null);

        // Parameters in Body
        List attachParameters = new ArrayList();
        // The file name is kept apart from the URL parameters, under the same "attachment[]" key.
        attachParameters.add(new BasicNameValuePair(PARAM_ATTACHMENT, attachmentFileName));

        serverRequestParams.setAttachParameters(attachParameters);

        return serverRequestParams;
    }

    /**
     * Determines if a parameter list has parameters with attachment of images to upload.
     *
     * @param attachParams The parameters map to check.
     * @return Returns true if there are image parameters to upload, false if not.
     */
    public static boolean hasAttachments(Map attachParams) {
        // A null or empty list means no attachments. A non-List value under this key throws
        // ClassCastException.
        List imageFileNames = (List) attachParams.get(PARAM_ATTACHMENT);

        return imageFileNames != null && !imageFileNames.isEmpty();
    }

    // ** PUBLIC METHODS **********************************************************

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null error code counts as success.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest request) throws JSONException {
        // Stays 0 unless some entry has an attach object.
        int attachmentId = 0;
        AppError error;
        JSONObject jsonResponse = json.optJSONObject(RESPONSE_JSON_FIELD);
        if (jsonResponse != null) {
            Object jsonResponseAttachments = jsonResponse.opt(ATTACHMENTS_JSON_FIELD);
            if (jsonResponseAttachments != null) {
                error = null;
                // Each entry with an attach object overwrites attachmentId, so the last one wins.
                // An entry without one sets the error, and later entries never clear it, so an id
                // and an error can be returned together.
                List<JSONObject> jsonArrayAttachment = JsonUtil.optJSONArray(jsonResponseAttachments);
                for (JSONObject jsonObjectAttachments : jsonArrayAttachment) {
                     JSONObject jsonOObjectAttach = jsonObjectAttachments.optJSONObject(ATTACH_JSON_FIELD);
                     if (jsonOObjectAttach != null) {
                         attachmentId = jsonOObjectAttach.optInt(ATTACHMENTID_JSON_FIELD);
                     } else {
                         error = new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE);
                     }

                }
            } else {
                // A response object with no attachments field is reported with this file-size
                // code.
                error = new AppError("attachment_exceeds_the file size_limit_for_its_type");
            }
        } else {
            // With no response object at all, the id stays 0.
            error = new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE);
        }

        return new ServerRequestResponse(attachmentId, error);
    }
}
