/*
 * Comment list for one album picture. Permission to comment comes from the stored picture
 * response, and the server request is rebuilt from the album and picture ids that the response
 * holds.
 */
package com.transsion.tecnospot.activity;

import com.transsion.tecnospot.model.beans.AlbumPictureResponse;
import com.transsion.tecnospot.model.beans.ResponseWithComments;
import com.transsion.tecnospot.server.requests.IServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.apimethods.ServerRequestBuilder;
import com.transsion.tecnospot.utils.ServicesManager;

/**
 * PictureComment list activity
 */
public class AlbumPictureCommentList extends CommentList {
	protected boolean canComment() {
		// False until a response has been set.
		return response != null ? ((AlbumPictureResponse) response).canComment() : false;
	}

	protected PaginableServerRequest getServerRequest(IServerRequest.ServerRequestListener listener, ResponseWithComments response) {
		ServerRequestBuilder srb = ServicesManager.getServerRequestBuilder();
		AlbumPictureResponse apResponse = (AlbumPictureResponse) response;
		// The ids are held as strings and parsed here; a non-numeric id throws
		// NumberFormatException.
		return srb.buildAlbumPictureServerRequest(Integer.parseInt(apResponse.getAlbumId()), Integer.parseInt(apResponse.getPictureId()), listener);
	}

	@Override
	public Class getMenuEntryClass() {
		// Returns no menu entry class for this screen.
		return null;
	}

	/**
	 * Nothing extra happens after a new comment is posted.
	 */
	protected void onNewComment(ResponseWithComments result) {
	}
}
