/*
 * Uploads a video file to YouTube in two HTTP steps and provides helpers around that upload.
 * uploadVideo first calls uploadVideoMetadata, which sends an OAuth-signed POST carrying Atom XML
 * and reads the resumable upload URL from the Location header. It then calls uploadFile to PUT the
 * file bytes to that URL, and parseUploadResponse to pull the video id out of the returned XML.
 * ResumableUploadResponse carries the outcome between these steps through hasError, errorCode,
 * uploadUrl and the parsed id. The static helpers clear stored OAuth tokens, build the result
 * broadcast Intent, and load a cached, label-sorted category list from an asset.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.transsion.api.TLog;
import com.transsion.tecnospot.TSManager;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oauth.signpost.OAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class YoutubeHelper {

	/**
	 * Extra keys written by createYoutubeUploadBroadcastIntent; a receiver reads the upload result
	 * back under these same names.
	 */
	public static final String EXTRA_VIDEO_URL = "video_url";
	public static final String EXTRA_FILE_TO_UPLOAD = "file_to_upload";
	public static final String EXTRA_SUCCESS = "success";
	public static final String EXTRA_ERROR_CODE = "error_code";

	/**
	 * error response if the authenticated user has no YouTube account
	 * linked to his/her account.
	 */
	private static final String NO_LINKED_YOUTUBE_ACCOUNT_ERROR = "NoLinkedYouTubeAccount";
	/**
	 * Endpoint for the metadata POST; the Location header of its response supplies the per-upload
	 * URL that uploadFile later PUTs to.
	 */
	private static final String VIDEO_UPLOAD_FEED = "https://uploads.gdata.youtube.com/resumable/feeds/api/users/default/uploads";
	private final String TAG = getClass().getName();
    /**
     * Sent as the X-GData-Key header on every metadata request.
     */
    private final String API_KEY;

	/**
	 * Result of an upload attempt; hasError stays false and errorCode 0 unless a step sets them,
	 * and of the ERROR_ constants only 1000 and 1001 are assigned in this class. As a non-static
	 * inner class it can only be created from a YoutubeHelper instance, as the instance methods
	 * here do.
	 */
	public class ResumableUploadResponse{
		public static final int ERROR_NO_YOUTUBE_ACCOUNT_LINKED = 1000;
		public static final int ERROR_CANT_ACCESS_FILE = 1001;
		public static final int ERROR_ACCESS_GRANT_DENIED = 1002;
		public String uploadUrl;
		private String videoId;
		private String id;
		public int errorCode = 0;
		public boolean hasError = false;
		/**
		 * videoId is only set by parseUploadResponse, so for a response that did not pass through
		 * it, the string concatenation ends in "null".
		 */
		public String getVideoUrl(){
			return "http://www.youtube.com/watch?v="+videoId;
		}
	}

	public YoutubeHelper(String apiKey) {
		API_KEY = apiKey;
	}
	/**
	 * Overwrites both stored OAuth values with empty strings rather than removing the keys; commit
	 * writes them synchronously before returning.
	 */
	public static void clearYoutubeTokens(SharedPreferences sharedPreferences){
		sharedPreferences.edit()
		.putString("oauth_token", "")
		.putString("oauth_token_secret", "")
		.commit();
	}
	public static String createAtomXml(String title, String description, String accessControl, String tags){
		StringBuilder xmlString = new StringBuilder();
		xmlString.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\n");
		xmlString.append("<entry xmlns=\"http://www.w3.org/2005/Atom\" ").append("\n");
		xmlString.append("xmlns:media=\"http://search.yahoo.com/mrss/\" ").append("\n");
		xmlString.append("xmlns:yt=\"http://gdata.youtube.com/schemas/2007\"> ").append("\n");
		xmlString.append("<media:group> ").append("\n");
		xmlString.append("</media:group> ");

		xmlString.append("</entry>").append("\n");

		return xmlString.toString();
	}
	/**
	 * The action string is derived from the package name (see getYoutubeUploadAction), so a
	 * receiver must register for the same computed action to get this broadcast.
	 */
	public static Intent createYoutubeUploadBroadcastIntent(Context context, String videoUrl, String fileToUpload, boolean success, int errorCode){
		Intent intent = new Intent(getYoutubeUploadAction(context));
		intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
		intent.putExtra(EXTRA_FILE_TO_UPLOAD, fileToUpload);
		intent.putExtra(EXTRA_SUCCESS, success);
		intent.putExtra(EXTRA_ERROR_CODE, errorCode);
		return intent;
	}

	/**
	 * Ordered by label using String.compareTo, which is case-sensitive, so labels starting with an
	 * uppercase letter sort before lowercase ones.
	 */
	public static class Category implements Comparable<Category>{
		public String name = "";
		public String label = "";
		@Override
		public int compareTo(Category another) {
			return label.compareTo(another.label);
		}

	}

	/**
	 * Process-wide cache shared by all callers; it is filled by the first getCategories call that
	 * finds it empty.
	 */
	private static List categories = new ArrayList();
	public static List <Category> getCategories(AssetManager assetManager) {
		// Parsing runs only while the cache is empty, so later calls return the same list object.
		// If parsing fails before any category was added, the next call tries again; categories
		// added before a later failure stay cached, unsorted.
		if (categories.isEmpty()) {
			try {
				XmlPullParserFactory pullParserFactory;
				pullParserFactory = XmlPullParserFactory.newInstance();
				XmlPullParser parser = pullParserFactory.newPullParser();
				parser.setInput(assetManager.open("youtube_categories.xml"), "UTF-8");
				int eventType = parser.getEventType();
				StringBuilder sb = new StringBuilder();
				while (eventType != XmlPullParser.END_DOCUMENT ) {
					String name = null;
					switch(eventType){

						case XmlPullParser.START_DOCUMENT:
							break;
						case XmlPullParser.START_TAG:
							name = parser.getName();
							// Each atom:category element becomes one Category: its term attribute
							// goes to name and its label attribute to label. A missing attribute
							// leaves the empty-string default.
							if ("atom:category".equals(name)) {
								Category category = new Category();
								int attrCount = parser.getAttributeCount();
								for (int i = 0; i < attrCount; i++) {
									String attrName = parser.getAttributeName(i);
									if ("term".equals(attrName)) {
										category.name = parser.getAttributeValue(i);
									}
									if ("label".equals(attrName)) {
										category.label = parser.getAttributeValue(i);
									}
								}
								categories.add(category);
							}
							break;
						case XmlPullParser.END_TAG:
							sb.delete(0, sb.length());
							break;
						case XmlPullParser.TEXT:
							sb.append(parser.getText());
							break;
					}
					eventType = parser.next();
				}
				// Uses Category.compareTo, so the cached list ends up ordered by label.
				Collections.sort(categories);
			} catch (XmlPullParserException e) {
			} catch (IOException e) {
			}
		}
		return categories;
	}
	/**
	 * For a package named com.example.app this returns com.example.app.ACTION_YOUTUBE_UPLOAD.
	 */
	public static String getYoutubeUploadAction(Context context){
		return context.getApplicationInfo().packageName+".ACTION_YOUTUBE_UPLOAD";
	}

	/**
	 * Reads the XML body returned by the file upload. Once an entry start tag has been seen, the
	 * text gathered in sb is taken as the id when an id element closes. The part after the last
	 * colon becomes videoId; for example, "x:video:abc123" gives "abc123". Parse and I/O errors
	 * are only logged, and the response filled so far is returned with hasError left false.
	 */
	private ResumableUploadResponse parseUploadResponse(String response){
		ResumableUploadResponse uploadResponse = new ResumableUploadResponse();
		boolean isEntry = false;
		try {
			XmlPullParserFactory pullParserFactory;
			pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			parser.setInput(new StringReader(response));
			int eventType = parser.getEventType();
			StringBuilder sb = new StringBuilder();
			while (eventType != XmlPullParser.END_DOCUMENT ) {
				String name = null;
				switch(eventType){
					case XmlPullParser.START_TAG:
						name = parser.getName();
						if ("entry".equals(name)) {
							isEntry = true;
						}
						break;
					case XmlPullParser.END_TAG:
						name = parser.getName();
						if (isEntry && "id".equals(name)) {
							uploadResponse.id =sb.toString(); 
							String videoId[] = uploadResponse.id.split(":");
							uploadResponse.videoId = videoId[videoId.length-1];
							sb.delete(0, sb.length());
						}
						break;
					case XmlPullParser.TEXT:
						sb.append(parser.getText());
						break;
				}
				eventType = parser.next();
			}
		} catch (XmlPullParserException e) {
			if(TSManager.isLoggable()){
				TLog.e(TAG, "Error parsing gdata api response: "+e.getMessage());
			}
		} catch (IOException e) {
			if(TSManager.isLoggable()){
				TLog.e(TAG, "Error parsing gdata api response: "+e.getMessage());
			}
		}
		return uploadResponse;
	}
	/**
	 * Returns null when the response has no Location header. uploadVideoMetadata uses this value
	 * both as the upload URL and to detect the no-linked-account reply.
	 */
	private String parseUploadUrl(HttpResponse response){
		Header uploadUrlHeader = response.getFirstHeader("Location");
		return uploadUrlHeader!=null?uploadUrlHeader.getValue():null;
	}

	/**
	 * PUTs the whole file as application/octet-stream to the URL obtained in the metadata step. It
	 * returns the response body only for status 200 or 201, and null if that response has no body.
	 * An empty URL, any other status, or an I/O or protocol error also gives null, which
	 * uploadVideo treats as failure.
	 */
	private String uploadFile(File file, String uploadUrl){
		try {
			if(!TextUtils.isEmpty(uploadUrl)){
				DefaultHttpClient httpclient = new DefaultHttpClient();
	            HttpPut httpPut = new HttpPut(uploadUrl);
	            if(TSManager.isLoggable()){
	            	TLog.i(TAG, "Requesting URL : "+uploadUrl);
	            }
	            httpPut.setHeader("video_content_type", "application/octet-stream");
	            httpPut.setHeader("Accept", "application/octet-stream");
	            try {
					FileEntity entity = new FileEntity(file, "application/octet-stream");
					
					
					httpPut.setEntity(entity);
					if(TSManager.isLoggable()){
						TLog.i(TAG, "Executing request " + httpPut.getRequestLine());
					}
					HttpResponse response = httpclient.execute(httpPut);
					HttpEntity responseEntity = response.getEntity();

					if(TSManager.isLoggable()){
						TLog.i(TAG, "Response statusline: " + response.getStatusLine());
					}
					if(response.getStatusLine().getStatusCode()==200 || response.getStatusLine().getStatusCode()==201){
						String responseText = null;
						if (responseEntity != null) {
							// The body is read fully and consumed before the connection manager is
							// shut down, because shutting down releases the underlying connection.
							responseText = EntityUtils.toString(responseEntity);
							if(TSManager.isLoggable()){
								TLog.i(TAG, "Response entity: " + responseText);
							}
							responseEntity.consumeContent();
						}
						httpclient.getConnectionManager().shutdown();
						return responseText;
					}
					httpclient.getConnectionManager().shutdown();
				} catch (UnsupportedEncodingException e1) {
					if(TSManager.isLoggable()){
						TLog.e(TAG, e1.getMessage());
					}
				}
			}
			else{
				if(TSManager.isLoggable()){
					TLog.e(TAG, "Invalid upload url: "+uploadUrl);
				}
			}
		} catch (ClientProtocolException e) {
			if(TSManager.isLoggable()){
				TLog.e(TAG, e.getMessage());
			}
		} catch (IOException e) {
			if(TSManager.isLoggable()){
				TLog.e(TAG, e.getMessage());
			}
		}
		return null;
	}

	/**
	 * Sends the OAuth-signed POST that carries the Atom metadata, with the file name as the Slug
	 * header. hasError starts true and is cleared only on status 200, when the Location value is
	 * kept as uploadUrl. Any exception leaves hasError true with errorCode 0.
	 */
	private ResumableUploadResponse uploadVideoMetadata(OAuthConsumer oauthConsumer, File file, String atomXml){
		ResumableUploadResponse response = new ResumableUploadResponse();
		response.hasError = true;
		try {
            DefaultHttpClient httpclient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(VIDEO_UPLOAD_FEED);
            oauthConsumer.sign(httpPost);
            httpPost.setHeader("GData-Version", "2");
            httpPost.setHeader("X-GData-Key", "key="+API_KEY);
            httpPost.setHeader("Slug",file.getName());
            httpPost.setHeader("Content-Type", "application/atom+xml; charset=UTF-8");
            httpPost.setEntity(new StringEntity(atomXml, "UTF-8"));
            HttpResponse postResponse = httpclient.execute(httpPost);
            String responseUrl = parseUploadUrl(postResponse);
            if(postResponse.getStatusLine().getStatusCode()==200){
            	response.uploadUrl = responseUrl;
            	response.hasError = false;
            	if(TSManager.isLoggable() && TSManager.isDebuggable()){
            		TLog.i(TAG, "uploadUrl : "+ response.uploadUrl);
            	}
            }
            httpclient.getConnectionManager().shutdown();
            // Status 401, or a Location value equal (ignoring case) to
            // NO_LINKED_YOUTUBE_ACCOUNT_ERROR, sets errorCode to ERROR_NO_YOUTUBE_ACCOUNT_LINKED.
            if(postResponse.getStatusLine().getStatusCode()==401 || NO_LINKED_YOUTUBE_ACCOUNT_ERROR.equalsIgnoreCase(responseUrl)){
        			response.errorCode = ResumableUploadResponse.ERROR_NO_YOUTUBE_ACCOUNT_LINKED;
            }
        } catch (OAuthCommunicationException e) {
        	if(TSManager.isLoggable()){
        		TLog.e(TAG, e.getMessage());
        	}
        } catch (OAuthMessageSignerException e) {
        	if(TSManager.isLoggable()){
        		TLog.e(TAG, e.getMessage());
        	}
        } catch (OAuthExpectationFailedException e) {
        	if(TSManager.isLoggable()){
        		TLog.e(TAG, e.getMessage());
        	}
        } catch (ClientProtocolException e) {
        	if(TSManager.isLoggable()){
        		TLog.e(TAG, e.getMessage());
        	}
        } catch (IOException e) {
        	if(TSManager.isLoggable()){
        		TLog.e(TAG, e.getMessage());
        	}
        }
		return response;
	}
	
	/**
	 * Runs the metadata step, then the file step, then parsing, stopping at the first failure. The
	 * file is checked for existence and a non-empty name only after the metadata POST has
	 * succeeded. On success it returns the fresh object built by parseUploadResponse, which does
	 * not carry over uploadUrl.
	 */
	public ResumableUploadResponse  uploadVideo(File file,OAuthConsumer oauthConsumer, String atomXML){
		ResumableUploadResponse uploadResponse = uploadVideoMetadata(oauthConsumer, file, atomXML);
		if(uploadResponse.hasError){
			return uploadResponse;
		}
		else if(file.exists() && !StringUtils.isEmpty(file.getName())){
			String response = uploadFile(file, uploadResponse.uploadUrl);
			// A null or empty body means uploadFile failed; hasError is set but errorCode is left
			// unchanged.
			if(TextUtils.isEmpty(response)){
				uploadResponse.hasError = true;
				return uploadResponse;
			}
			return parseUploadResponse(response);
		}
		else{
			if(TSManager.isLoggable()){
				TLog.e(TAG, "File not found! "+file.getName());
			}
			// This failed file check is the only path in the class that sets
			// ERROR_CANT_ACCESS_FILE.
			uploadResponse.hasError = true;
			uploadResponse.errorCode = ResumableUploadResponse.ERROR_CANT_ACCESS_FILE;
		}
		return uploadResponse;
	}
}
