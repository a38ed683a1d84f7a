/*
 * Uploads a local file in two network steps through TUDCCenter. upLoadFile fills the media field
 * and sends an MD5 file check. TUDCOnResult handles flag 39 by returning the URL the server
 * already has, or by starting the media upload. The upload's progress and flag-40 result are
 * routed to the listener stored in mListenerMap under the media UUID. Each upLoadFile call
 * overwrites media and onFileUpLoadListener, so a flag-39 result acts on whichever call came last.
 */
package com.telnovel.tudcsdk.login.model;

import android.text.TextUtils;

import com.telnovel.tudcsdk.Tudcsdk;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpProgressListener;
import com.telnovel.tudcsdk.midcore.listener.TUDCHttpResultListener;
import com.telnovel.tudcsdk.midcore.param.TUDCMediaInfo;
import com.google.gson.Gson;
import com.transsion.tudc.core.request.data.response.UploadAvatarResponse;

import com.transsion.tecnospot.R;
import sdk.core.account.base.util.file.FileHashUtil;
import logging.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

public class FileUpLoadModel implements IFileUpLoadModel,TUDCHttpProgressListener, TUDCHttpResultListener {
	private final String TAG = FindPwModel.class.getSimpleName();
	private TUDCCenter tudcCenter;
	/**
	 * Maps the media UUID, sent as user_data, to the listener of that upload. Entries are added
	 * only when an upload actually starts and are removed on its flag-40 result.
	 */
	private HashMap<String, Object> mListenerMap = new HashMap<>();
	private TudcInnerListener.OnFileUpLoadListener onFileUpLoadListener;
	private TUDCMediaInfo media;

	public FileUpLoadModel(){
		tudcCenter = MidCoreWrapper.getTUDCInstance();
	}

	@Override
	public void upLoadFile(String fileName, String path, int uploadType, int fileType, Object extra, int thumb_width, int thumb_height, TudcInnerListener.OnFileUpLoadListener listener) {
		// upload_type and file_type are fixed here at 1 and 0. The file name starts as "2.jpg" and
		// is replaced only in the exists branch below.
		media = new TUDCMediaInfo();
		media.file_name = "2.jpg";
		media.path = path;
		media.upload_type = 1;
		media.file_type = 0;
		// This random UUID becomes the user_data of the media upload and the key in mListenerMap,
		// so it is how the progress and result callbacks find their listener.
		media.UUID = (UUID.randomUUID()).toString();
		media.file_md5 = FileHashUtil.md5(media.path);
		media.thumb_width = thumb_width;
		media.thumb_height = thumb_height;
		media.not_checksum = 1 ;
		File f = new File(path);
		// If the file exists, the name becomes fileName, or the file's own name when fileName is
		// null or empty. For example, path ".../a.png" with fileName "" gives "a.png". If the file
		// is missing, the name stays "2.jpg".
		if (f.exists()) {
			if (TextUtils.isEmpty(fileName)) {
				media.file_name = f.getName();
			} else {
				media.file_name = fileName;
			}
		}
		this.onFileUpLoadListener = listener;
		// The check's answer comes back through TUDCOnResult as flag 39. Its user_data is not the
		// media UUID, so that branch uses the onFileUpLoadListener field instead.
		tudcCenter.TUDCFileCheck(media.file_md5, 0, this);
	}
	@Override
	public void TUDCOnProgress(int cmd, int flag, int percent, Object user_data) {
		String uuid = null;
		if (user_data != null && user_data instanceof String) {
			uuid = (String) user_data;
		}
		// Progress is forwarded only when user_data is a non-empty String. The map lookup expects
		// a listener stored for that UUID by the flag-39 branch.
		if (!TextUtils.isEmpty(uuid))
			((TudcInnerListener.OnFileUpLoadListener) mListenerMap.get(uuid)).onProgress(user_data, percent);
	}

	@Override
	public void TUDCOnResult(int cmd, int flag, int code, String errStr, int arg2,Object result, Object user_data) {
		Logger.d(TAG,"FileUpLoadModel: TUDCOnResult httpHandle =" + cmd + " flag=" + flag + " code=" + code + " msg=" + errStr + " result:" + result
				+ " user_data:" + user_data);
		String uuid = null;
		if (user_data != null && user_data instanceof String) {
			uuid = (String) user_data;
		}
		// A null or empty result of any flag but the media upload ends here with an error. This
		// happens only when a listener is set; otherwise it goes on to the switch. The media
		// upload reports it through its own listener in case 40.
		if(flag != 40 && TextUtils.isEmpty((String) result)){
			if(onFileUpLoadListener != null){
				onFileUpLoadListener.onFileUpLoadError(code,errStr);
				return;
			}
		}
		switch (flag) {
			case 39: // file check: upload only if the server does not have the file yet
				// A non-empty fileUrl in the check response means the server already holds a file
				// with this MD5. In that case the URL is reported as completed and no upload is
				// sent.
				UploadAvatarResponse response = new Gson().fromJson((String)result, UploadAvatarResponse.class);
				if(response != null && !TextUtils.isEmpty(response.getFileUrl())){
					if(onFileUpLoadListener != null){
						onFileUpLoadListener.onFileUpLoadCompleled(response.getFileUrl());
					}
				}else{
					// The listener is stored under media.UUID, the same value passed as user_data.
					// The flag-40 result and progress callbacks look it up under that key.
					tudcCenter.TUDCMediaUpload(media, media.UUID, this, this);
					mListenerMap.put(media.UUID, onFileUpLoadListener);
				}
				break;
			case 40: // media upload
				UploadAvatarResponse response1 = new Gson().fromJson((String)result, UploadAvatarResponse.class);

				if(response1 != null && !TextUtils.isEmpty(response1.getFileUrl())){
					System.out.println("ok gp: TUDCOnResult httpHandle ="+cmd+" flag="+flag+" code="+code);
					// A response with a URL still fails when code is non-zero. Either way the map
					// entry is removed, so each upload reports once.
					if(code == 0){
						if (!TextUtils.isEmpty(uuid)) {
							((TudcInnerListener.OnFileUpLoadListener) mListenerMap.get(uuid)).onFileUpLoadCompleled(response1.getFileUrl());
							mListenerMap.remove(uuid);
						}
					}else {
						if (!TextUtils.isEmpty(uuid)) {
							((TudcInnerListener.OnFileUpLoadListener) mListenerMap.get(uuid)).onFileUpLoadError(code, errStr);
							mListenerMap.remove(uuid);
						}
					}
				}else {
					if (!TextUtils.isEmpty(uuid)) {
						// With no URL in the response, code 4098 swaps errStr for the localized
						// R.string.pushUnsuccess text. This happens only when Tudcsdk has an
						// application context.
						if(4098 == code&&Tudcsdk.getApplicationContext()!=null){
							errStr=Tudcsdk.getApplicationContext().getResources().getString(R.string.pushUnsuccess);
						}
						((TudcInnerListener.OnFileUpLoadListener) mListenerMap.get(uuid)).onFileUpLoadError(code, errStr);
						mListenerMap.remove(uuid);
					}
				}

				break;

		}
	}
}
