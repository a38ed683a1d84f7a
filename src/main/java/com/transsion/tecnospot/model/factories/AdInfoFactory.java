/*
 * Builds an AdInfo from an advertisement reply. create reads the "data" object, createAdInfoData
 * splits it into its "carousel" and "banner" arrays, and createAdCarousel and createAdBanner turn
 * each array element into an item with a title, a link and an image field. The finished AdInfo is
 * also passed to PhoneDeviceInfo.setAdInfo before it is returned, so every parse reaches that
 * class as a side effect.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.AdInfo;
import com.transsion.tecnospot.utils.PhoneDeviceInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoFactory implements ModelFactory{
	
	private static AdInfoFactory factory = new AdInfoFactory();
	
	public static AdInfoFactory getFactory(){
		return factory;
	}

	/**
	 * Makes one item per array element and keeps the array order. Fields that are absent or null
	 * in an element stay unset, so {"title":"A"} gives an item with only a title. The array passed
	 * in must not be null.
	 */
	public List<AdInfo.AdInfoData.AdCarousel> createAdCarousel(JSONArray array) {
		List<AdInfo.AdInfoData.AdCarousel> data = new ArrayList<>();
		for (int i = 0; i < array.length(); i ++) {
			AdInfo.AdInfoData.AdCarousel adItem = new AdInfo.AdInfoData.AdCarousel();
			JSONObject object = array.optJSONObject(i);
			if (!object.isNull("title")) {
				adItem.setTitle(object.optString("title"));
			}
			if (!object.isNull("hrefUrl")) {
				adItem.setHrefUrl(object.optString("hrefUrl"));
			}
			if (!object.isNull("imageHref")) {
				adItem.setImageHref(object.optString("imageHref"));
			}
			data.add(adItem);

		}
		return data;
	}
	/**
	 * Uses the same per-element mapping as createAdCarousel, but produces banner items.
	 */
	public List<AdInfo.AdInfoData.AdBanner> createAdBanner(JSONArray array) {
		List<AdInfo.AdInfoData.AdBanner> data = new ArrayList<>();
		for (int i = 0; i < array.length(); i ++) {
			AdInfo.AdInfoData.AdBanner adItem = new AdInfo.AdInfoData.AdBanner();
			JSONObject object = array.optJSONObject(i);
			if (!object.isNull("title")) {
				adItem.setTitle(object.optString("title"));
			}
			if (!object.isNull("hrefUrl")) {
				adItem.setHrefUrl(object.optString("hrefUrl"));
			}
			if (!object.isNull("imageHref")) {
				adItem.setImageHref(object.optString("imageHref"));
			}

			data.add(adItem);
		}
		return data;
	}

	public AdInfo.AdInfoData createAdInfoData(JSONObject object) {
		AdInfo.AdInfoData adInfoData = new AdInfo.AdInfoData();
		// When "carousel" or "banner" is missing, the matching list is never set on the
		// AdInfoData.
		if (!object.isNull("carousel")) {
			adInfoData.setAdCarousel(createAdCarousel(object.optJSONArray("carousel")));
		}
		if (!object.isNull("banner")) {
			adInfoData.setAdBanner(createAdBanner(object.optJSONArray("banner")));
		}
		return adInfoData;
	}
	
	@Override
	public Object create(JSONObject obj){
		AdInfo adInfo = new AdInfo();
		obj.isNull("status");
		if (!obj.isNull("data")) {
			adInfo.setAdInfoData(createAdInfoData(obj.optJSONObject("data")));
		}
		// The AdInfo is handed over here before return, so PhoneDeviceInfo gets the parsed result
		// even if the caller discards it.
		PhoneDeviceInfo.setAdInfo(adInfo);
		return adInfo;
	}
}
