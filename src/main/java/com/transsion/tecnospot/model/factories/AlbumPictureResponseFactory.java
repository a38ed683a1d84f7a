/*
 * Builds the view of a single album picture. It takes identifiers, the URL and the caption from
 * "pictureinfo", the neighbouring picture ids from "pic_location", the comment list from
 * "picturecomment_commentarea", and whether commenting is allowed from the "show" section. Each
 * sub-object is optional; when one is missing or is not an object, its fields stay unset. Comments
 * are turned into beans one at a time through CommentFactory.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AlbumPictureResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlbumPictureResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String PICTUREINFO_JSON_FIELD = "pictureinfo";
	private static final String PICTURECOMMENTBITS_JSON_FIELD = "picturecommentbits";
	private static final String PICTURECOMMENT_COMMENTAREA_JSON_FIELD = "picturecomment_commentarea";
	private static final String PICTURECOMMENT_OPTIONS_JSON_FIELD = "picturecomment_options";
	
	private static final String ALBUMID_JSON_FIELD = "albumid";
	private static final String ATTACHMENTID_JSON_FIELD = "attachmentid";
	private static final String CAPTION_HTML_JSON_FIELD = "caption_html";
	private static final String PICTUREURL_JSON_FIELD = "pictureurl";
	
	private static final String PICLOCATION_JSON_FIELD = "pic_location";
	private static final String NEXT_ATTACHMENTID_JSON_FIELD = "next_attachmentid";
	private static final String PREV_ATTACHMENTID_JSON_FIELD = "prev_attachmentid";
	
	private static AlbumPictureResponseFactory factory = new AlbumPictureResponseFactory();
	
	public static AlbumPictureResponseFactory getFactory(){
		return factory;
	}

	@Override
	public AlbumPictureResponse create(JSONObject obj) {
		AlbumPictureResponse resp = new AlbumPictureResponse();
		if(!obj.isNull(RESPONSE_JSON_FIELD)){
			JSONObject response = obj.optJSONObject(RESPONSE_JSON_FIELD);
			JSONObject pictureinfo = response.optJSONObject(PICTUREINFO_JSON_FIELD);
			if(pictureinfo != null){
				// The album and picture ids are read as strings here, so a missing key gives ""
				// instead of 0.
				resp.setAlbumId(pictureinfo.optString(ALBUMID_JSON_FIELD));
				resp.setPictureId(pictureinfo.optString(ATTACHMENTID_JSON_FIELD));
				resp.setPictureUrl(pictureinfo.optString(PICTUREURL_JSON_FIELD));
				resp.setCaption(pictureinfo.optString(CAPTION_HTML_JSON_FIELD));
			}
			JSONObject pic_location_json = response.optJSONObject(PICLOCATION_JSON_FIELD);
			if(pic_location_json != null){
				// The neighbour ids are read as ints, so a missing next or previous key stores 0.
				resp.setNextPictureId(pic_location_json.optInt(NEXT_ATTACHMENTID_JSON_FIELD));
				resp.setPrevPictureId(pic_location_json.optInt(PREV_ATTACHMENTID_JSON_FIELD));
			}
			
			JSONObject commentarea = response.optJSONObject(PICTURECOMMENT_COMMENTAREA_JSON_FIELD);
			if(commentarea != null){
				Object picturecommentbits = commentarea.opt(PICTURECOMMENTBITS_JSON_FIELD);
				// opt returns null only for an absent key; a JSON null value arrives as
				// JSONObject.NULL and goes on to JsonUtil.optJSONArray.
				if(picturecommentbits != null){
					List result = new ArrayList();
					// The result of JsonUtil.optJSONArray is walked as a list of JSONObjects, and
					// each entry becomes a comment through CommentFactory, in input order.
					for(JSONObject obj_comment : (List<JSONObject>) JsonUtil.optJSONArray(picturecommentbits)){
						result.add(CommentFactory.getFactory().create(obj_comment));
					}
					// The comment list is set even when it comes out empty, as long as
					// "picturecommentbits" was present.
					resp.setComments(result);
				}
			}
			
		}
		
		if(!obj.isNull(SHOW_JSON_FIELD)){
			JSONObject showjson = obj.optJSONObject(SHOW_JSON_FIELD);
			if(!showjson.isNull(PICTURECOMMENT_OPTIONS_JSON_FIELD)){
				// The raw option value is read by JsonUtil.getBooleanValue, with false as the
				// fallback.
				boolean canComment = JsonUtil.getBooleanValue(showjson.opt(PICTURECOMMENT_OPTIONS_JSON_FIELD), false);
				resp.setCanComment(canComment);
			}
		}
		return resp;
	}

}
