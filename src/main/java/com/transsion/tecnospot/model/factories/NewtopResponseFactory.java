/*
 * Builds a NewTopResponse from a reply with new and top sections, each parsed into NewTopData by
 * NewTopDataFactory, then sets the new flag on the items of the lists it parsed. Thread and all
 * lists are flagged whenever present. Article and blog lists are flagged only when the current
 * configuration from ServicesManager enables the CMS or blog feature, though the lists themselves
 * are kept either way.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.BasicContentItem;
import com.transsion.tecnospot.model.beans.NewTopResponse;
import com.transsion.tecnospot.utils.ServicesManager;

import java.util.List;

import org.json.JSONObject;

public class NewtopResponseFactory implements ModelFactory {
	
	/**
	 * Shared instance returned by getFactory; the class keeps no per-call state.
	 */
	private static NewtopResponseFactory factory = new NewtopResponseFactory();
	
	private final static String NEWITEMS_JSON_FIELD = "new";
	private final static String TOPITEMS_JSON_FIELD = "top";
	
	public static NewtopResponseFactory getFactory() {
		return factory;
	}
	
	@Override
	public NewTopResponse create(JSONObject jsonObject) {
		NewTopResponse newTopResponse = null;
		
		if (jsonObject != null) {
			newTopResponse = new NewTopResponse();
			
			if (!jsonObject.isNull(NEWITEMS_JSON_FIELD)) {
				newTopResponse.setNewItems(NewTopDataFactory.getFactory().create(jsonObject.optJSONObject(NEWITEMS_JSON_FIELD)));
				
				// Each list is null-checked before flagging, since NewTopDataFactory skips keys
				// that are missing or null.
				if (newTopResponse.getNewItems().getThreads() != null) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getNewItems().getThreads()) {
						item.setNew(true);
					}
				}
				
				if (newTopResponse.getNewItems().getAll() != null) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getNewItems().getAll()) {
						item.setNew(true);
					}
				}
				// The feature flag is read through the authenticator's configuration on each
				// check. With CMS disabled, the articles stay stored but their items are not
				// flagged.
				if (newTopResponse.getNewItems().getArticles() != null && ServicesManager.getAuthenticator().getConfigurationInfo().getFeatures().getCmsenabled()) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getNewItems().getArticles()) {
						item.setNew(true);
					}
				}
				
				if (newTopResponse.getNewItems().getBlogs() != null && ServicesManager.getAuthenticator().getConfigurationInfo().getFeatures().getBlogenabled()) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getNewItems().getBlogs()) {
						item.setNew(true);
					}
				}				
			}
			
			if (!jsonObject.isNull(TOPITEMS_JSON_FIELD)) {
				// The top section goes through the same steps as new, including setting the new
				// flag on its items, with the same feature checks for articles and blogs.
				newTopResponse.setTopItems(NewTopDataFactory.getFactory().create(jsonObject.optJSONObject(TOPITEMS_JSON_FIELD)));
				
				if (newTopResponse.getTopItems().getThreads() != null) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getTopItems().getThreads()) {
						item.setNew(true);
					}
				}
				
				if (newTopResponse.getTopItems().getAll() != null) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getTopItems().getAll()) {
						item.setNew(true);
					}
				}
				if (newTopResponse.getTopItems().getArticles() != null && ServicesManager.getAuthenticator().getConfigurationInfo().getFeatures().getCmsenabled()) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getTopItems().getArticles()) {
						item.setNew(true);
					}
				}
				
				if (newTopResponse.getTopItems().getBlogs() != null && ServicesManager.getAuthenticator().getConfigurationInfo().getFeatures().getBlogenabled()) {
					for (BasicContentItem item : (List<BasicContentItem>) newTopResponse.getTopItems().getBlogs()) {
						item.setNew(true);
					}
				}				
			}
		}
		
		return newTopResponse;
	}
}
