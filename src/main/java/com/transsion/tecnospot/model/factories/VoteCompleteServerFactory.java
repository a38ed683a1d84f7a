/*
 * Turns a vote reply into a VoteResponse: a null reply gives null, and any other reply gives a new
 * VoteResponse with no fields read from the JSON.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.VoteResponse;

import org.json.JSONObject;

public class VoteCompleteServerFactory implements ModelFactory {

	private static VoteCompleteServerFactory factory = new VoteCompleteServerFactory();

	public static VoteCompleteServerFactory getFactory() {
		return factory;
	}
	
	@Override
	public VoteResponse create(JSONObject response) {
		VoteResponse subsResponse = null;
		if (response != null) {
			subsResponse = new VoteResponse();
			
		}
		return subsResponse;
	}

}
