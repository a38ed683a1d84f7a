/*
 * Shows a popup menu for an image URL with view, save and scan-QR actions, using the image's copy
 * in the app disk cache. showPopupMenu builds the window and buttons, stores a new Handler in a
 * static field, then calls checkoutScanQRCodeButton. That method decodes the cached file on a
 * background thread and messages the handler. The handler shows the popup at the finger's Y
 * position, with the QR button visible only if a code was found. The static qrResult carries the
 * decoded text from the worker to the scan button's click.
 */
package com.transsion.tecnospot.menu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.transsion.tecnospot.MyApp;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.MipcaActivityCapture;
import com.transsion.tecnospot.activity.webview.WebViewActivity;
import com.transsion.tecnospot.model.helper.RGBLuminanceSource;
import com.transsion.tecnospot.utils.FingerPositionHelper;
import com.transsion.tecnospot.utils.HashKeyUtil;
import com.transsion.tecnospot.utils.NavigationActivityHelper;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;
import com.transsion.tecnospot.utils.ShowToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

@SuppressLint("HandlerLeak")
public class PopupMenuManager {
	
	/**
	 * Message codes the worker sends: a QR code was found in the cached image, or none was.
	 */
	private static final int POPUP_MENU_SCAN_QRCODE = 0;
	private static final int POPUP_MENU_NO_SCAN_QRCODE = 1;
	/**
	 * Replaced on each showPopupMenu call. The worker copies the reference before its thread
	 * starts, so it replies to its own popup's handler.
	 */
	private static Handler handler;
	/**
	 * Written by the worker only when decoding succeeds, and read by the scan button's click.
	 */
	private static String qrResult;
	private static String time;
	
