/*
 * Maps one album entry into an AlbumInfo, reading every value from the nested "album" object.
 * Unlike most factories here, it does not test keys with isNull first. Each field is read with
 * optInt or optString, so a missing key falls back to 0 or an empty string. An entry without an
 * "album" object gives an AlbumInfo with nothing set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AlbumInfo;

import org.json.JSONObject;

public class AlbumInfoFactory implements ModelFactory {
	private static final String ALBUM_JSON_FIELD = "album";
	private static final String ALBUMID_JSON_FIELD = "albumid";
	private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";
	private static final String DESCRIPTION_HTML_JSON_FIELD = "description_html";
	private static final String HASTHUMBNAIL_JSON_FIELD = "hasthumbnail";
	private static final String LASTPICTUREDATE_JSON_FIELD = "lastpicturedate";
	private static final String PICTURECOUNT_JSON_FIELD = "picturecount";
	private static final String PICTUREDATE_JSON_FIELD = "picturedate";
	private static final String PICTURETIME_JSON_FIELD = "picturetime";
	private static final String THUMBNAIL_DATELINE_JSON_FIELD = "thumbnail_dateline";
	private static final String TITLE_HTML_JSON_FIELD = "title_html";
	private static final String PICTUREURL_JSON_FIELD = "pictureurl";
	
	private static AlbumInfoFactory factory = new AlbumInfoFactory();
	
	public static AlbumInfoFactory getFactory(){
		return factory;
	}
	
	@Override
	public AlbumInfo create(JSONObject obj){
		AlbumInfo albuminfo = new AlbumInfo();
		// Returns null when "album" is missing or is not an object, and in that case every setter
		// below is skipped.
		JSONObject album_json = obj.optJSONObject(ALBUM_JSON_FIELD);
		if(album_json != null){
			albuminfo.setAlbumId(album_json.optInt(ALBUMID_JSON_FIELD));
			albuminfo.setAttachmentId(album_json.optInt(ATTACHMENTID_JSON_FIELD));
			albuminfo.setDescriptionHtml(album_json.optString(DESCRIPTION_HTML_JSON_FIELD));
			// Any positive value marks the album as having a thumbnail: 1 or 3 give true, while 0,
			// a negative number or a missing key give false.
			albuminfo.setHasThumbnail((album_json.optInt(HASTHUMBNAIL_JSON_FIELD) > 0));
			albuminfo.setLastPictureDate(album_json.optInt(LASTPICTUREDATE_JSON_FIELD));
			albuminfo.setPictureCount(album_json.optInt(PICTURECOUNT_JSON_FIELD));
			albuminfo.setPictureDate(album_json.optString(PICTUREDATE_JSON_FIELD));
			albuminfo.setPictureTime(album_json.optString(PICTURETIME_JSON_FIELD));
			albuminfo.setThumbnailDateline(album_json.optInt(THUMBNAIL_DATELINE_JSON_FIELD));
			albuminfo.setTitleHtml(album_json.optString(TITLE_HTML_JSON_FIELD));
			albuminfo.setPictureurl(album_json.optString(PICTUREURL_JSON_FIELD));
		}
		return albuminfo;
	}
}
