/*
 * Uploads a file with its upload type, file type and thumbnail size; progress comes in through
 * TUDCOnProgress, shaped like the HTTP progress callback.
 */
package com.telnovel.tudcsdk.login.model;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

public interface IFileUpLoadModel {
    void upLoadFile(String fileName, String path, int uploadType, int fileType, Object extra, int thumb_width, int thumb_height, TudcInnerListener.OnFileUpLoadListener listener);
    void TUDCOnProgress(int cmd, int flag, int percent, Object user_data);
}
