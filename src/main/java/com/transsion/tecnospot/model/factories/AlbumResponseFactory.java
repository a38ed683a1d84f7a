/*
 * Builds an album page: the picture list from "picturebits", the posthash and poststarttime values
 * from "response", and whether pictures may be added from "show". PictureFactory creates each
 * picture, which is then stamped with the album id read from "albuminfo". That stamp replaces
 * whatever album id PictureFactory may have set.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AlbumResponse;
import com.transsion.tecnospot.model.beans.Picture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlbumResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String POSTSTARTTIME_JSON_FIELD = "poststarttime";
	private static final String POSTHASH_JSON_FIELD = "posthash";
	private static final String PICTUREBITS_JSON_FIELD = "picturebits";
	private static final String ADD_PICTURE_OPTION_JSON_FIELD = "add_picture_option";
	private static final String ALBUMINFO_JSON_FIELD = "albuminfo";
	private static final String ALBUMID_JSON_FIELD = "albumid";
	
	private static AlbumResponseFactory factory = new AlbumResponseFactory();
	
	public static AlbumResponseFactory getFactory(){
		return factory;
	}
	
	@Override
	public AlbumResponse create(JSONObject obj) {
		AlbumResponse resp = new AlbumResponse();
		if(!obj.isNull(RESPONSE_JSON_FIELD)){
			JSONObject response = obj.optJSONObject(RESPONSE_JSON_FIELD);
			List<Picture> result = new ArrayList<Picture>();
			JSONObject albuminfo = response.optJSONObject(ALBUMINFO_JSON_FIELD);
			// Without an "albuminfo" object, every picture gets album id 0.
			int albumid = albuminfo == null ? 0 : albuminfo.optInt(ALBUMID_JSON_FIELD);
			for(JSONObject obj_album : (List<JSONObject>) JsonUtil.optJSONArray(response.opt(PICTUREBITS_JSON_FIELD))){
				Picture album = PictureFactory.getFactory().create(obj_album);
				// This must run after create so that the enclosing album's id wins over the
				// picture entry's own data.
				album.setAlbumId(albumid);
				result.add(album);
			}
			// optString stores "" when either key is missing.
			resp.setPoststarttime(response.optString(POSTSTARTTIME_JSON_FIELD));
			resp.setPosthash(response.optString(POSTHASH_JSON_FIELD));
			resp.setPictures(result);
		}
		
		if(!obj.isNull(SHOW_JSON_FIELD)){
			JSONObject showjson = obj.optJSONObject(SHOW_JSON_FIELD);
			// Only add_picture_option equal to 1 enables adding; a missing key reads as 0, which
			// gives false.
			resp.setCanAddPicture((showjson.optInt(ADD_PICTURE_OPTION_JSON_FIELD) == 1));
		}
		return resp;
	}

}
