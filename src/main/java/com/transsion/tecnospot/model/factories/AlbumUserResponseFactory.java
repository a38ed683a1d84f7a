/*
 * Builds a user's album list. Each entry in "albumbits" becomes an AlbumInfo through
 * AlbumInfoFactory, in input order. The "show" section's add_album_option decides whether a new
 * album may be made.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AlbumInfo;
import com.transsion.tecnospot.model.beans.AlbumUserResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AlbumUserResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String ALBUMBITS_JSON_FIELD = "albumbits";
	private static final String ADD_ALBUM_OPTION_JSON_FIELD = "add_album_option";
	
	private static AlbumUserResponseFactory factory = new AlbumUserResponseFactory();
	
	public static AlbumUserResponseFactory getFactory(){
		return factory;
	}
	
	@Override
	public AlbumUserResponse create(JSONObject obj) {
		AlbumUserResponse resp = new AlbumUserResponse();
		if(!obj.isNull(RESPONSE_JSON_FIELD)){
			JSONObject response = obj.optJSONObject(RESPONSE_JSON_FIELD);
			List<AlbumInfo> result = new ArrayList<AlbumInfo>();
			for(JSONObject obj_album : (List<JSONObject>) JsonUtil.optJSONArray(response.opt(ALBUMBITS_JSON_FIELD))){
				result.add(AlbumInfoFactory.getFactory().create(obj_album));
			}
			// The list is set, even if empty, whenever "response" is present.
			resp.setAlbums(result);
		}
		
		if(!obj.isNull(SHOW_JSON_FIELD)){
			JSONObject showjson = obj.optJSONObject(SHOW_JSON_FIELD);
			// Only the value 1 allows a new album; a missing key reads as 0, which gives false.
			resp.setCanMakeNewAlbum((showjson.optInt(ADD_ALBUM_OPTION_JSON_FIELD) == 1));
		}
		return resp;
	}

}
