package com.transsion.tecnospot.model.factories;

import org.json.JSONObject;

/**
 * Abstract factory that can create instances of custom models
 */
public interface ModelFactory {
	
	/**
	 * Abstract method where all the instances of the desired models are created
	 */
    public Object create(JSONObject jsonObject);
}
