/*
 * Runs the whole reply flow in one execute call. It first runs NewReplyServerRequest to get a
 * HashInfo holding the post start time and hash. If images are queued, it uploads them, puts each
 * uploaded URL into the message, and stores the file ids and names as JSON text in the params'
 * extra data. It then sends any attachments and posts the reply, using the same time and hash
 * throughout. The extra-data map is changed in place, so later steps read the values earlier steps
 * wrote. A failed hash fetch or a failed attachment step stops the chain and its error is
 * returned.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.error.AppError;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.model.beans.PostImage;
import com.transsion.tecnospot.model.beans.PostImageResponse;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewReplyCompleteServerRequest extends ServerRequest {

    private static final String TAG = NewReplyCompleteServerRequest.class.getName();

    /**
     * Passes no API method or HTTP method, because execute below is overridden to run other
     * requests instead of one call of its own.
     */
    public NewReplyCompleteServerRequest() {
        super(null, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return false;
    }

    @Override
    public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
        // The caller's params go unchanged to the hash request, so they must carry what
        // NewReplyServerRequest expects, plus the insert images and extra data read below.
        ServerRequestResponse<HashInfo> response = new NewReplyServerRequest().execute(params);
        if(response.getError() == null){
            // The map is written to further down, so the attachment and post-reply params built
            // later see the rewritten message and the file id fields.
            Map<String, List<String>> insertImagesMap = params.getInsertImages();
            Map<String, String> extraData = params.getExtraData();
            HashInfo hashInfo = response.getContent();
            ServerRequestResponse<List<PostImageResponse>> imageResponse = null;
            ServerRequestResponse attachResponse = null;
            // The upload is tied to the time and hash from the first step.
            if(UploadImageServerRequest.hasImages(insertImagesMap)){
                ServerRequestParams uploadImageParams = UploadImageServerRequest.createServerRequestParams(insertImagesMap,
                        hashInfo.getTime(), hashInfo.getHash(), Constance.DEVICE_NAME);
                imageResponse = new UploadImageServerRequest().execute(uploadImageParams);
            }
            // Only the presence of an upload response is checked here; its error is not looked at.
            if(imageResponse != null){
                JSONObject filedataids = new JSONObject();
                JSONObject filenames = new JSONObject();
                JSONArray filenamesArray = new JSONArray();
                JSONArray filedataidsArray = new JSONArray();
                try{
                    List<PostImageResponse> imageList = imageResponse.getContent();
                    // Only the first PostImageResponse in the upload result is used.
                    if(imageList != null && !imageList.isEmpty() && imageList.get(0) != null){
                        List<PostImage> postImageList = imageList.get(0).getPostImageList();
                        String messageString = extraData.get("message");
                        List<String> list = insertImagesMap.get("images[]");
                        if(list != null && !list.isEmpty()){
                            // Uploaded images are paired with local file names by index, so the
                            // images[] list must have at least as many entries as postImageList.
                            for(int i=0; i<postImageList.size(); i++){
                                String filenameString = list.get(i);
                                String imageUrlString = postImageList.get(i).getImageurl();
                                // If the local path appears in the message, it is replaced by the
                                // URL; for example "see a.jpg" becomes "see URL". Otherwise the
                                // URL is added on a new line, so the image is shown either way.
                                if(messageString.contains(filenameString)){
                                    messageString = messageString.replace(filenameString, imageUrlString);
                                }else {
                                    messageString = messageString + "\n" + imageUrlString;
                                }

                                filedataids.put(postImageList.get(i).getTids(), postImageList.get(i).getFiledataids());
                                String filename = PhoneDeviceInfo.getFileName(filenameString);
                                filenames.put(postImageList.get(i).getTids(), filename);
                            }
                        }

                        // The result is nested, so the stored text looks like
                        // {"filedataids":[{tid:ids, ...}]}, and the file names follow the same
                        // shape under "filenames".
                        filedataidsArray.put(filedataids);
                        JSONObject filedataids_obj = new JSONObject();
                        filedataids_obj.put("filedataids", filedataidsArray);

                        filenamesArray.put(filenames);
                        JSONObject filename_obj = new JSONObject();
                        filename_obj.put("filenames", filenamesArray);

                        // These are stored as plain strings because
                        // NewReplyPostReplyServerRequest.createServerRequestParams(Map, ...) reads
                        // them straight back under the same keys.
                        extraData.put("filedataids", filedataids_obj.toString());
                        extraData.put("filedatanames", filename_obj.toString());
                        extraData.put("message", messageString);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // The exception is rethrown after being logged, so a JSON failure ends the
                    // whole flow before anything is posted.
                    throw e;
                }
            }
            if(NewattachmentManageattachServerRequest.hasAttachments(extraData)){
                ServerRequestParams attachmentParams = NewattachmentManageattachServerRequest.createServerRequestParams(extraData,
                        hashInfo.getTime(), hashInfo.getHash(), Constance.DEVICE_NAME);

                attachResponse = new NewattachmentManageattachServerRequest().execute(attachmentParams);
            }

            // The reply is posted only if there were no attachments or the attachment step
            // succeeded; otherwise the attachment response is returned as the result.
            if(attachResponse == null || attachResponse.getError() == null){
                ServerRequestParams newReplyParams = NewReplyPostReplyServerRequest.createServerRequestParams(extraData,
                        hashInfo.getTime(), hashInfo.getHash(), Constance.DEVICE_NAME);

                ServerRequestResponse postReplyInfoServerRequestResponse = new NewReplyPostReplyServerRequest().execute(newReplyParams);
                return postReplyInfoServerRequestResponse;
            }else{
                return attachResponse;
            }
        }else {
            // Wraps the hash request's error in a new response with false as content.
            return new ServerRequestResponse<>(false, response.getError());
        }
    }
}
