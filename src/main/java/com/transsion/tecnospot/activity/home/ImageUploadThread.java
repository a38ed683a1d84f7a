/*
 * Compresses one picked image on a background thread, uploads it to the forum API and passes the
 * outcome back to the TopicActivity that started it. run first writes the compressed bitmap to
 * targetPath, then sends that file with postThread/uploadImage parameters. On success the returned
 * attachment id is recorded, the image is placed in the activity's editor and, when an existing
 * topic is being edited, insertion of the parsed parts that follow resumes. Both callbacks hide
 * the loading indicator.
 */
package com.transsion.tecnospot.activity.home;

import com.transsion.tecnospot.bean.BaseBean;
import com.transsion.tecnospot.utils.UserUtils;

import foundation.base.app.util.BitmapUtils;
import foundation.base.app.util.ImageCompressUtils;
import json.JsonUtils;
import common.ToastUtils;

import module.core.forum.config.ApiConfig;
import network.HttpClient;

import java.io.File;
import java.util.HashMap;

class ImageUploadThread extends Thread {
    final TopicActivity activity;
    final String targetPath;
    final String imagePath;

    ImageUploadThread(TopicActivity activity, String imagePath, String targetPath) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.targetPath = targetPath;
    }

    @Override
    public void run() {
        // Compress the picked image into the target file before uploading it
        BitmapUtils.saveToFile(ImageCompressUtils.compress(imagePath, 512), targetPath);
        HashMap<String, String> para = new HashMap<>();
        para.put("mod", "postThread");
        para.put("op", "uploadImage");
        para.put("type", "image");
        para.put("uid", UserUtils.getUid(activity));

        HttpClient mHttpClient = new HttpClient();
        // The compressed copy at targetPath is what gets sent, under the multipart field name
        // Filedata; after this point imagePath is used only to show the local picture in the
        // editor.
        mHttpClient.uploadFile(ApiConfig.apiUrl, para, "Filedata", new File(targetPath), new HttpClient.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                activity.hideLoading();
                BaseBean bean = JsonUtils.fromJson(response, BaseBean.class);
                if (bean.getRetcode() == 0) {
                    activity.attachments.add(JsonUtils.getString(bean.getData(), "insertaid"));
                    activity.etContent.insertImage(imagePath, JsonUtils.getString(bean.getData(), "insertaid"), activity.isEditing);
                    // insertPendingParts stops on an image part, so moving uploadIndex past it
                    // lets the call below continue with the parts after it.
                    if (activity.isEditing) {
                        activity.uploadIndex++;
                        activity.insertPendingParts();
                    }
                } else {
                    ToastUtils.show(activity, bean.getRetmsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                activity.hideLoading();
                ToastUtils.showError(activity, errorMsg);
            }
        });
    }
}
