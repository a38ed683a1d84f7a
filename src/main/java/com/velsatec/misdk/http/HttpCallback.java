/*
 * Callback contract for an HTTP result and upload or download progress sizes.
 */
package com.velsatec.misdk.http;

public interface HttpCallback {
	public void httpResult(HttpResult result);
	public void httpUploadProcess(long totalSize);
	public void httpDownloadProcess(long downloadSize);
}
