/*
 * Runs an edit in three requests. EditPostServerRequest returns a hash and time,
 * NewattachmentManageattachServerRequest uploads attachments when the extra data holds any, and
 * EditUpdatePostServerRequest saves the post with that hash and time. The caller's params go to
 * the first step unchanged, and their extra data feeds the two later steps. The class has no API
 * method of its own, because execute is overridden and never calls super.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.Constance;
import com.transsion.tecnospot.model.beans.HashInfo;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.Map;

/*
 * 复杂任务的执行，该复杂任务中包含多个请求；一般是编辑完成返回消息的上传
 */
public class EditPostCompleteServerRequest extends ServerRequest {

    private static final String TAG = EditPostCompleteServerRequest.class.getName();

    public EditPostCompleteServerRequest() {
        // The method name and HTTP method are null because this request is never sent itself.
        super((String) null, (HTTPMethod) null);
    }

    @Override
    public ServerRequestResponse execute(ServerRequestParams params) throws Exception {
        // The first step gets the caller's params unchanged.
        ServerRequestResponse serverRequestResponse = new EditPostServerRequest().execute(params);
        if (serverRequestResponse.getError() == null) {
            Map extraParams = params.getExtraData();
            // On success the content must be a HashInfo; its time and hash feed both later steps.
            HashInfo result = (HashInfo) serverRequestResponse.getContent();
            //上传附件
            ServerRequestResponse uploadAttachResponse = null;
            // The upload runs only when the extra data carries attachments; otherwise
            // uploadAttachResponse stays null.
            if (NewattachmentManageattachServerRequest.hasAttachments(extraParams)) {
                NewattachmentManageattachServerRequest newAttachmentWS = new NewattachmentManageattachServerRequest();
                ServerRequestParams attachmentParms = NewattachmentManageattachServerRequest.createServerRequestParams(
                        extraParams, result.getTime(), result.getHash(), Constance.DEVICE_NAME);
                uploadAttachResponse = newAttachmentWS.execute(attachmentParms);
            }
            // check for errors showing a message
            if (uploadAttachResponse != null && uploadAttachResponse.getError() != null) {
                // A failed upload is returned as is, and the update is not sent.
                return uploadAttachResponse;
            }
            EditUpdatePostServerRequest updateSR = new EditUpdatePostServerRequest();
            ServerRequestParams updateParams = EditUpdatePostServerRequest.createServerRequestParams(extraParams,
                    result.getTime(), result.getHash());
            ServerRequestResponse executeUpdateParams = updateSR.execute(updateParams);
            // The update's own response is the final result.
            return executeUpdateParams;
        }
        // A failed first step gives content false with that step's error.
        return new ServerRequestResponse(false, serverRequestResponse.getError());
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // No code counts as success; results come only from the requests that execute runs.
        return false;
    }
}
