package com.transsion.tecnospot.client.httprequest;

import java.io.IOException;
import java.util.List;

import org.apache.http.ParseException;

/**
 * One HTTP exchange: send a request, then read the status, headers and body of its response.
 * Header and parameter lists hold BasicNameValuePair items.
 */
public interface IHTTPRequest {

	/** Told how many bytes of an upload have been written so far. */
	interface PostFileListener {
		void onPostFileTransferredChanged(long transferred);
	}

	String[] getAllHeaders(String headerName);

	String getHeader(String headerName);

	int getResponseCode();

	String getResponseMessage() throws ParseException, IOException;

	void sendGetRequest(String url, List headers) throws IOException;

	void sendPostFileRequest(String url, String filePath, String fileFormName, List postParams,
			List headers) throws IOException;

	void sendPostFileRequest(String url, List filesParams, List fileNames, List postParams,
			List headers) throws IOException;

	void sendPostFileRequestAsync(String url, String filePath, String fileFormName, List postParams,
			List headers, PostFileListener listener) throws IOException;

	void sendPostFileRequestAsync(String url, List filesParams, List taskList, List postParams,
			List headers, PostFileListener listener) throws IOException;

	void sendPostRequest(String url, List data, List headers) throws IOException;
}
