/*
 * Builds a Thread from JSON that comes in two shapes: a wrapper whose thread key holds the thread
 * fields, or the thread fields directly at the top level. Approval comes from a root-level show
 * object and the avatar from the root's avatar object. All other fields come from the chosen
 * thread object, with status flags read from its nested status object. A final check returns null
 * unless a thread id or real thread id was found, so callers must handle null.
 */
package com.transsion.tecnospot.model.factories;

import com.transsion.tecnospot.model.beans.Thread;
import com.transsion.tecnospot.utils.StringUtils;

import org.json.JSONObject;

public class ThreadFactory implements ModelFactory
{
	private static final String TAG = "ThreadFactory";
	
	private static ThreadFactory factory = new ThreadFactory();
	
	public static ThreadFactory getFactory()
	{
		return factory;
	}
	
	/* Fields used by thread form. */
	private static final String APPROVED_JSON_FIELD = "moderated";

    private static final String CLOSED_JSON_FIELD = "lock";

    private static final String DELETED_JSON_FIELD = "del_userid";

    private static final String HOT_JSON_FIELD = "hot";

	private static final String KEYWORDS_JSON_FIELD = "keywords";
	
	private static final String LASTPOSTTIME_JSON_FIELD = "lastposttime";

    private static final String MOVED_JSON_FIELD = "moved";

    private static final String NEW_JSON_FIELD = "new";

    private static final String NEW_TRUE_PARAM = "new";

	private static final String POSTUSERID_JSON_FIELD = "postuserid";
	
	private static final String POSTUSERNAME_JSON_FIELD = "postusername";

    private static final String PREFIX_RICH_JSON_FIELD = "prefix_rich";
	
	private static final String PREVIEW_JSON_FIELD = "preview";
	
	private static final String RATING_JSON_FIELD = "rating";

    private static final String REALTHREADID_JSON_FIELD = "realthreadid";

    private static final String REPLIED_JSON_FIELD = "dot";

    private static final String REPLYCOUNT_JSON_FIELD = "replycount";

    private static final String SHOW_JSON_FIELD = "show";

    private static final String STATUS_JSON_FIELD = "status";

    private static final String STICKY_JSON_FIELD = "sticky";

    private static final String SUBSCRIBED_JSON_FIELD = "issubscribed";

    private static final String THREADID_JSON_FIELD = "threadid";

    private static final String THREADTITLE_JSON_FIELD = "threadtitle";
    
    private static final String THREAD_JSON_FIELD = "thread";
    
    private static final String TITLE_JSON_FIELD = "title";
	
	private static final String VIEWS_JSON_FIELD = "views";

