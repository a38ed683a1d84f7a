/*
 * Turns an upload reply shaped as {"response": {"postimages": ...}} into a PostImageResponse, and
 * JsonUtil.optModelObjectList builds each list entry with PostImageItemFactory.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PostImageItemFactory;
import com.transsion.tecnospot.model.beans.PostImageResponse;

import org.json.JSONObject;

public class UploadImageResponseFactory implements ModelFactory{
	private static UploadImageResponseFactory factory = new UploadImageResponseFactory();

	public static UploadImageResponseFactory getFactory() {
		return factory;
	}
			
	@Override
	public PostImageResponse create(JSONObject response) {
		PostImageResponse responseItem = new PostImageResponse();

		// If either level is missing or null, the image list stays unset instead of failing; a
		// "response" that is not an object is caught by the null check below.
		if (!response.isNull("response")) {
			JSONObject responseJson = response.optJSONObject("response");
			if (responseJson != null){
				if (!responseJson.isNull("postimages")){
					responseItem.setPostImageList(JsonUtil.optModelObjectList(
							responseJson.opt("postimages"),
							PostImageItemFactory.getFactory()));
				}
			}
		}
		return responseItem;
	}
}
