package com.transsion.tecnospot.cache;

import java.io.File;

/**
 * Download callbacks. Each one carries the link and view of the request it reports on.
 */
public interface DownloadImageListener
{

	public void onPreDownload(String limnk, Object view);// 预下载

	/**
	 * 下载成功
	 * 
	 * @param url
	 *            图片地址
	 * @param view
	 *            图片控件
	 * @param imageFile
	 *            图片文件
	 */
	public void onImageAvailable(String url, Object view, File imageFile);

	/**
	 * 下载错误
	 * 
	 * @param limnk
	 * @param e
	 */
	public void onError(String limnk, Object view, Exception e);

	public void onDownloadNotNeeded(String url, Object view);

}
