/*
 * Builds the response of a thread page from a JSON root that holds a "response" object and, beside
 * it, a "show" object. Posts, the opening thread info and hot responses are built by PostFactory
 * and HotResponseFactory, and the thread itself by ThreadFactory; ids, URL and paging come
 * straight from the response. The thread must be built before the show step runs, because that
 * step writes subscription and moderation values into it.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.ShowThreadResponse;
import com.transsion.tecnospot.model.beans.Thread;

import org.json.JSONObject;

public class ShowThreadResponseFactory implements ModelFactory
{
	private static ShowThreadResponseFactory factory = new ShowThreadResponseFactory();
	
	public static ShowThreadResponseFactory getFactory()
	{
		return factory;
	}
	
	private static final String FIRSTUNREADID_JSON_FIELD = "firstunreadid";
	
	private static final String INLINEMOD_JSON_FIELD = "inlinemod";
	
	private static final String LASTPOSTID_JSON_FIELD = "LASTPOSTID";
	
	private static final String PAGENAV_JSON_FIELD = "pagenav";
	
	private static final String POSTBITS_JSON_FIELD = "postbits";
	
	private static final String RESPONSE_JSON_FIELD = "response";

	private static final String SHOW_JSON_FIELD = "show";
	
	private static final String SUBSCRIBED_JSON_FIELD = "subscribed";

    private static final String THREAD_JSON_FIELD = "thread";

    private static final String TOTAL_PAGES_JSON_FIELD = "totalpages";

	@Override
	public ShowThreadResponse create(JSONObject root)
	{
		// Always created, so a root without a response key still yields a ShowThreadResponse, with
		// a null thread.
		ShowThreadResponse model = new ShowThreadResponse();

        // Held outside the response block so the show step below, which reads root rather than
        // response, can change it. It stays null if there is no thread key or if ThreadFactory
        // rejects the JSON for lacking ids.
        Thread thread = null;
        if(!root.isNull(RESPONSE_JSON_FIELD))
        {
            JSONObject response = root.optJSONObject(RESPONSE_JSON_FIELD);

            if(!response.isNull(POSTBITS_JSON_FIELD))
            {
                Object postbitsObject = response.opt(POSTBITS_JSON_FIELD);
                // The value is passed on as a raw Object, whatever JSON type it is, and
                // JsonUtil.optModelObjectList turns it into a list with PostFactory.
                model.setPostbits(JsonUtil.optModelObjectList(postbitsObject, PostFactory.getFactory()));
            }

            if(!response.isNull(THREAD_JSON_FIELD))
            {
                JSONObject threadJson = response.optJSONObject(THREAD_JSON_FIELD);
                thread = ThreadFactory.getFactory().create(threadJson);
            }

            if(!response.isNull("threadinfo"))
            {
                // threadinfo is parsed with PostFactory, not ThreadFactory, so it is stored as a
                // Post.
                model.setPost(PostFactory.getFactory().create(response.optJSONObject("threadinfo")));
            }

            if(!response.isNull("hotresponse"))
            {
                Object hotResponseObject = response.opt("hotresponse");
                model.setHotResponses(JsonUtil.optModelObjectList(hotResponseObject, HotResponseFactory.getFactory()));
            }

            if(!response.isNull(FIRSTUNREADID_JSON_FIELD))
            {
                model.setFirstUnreadPostId(response.optString(FIRSTUNREADID_JSON_FIELD));
            }

            if(!response.isNull(LASTPOSTID_JSON_FIELD))
            {
                model.setLastPostId(response.optString(LASTPOSTID_JSON_FIELD));
            }

            if(!response.isNull("threadurl"))
            {
                model.setThreadUrl(response.optString("threadurl"));
            }

            if(!response.isNull(PAGENAV_JSON_FIELD))
            {
                JSONObject pagenav = response.optJSONObject(PAGENAV_JSON_FIELD);

                if(!pagenav.isNull(TOTAL_PAGES_JSON_FIELD))
                {
                    // optInt coerces numeric text, so "3" gives 3 and text that is not a number
                    // gives 0; pagenumber and total below stay strings.
                    model.setTotalPages(pagenav.optInt(TOTAL_PAGES_JSON_FIELD));
                }

                if(!pagenav.isNull("pagenumber"))
                {
                    model.setPagenumber(pagenav.optString("pagenumber"));
                }

                if(!pagenav.isNull("total"))
                {
                    model.setTotalCount(pagenav.optString("total"));
                }
            }
        }

        // Needs both a parsed thread and a show object. Values set here overwrite any issubscribed
        // value ThreadFactory already set.
        if(thread != null && !root.isNull(SHOW_JSON_FIELD))
        {
            JSONObject showJson = root.optJSONObject(SHOW_JSON_FIELD);

            if(!showJson.isNull(SUBSCRIBED_JSON_FIELD))
            {
                // Only the number 1 means subscribed; 0, 2 or an unreadable value all give false.
                thread.setSubscribed(showJson.optInt(SUBSCRIBED_JSON_FIELD) == 1);
            }

            if(!showJson.isNull(INLINEMOD_JSON_FIELD))
            {
                thread.setCanModerate(showJson.optInt(INLINEMOD_JSON_FIELD));
            }
        }

        model.setThread(thread);

        return model;
	}

}
