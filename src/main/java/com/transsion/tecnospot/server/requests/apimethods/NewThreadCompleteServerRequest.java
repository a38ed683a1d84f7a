/*
 * Runs the new-thread flow the same way as the reply flow. NewThreadServerRequest supplies the
 * HashInfo; images are then uploaded and their URLs put into the message, attachments are sent,
 * and PostThreadServerRequest publishes the thread. All of these use the same time and hash, and
 * pass values through the shared extra-data map. One difference from the reply flow: a local file
 * name not found in the message is not added to it.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.Constance;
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

public class NewThreadCompleteServerRequest extends ServerRequest {

    private static final String TAG = NewThreadCompleteServerRequest.class.getName();

    public NewThreadCompleteServerRequest() {
        // Passes no API method or HTTP method, because execute is overridden to run a chain of
        // other requests.
        super(null, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String s) {
        return false;
    }

    @Override
    public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
        // The caller's params must suit NewThreadServerRequest and also carry the insert images
        // and extra data used below.
        ServerRequestResponse<HashInfo> newThreadRes = new NewThreadServerRequest().execute(params);
        if(newThreadRes.getError() == null){
            HashInfo hashInfo = newThreadRes.getContent();
            ServerRequestResponse attachmentsResponse = null;
            Map<String, List<String>> insertImagesMap = params.getInsertImages();
            Map<String, String> extraData = params.getExtraData();
            ServerRequestResponse<List<PostImageResponse>> imageUploadResponse = null;
            if(UploadImageServerRequest.hasImages(insertImagesMap)){
                ServerRequestParams imageUploadParams = UploadImageServerRequest.createServerRequestParams(insertImagesMap,
                        hashInfo.getTime(), hashInfo.getHash(), Constance.DEVICE_NAME);
                imageUploadResponse = new UploadImageServerRequest().execute(imageUploadParams);
            }
            // Only a non-null upload response is required here; its error is not checked.
            if(imageUploadResponse != null){
                JSONObject filedataids = new JSONObject();
                JSONObject filenames = new JSONObject();
                JSONArray filenamesArray = new JSONArray();
                JSONArray filedataidsArray = new JSONArray();
                try{
                    List<PostImageResponse> imageList = imageUploadResponse.getContent();
                    if(imageList != null && !imageList.isEmpty() && imageList.get(0) != null){
                        List<PostImage> postImageList = imageList.get(0).getPostImageList();
                        String messageString = extraData.get("message");
                        List<String> list = insertImagesMap.get("images[]");
                        if(list != null && !list.isEmpty()){
                            // Images are paired with local file names by index, so images[] must
                            // have at least as many entries as postImageList.
                            for(int i=0; i<postImageList.size(); i++){
                                String filenameString = list.get(i);
                                String imageUrlString = postImageList.get(i).getImageurl();

                                // Only a direct replace is done. If the file name is not in the
                                // message, the URL is left out of the message, but its ids and
                                // names are still recorded below.
                                messageString = messageString.replace(filenameString, imageUrlString);

                                filedataids.put(postImageList.get(i).getTids(), postImageList.get(i).getFiledataids());
                                String filename = PhoneDeviceInfo.getFileName(filenameString);
                                filenames.put(postImageList.get(i).getTids(), filename);
                            }
                        }

                        // Builds the same nested shape as the reply flow:
                        // {"filedataids":[{tid:ids}]} and {"filenames":[{tid:name}]}.
                        filedataidsArray.put(filedataids);
                        JSONObject filedataids_obj = new JSONObject();
                        filedataids_obj.put("filedataids", filedataidsArray);

                        filenamesArray.put(filenames);
                        JSONObject filename_obj = new JSONObject();
                        filename_obj.put("filenames", filenamesArray);

                        // Written back into extraData, so
                        // PostThreadServerRequest.createServerRequestParams(Map, ...) picks up the
                        // file ids and the rewritten message.
                        extraData.put("filedataids", filedataids_obj.toString());
                        extraData.put("filedatanames", filename_obj.toString());
                        extraData.put("message", messageString);
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    // Rethrown after logging, so nothing is posted when the JSON cannot be built.
                    throw e;
                }
            }
            if(NewattachmentManageattachServerRequest.hasAttachments(extraData)){
                ServerRequestParams attachmentParams = NewattachmentManageattachServerRequest.createServerRequestParams(extraData,
                        hashInfo.getTime(), hashInfo.getHash(), Constance.DEVICE_NAME);

                attachmentsResponse = new NewattachmentManageattachServerRequest().execute(attachmentParams);
            }

            // The thread is posted only if there were no attachments or they succeeded; a failed
            // attachment response is returned as it is.
            if(attachmentsResponse == null || attachmentsResponse.getError() == null){
                ServerRequestParams params1 = PostThreadServerRequest.createServerRequestParams(extraData,
                        hashInfo.getTime(), hashInfo.getHash(), Constance.DEVICE_NAME);

                ServerRequestResponse postThreadServerRequestResponse = new PostThreadServerRequest().execute(params1);
                return postThreadServerRequestResponse;
            }else{
                return attachmentsResponse;
            }
        }else {
            // The hash request's error is passed on in a new response with false as content.
            return new ServerRequestResponse<>(false, newThreadRes.getError());
        }
    }
}
