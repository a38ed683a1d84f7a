/*
 * Builds the message-list response by flattening every period group's messagelistbits into one
 * list of items. Data flows from response to HTML, then through each group in
 * messagelist_periodgroups, and each entry is handed to PrivateMessageListItemFactory.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.PrivateMessageListItem;
import com.transsion.tecnospot.model.beans.PrivateMessageListResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PrivateMessageListResponseFactory implements ModelFactory {
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String HTML_JSON_FIELD = "HTML";
	private static final String FOLDERID_JSON_FIELD = "folderid";
	private static final String MESSAGELIST_PERIODGROUPS_JSON_FIELD = "messagelist_periodgroups";
	private static final String MESSAGELISTBITS_JSON_FIELD = "messagelistbits";
	private static PrivateMessageListResponseFactory factory = new PrivateMessageListResponseFactory();

	public static PrivateMessageListResponseFactory getFactory(){
		return factory;
	}
	
	@Override
	public PrivateMessageListResponse create(JSONObject json) {
		PrivateMessageListResponse response = new PrivateMessageListResponse();
		if (!json.isNull(RESPONSE_JSON_FIELD)) {
			JSONObject subjson = json.optJSONObject(RESPONSE_JSON_FIELD);
			if (!subjson.isNull(HTML_JSON_FIELD)) {
				JSONObject subsubjson = subjson.optJSONObject(HTML_JSON_FIELD);
				// One folder id per reply, stamped onto every kept item; optInt gives 0 when the
				// key is missing or not numeric.
				int folderid = subsubjson.optInt(FOLDERID_JSON_FIELD);
				List<PrivateMessageListItem> messageListbits = new ArrayList<PrivateMessageListItem>();
				List<JSONObject> messagelist_periodgroups = JsonUtil.optJSONArray(subsubjson.opt(MESSAGELIST_PERIODGROUPS_JSON_FIELD));
				// Groups and their entries are read in order, so items from an earlier group come
				// first; e.g. groups holding 2 and 3 entries give up to 5 items.
				for(JSONObject messagelist_periodgroup : messagelist_periodgroups){
					List<JSONObject> messagelists = JsonUtil.optJSONArray(messagelist_periodgroup.opt(MESSAGELISTBITS_JSON_FIELD));
					for (JSONObject messagelist : messagelists) {
						PrivateMessageListItem item = PrivateMessageListItemFactory.getFactory().create(messagelist);
						// Only items whose pmid getter returns non-null are kept. Because pmid is
						// set only from a pm block, through optString, which yields a string,
						// entries that had a pm block always pass.
						if (item.getPmid()!=null) {
							item.setFolderid(folderid);
							messageListbits.add(item);
						}
					}
				}
				response.setMesssagelistbits(messageListbits);
			}
		}
		return response;
	}

}