	@Override
	public Thread create(JSONObject root)
	{
		Thread model = new Thread();

        // With no show object, approval is left at the bean's own starting value. With a show
        // object but no moderated key, the thread counts as approved.
        if(!root.isNull(SHOW_JSON_FIELD))
        {
            JSONObject show = root.optJSONObject(SHOW_JSON_FIELD);

            if(!show.isNull(APPROVED_JSON_FIELD))
            {
                // A moderated thread is not yet approved
                boolean approved = !JsonUtil.optBoolean(show, APPROVED_JSON_FIELD);
                model.setApproved(approved);
            }
            else
            {
                model.setApproved(true);
            }
        }
		
		// The avatar is always read from the root, even when the thread fields sit in a nested
		// thread object.
		if(!root.isNull("avatar"))
		{
			JSONObject avatar = root.optJSONObject("avatar");
			
			if(avatar != null && !avatar.isNull("0"))
			{
				model.setPostUserAvatar(avatar.optString("0"));
			}
		}

        // When the thread key is missing or null, the root itself is read as the thread, so the
        // same code below handles both shapes.
        JSONObject threadJson;
        if(!root.isNull(THREAD_JSON_FIELD))
        {
            threadJson = root.optJSONObject(THREAD_JSON_FIELD);
        }
        else
        {
            threadJson = root;
        }
		
		// Only presence matters: any non-null del_userid, even 0, marks the thread deleted.
		if(!threadJson.isNull(DELETED_JSON_FIELD))
		{
			model.setDeleted(true);
		}
		
		if(!threadJson.isNull("countryid"))
		{
			model.setCountryid(threadJson.optInt("countryid"));
		}
		
		if(!threadJson.isNull("countryname"))
		{
			model.setCountryName(threadJson.optString("countryname"));
		}
		
		if(!threadJson.isNull(SUBSCRIBED_JSON_FIELD))
		{
			// Read as a boolean through JsonUtil.optBoolean; ShowThreadResponseFactory may later
			// overwrite it from its own show object.
			model.setSubscribed(JsonUtil.optBoolean(threadJson, SUBSCRIBED_JSON_FIELD));
		}
		
		if(!threadJson.isNull(LASTPOSTTIME_JSON_FIELD))
		{
			// Kept as the raw number; a value optLong cannot read becomes 0.
			model.setLastposttime(threadJson.optLong(LASTPOSTTIME_JSON_FIELD));
		}

        if(!threadJson.isNull("starttime"))
        {
            model.setStartTime(threadJson.optLong("starttime"));
        }
		
		if(!threadJson.isNull(POSTUSERID_JSON_FIELD))
		{
			model.setPostuserid(threadJson.optString(POSTUSERID_JSON_FIELD));
		}
		
		if(!threadJson.isNull(POSTUSERNAME_JSON_FIELD))
		{
			model.setPostusername(threadJson.optString(POSTUSERNAME_JSON_FIELD));
		}
		
		if(!threadJson.isNull(PREVIEW_JSON_FIELD))
		{
			model.setPreview(threadJson.optString(PREVIEW_JSON_FIELD));
		}
		
		if(!threadJson.isNull(RATING_JSON_FIELD))
		{
			model.setRating(threadJson.optInt(RATING_JSON_FIELD));
		}

        if(!threadJson.isNull(REALTHREADID_JSON_FIELD))
        {
            model.setRealthreadid(threadJson.optString(REALTHREADID_JSON_FIELD));
        }

        if(!threadJson.isNull(PREFIX_RICH_JSON_FIELD))
        {
            model.setPrefixRich(threadJson.optString(PREFIX_RICH_JSON_FIELD));
        }
		
		if(!threadJson.isNull(REPLYCOUNT_JSON_FIELD))
		{
			model.setReplycount(threadJson.optInt(REPLYCOUNT_JSON_FIELD));
		}

        // Every status flag except new is set true just because its key is present and non-null,
        // whatever its value. Absent keys leave the flag unset rather than setting it false.
        if(!threadJson.isNull(STATUS_JSON_FIELD))
        {
            JSONObject status = threadJson.optJSONObject(STATUS_JSON_FIELD);

            if(status != null)
            {
                if(!status.isNull(REPLIED_JSON_FIELD))
                {
                    model.setReplied(true);
                }

                if(!status.isNull(MOVED_JSON_FIELD))
                {
                    model.setMoved(true);
                }

                if(!status.isNull(NEW_JSON_FIELD))
                {
                    boolean newParam;
                    // The status may carry the text new instead of a boolean. That exact text
                    // gives true, and anything else is left to JsonUtil.optBoolean.
                    if(NEW_TRUE_PARAM.equals(status.optString(NEW_JSON_FIELD)))
                    {
                        newParam = true;
                    }
                    else
                    {
                        newParam = JsonUtil.optBoolean(status, NEW_JSON_FIELD);
                    }

                    model.setNew(newParam);
                }

                if(!status.isNull(HOT_JSON_FIELD))
                {
                    model.setHot(true);
                }

                if(!status.isNull(CLOSED_JSON_FIELD))
                {
                    model.setClosed(true);
                }
            }
        }
		
		if(!threadJson.isNull(STICKY_JSON_FIELD))
		{
			// Only the number 1 marks a sticky thread.
			model.setSticky(threadJson.optInt(STICKY_JSON_FIELD) == 1);
		}

        if(!threadJson.isNull(THREADID_JSON_FIELD))
        {
            model.setThreadid(threadJson.optString(THREADID_JSON_FIELD));
        }

        if(!threadJson.isNull("taglist"))
        {
            model.setTagslist(threadJson.optString("taglist"));
        }

        if(!threadJson.isNull(THREADTITLE_JSON_FIELD))
        {
            model.setThreadtitle(threadJson.optString(THREADTITLE_JSON_FIELD));
        }

        // title is read after threadtitle, so when both are present, title wins.
        if(!threadJson.isNull(TITLE_JSON_FIELD))
        {
            model.setThreadtitle(threadJson.optString(TITLE_JSON_FIELD));
        }
		
		if(!threadJson.isNull(VIEWS_JSON_FIELD))
		{
			model.setViews(threadJson.optInt(VIEWS_JSON_FIELD));
		}
		
		if(!threadJson.isNull("votes"))
		{
			model.setVotes(threadJson.optInt("votes"));
		}
		
		if(!threadJson.isNull("canlike"))
		{
			model.setCanlike(threadJson.optInt("canlike"));
		}
		
		// Objects with keywords carry the id and title at the top level
		if(!root.isNull(KEYWORDS_JSON_FIELD))
		{
			// These run after the thread object was read, so they overwrite any id and title taken
			// from it.
			if(!root.isNull(THREADID_JSON_FIELD))
			{
				model.setThreadid(root.optString(THREADID_JSON_FIELD));
			}
			
			if(!root.isNull(TITLE_JSON_FIELD))
			{
				model.setThreadtitle(root.optString(TITLE_JSON_FIELD));
			}
		}
		
		// Either id is enough. The check sees the final values, including those taken from the top
		// level in the keywords block, and a thread with neither id is discarded.
		if(StringUtils.isEmpty(model.getThreadid()) && StringUtils.isEmpty(model.getRealthreadid()))
		{
			model = null;
		}
		
		return model;
	}

}