	/**
	 * The popup is not shown in this method. It appears only when the decode worker's message
	 * reaches the handler, so the menu waits for the QR scan to finish.
	 */
	@SuppressLint({ "InflateParams", "SdCardPath", "SimpleDateFormat" })
	public static void showPopupMenu(final View view,final String imgUrl){
		LayoutInflater inflater = LayoutInflater.from(MyApp.getGlobalContext());
		LinearLayout Layout =(LinearLayout)inflater.inflate(R.layout.menu_dialog, null);
		Button viewPicture = Layout.findViewById(R.id.viewpicture);
		Button savePicture = Layout.findViewById(R.id.savepicture);
		final Button scanQRCodeBtn =  Layout.findViewById(R.id.menu_qr_code);
		
		int winW = PhoneDeviceInfo.getWinWidth();
		
		// Popup is half the screen width wide and as tall as its content.
		final PopupWindow popupWindow = new PopupWindow(Layout,winW/2,ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a background drawable, so a touch outside the
		// window can dismiss it.
		popupWindow.setFocusable(true);  
		popupWindow.setOutsideTouchable(true);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable()); 
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyymmddhhmmss");
		Date date = new Date();
		time = sdf.format(date);
		
				
		// 查看大图命令
		viewPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NavigationActivityHelper.startFullScreenPictureActivity(MyApp.getGlobalContext(), imgUrl);				
				popupWindow.dismiss();
			}
		});
				
		// 保存图片
		savePicture.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {						
						popupWindow.dismiss();
						// Dismisses first, then saves the cached copy with the success hint
						// enabled (1).
						saveCurrentImage(imgUrl, 1);
					}					
		});
		
		scanQRCodeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the decoded text in WebViewActivity only when MipcaActivityCapture.url
				// accepts it. Otherwise the popup stays open.
				if(MipcaActivityCapture.url(qrResult)){
					popupWindow.dismiss();
					NavigationActivityHelper.startActivity(MyApp.getGlobalContext(), WebViewActivity.class, WebViewActivity.CLASS_EXTRA_INTENT, qrResult);
				}
			}
		});
		
		// Created on the calling thread, so handleMessage runs there. Both cases place the popup
		// at x = one third of the screen width and y = FingerPositionHelper's last Y; for example,
		// width 1080 gives x 360.
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case POPUP_MENU_SCAN_QRCODE:
					popupWindow.showAtLocation(view,Gravity.NO_GRAVITY,winW/3,(int)FingerPositionHelper.getY());
					scanQRCodeBtn.setVisibility(View.VISIBLE);
					break;
				case POPUP_MENU_NO_SCAN_QRCODE:
					scanQRCodeBtn.setVisibility(View.GONE);
					popupWindow.showAtLocation(view,Gravity.NO_GRAVITY,winW/3,(int)FingerPositionHelper.getY());
					break;
				}
			}
		};
		checkoutScanQRCodeButton(imgUrl);
	}
	
	@SuppressLint("SdCardPath")
	private static void checkoutScanQRCodeButton(final String imgUrl){
		// The cache file is the hashed URL key plus ".0" in the disk cache directory, the same
		// path saveCurrentImage uses.
		String cacheKey  = HashKeyUtil.hashKeyForDisk(imgUrl);
		final File fil = new File(PhoneDeviceInfo.getDiskCacheDir(MyApp.getGlobalContext(),""),cacheKey+".0");
		// Captures the handler now, so a later showPopupMenu that replaces the static field does
		// not redirect this worker's reply.
		final Handler handler = PopupMenuManager.handler;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Decoding and scanning the bitmap run here, off the calling thread.
				Result result = parseQRcodeBitmap(fil.getAbsolutePath());
				if (result != null) {
					// qrResult is set before the message is sent, so it is ready by the time the
					// handler makes the scan button visible.
					qrResult = result.toString();
					Bundle bundle = new Bundle();
					bundle.putString("result", result.toString());
					Message msg = handler.obtainMessage();
					msg.what = POPUP_MENU_SCAN_QRCODE;
					msg.setData(bundle);
					handler.sendMessage(msg);
				}else{
					handler.sendEmptyMessage(POPUP_MENU_NO_SCAN_QRCODE);
				}
			}
		}).start();
	}
		
	@SuppressLint({ "Recycle", "SdCardPath" })
	@SuppressWarnings("deprecation")
	private static void saveCurrentImage(String imgUrl ,int isShowHint){
		String cacheKey  = HashKeyUtil.hashKeyForDisk(imgUrl);
		File fil = new File(PhoneDeviceInfo.getDiskCacheDir(MyApp.getGlobalContext(),""),cacheKey+".0");
		File bmpPath = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/tecnospot_"+cacheKey+".png");	
		// File.length() is 0 for a missing file, so this one test covers both missing and empty
		// cache entries, which get the "not exist" toast.
		if (fil != null && fil.length() > 0) {
			if (bmpPath.exists()) {
				return;
			}
			Bitmap bmp = BitmapFactory.decodeFile(fil.getAbsolutePath());
			FileOutputStream fos = null;
			try {
				if (!bmpPath.exists()) {
					bmpPath.createNewFile();
				}
				fos = new FileOutputStream(bmpPath);
				// Quality 100. A false return is turned into an IOException so the catch below
				// deletes the new file.
				if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
					if (isShowHint == 1) {
						String saveHint = MyApp.getGlobalContext().getResources().getString(R.string.save_pic);
						ShowToastUtil.showToast(saveHint+bmpPath.getAbsolutePath());
					}
				} else {
					throw new IOException("compress failed");
				}
				fos.flush();
			} catch (FileNotFoundException e) {
				Log.e("Exception", "Exception = " + e);
				e.printStackTrace();
				// Deleting the file keeps a later save from being skipped by the exists check.
				bmpPath.delete();
				ShowToastUtil.showToast(e.toString());
			} catch (IOException e) {
				e.printStackTrace();
				bmpPath.delete();
				ShowToastUtil.showToast(e.toString());
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			ShowToastUtil.showToast(R.string.menu_picture_not_exist_tip);
		}
	}
	
	//get QRResult
	private static Result parseQRcodeBitmap(String path){
		Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
		hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the image bounds, to choose a sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		// Integer division scales the height to about 400 px. For example, 1800 tall gives 4
		// (about 450 rows), while 300 tall gives 0, which is raised to 1 below.
		options.inSampleSize = options.outHeight / 400;
		if (options.inSampleSize <= 0) {
			options.inSampleSize = 1; // 防止其值小于或等于0
		}
		options.inJustDecodeBounds = false;
		Bitmap scanBitmap = BitmapFactory.decodeFile(path, options);
		RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
		BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		Result result = null;
		try {
			result = reader.decode(bitmap1, hints);
		} catch (Exception e) {
			return null;
		}
		return result;
	}
}
