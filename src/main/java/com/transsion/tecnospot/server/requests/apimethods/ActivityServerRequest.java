/*
 * Builds a GET query for the "activitynew" feed and turns the reply into an activity model through
 * its factory. createServerRequestParams fixes the subscription filter to "NO" and adds the apk
 * flag. It takes sort order, content type, country and page from the caller. A reply counts as
 * success only when it carries no error code.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.factories.ActivityResponseFactory;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityServerRequest extends PaginableServerRequest
{
    private static final String API_METHOD = "activitynew";

    private static final String PARAM_SORTBY = "sortby";
    /**
     * Values meant for the orderBy argument of createServerRequestParams.
     */
    public static final String SORTBY_RECENT = "recent";
    public static final String SORTBY_POPULAR = "popular";

    private static final String PARAM_SHOW = "show";
    /**
     * Values meant for the type argument of createServerRequestParams.
     */
    public static final String SHOW_ALL = "all";
    public static final String SHOW_FORUM = "forum";
    public static final String SHOW_CMS = "cms";
    public static final String SHOW_BLOG = "blog";
    public static final String SHOW_SOCIAL_GROUP = "socialgroup";
    public static final String SHOW_PHOTOS = "photos";
   
    private static final String PARAM_ISSUBSCRIBED = "isSubscribed";
    

    private static final String PARAM_COUNTRYID = "countryid";

    private static final String PARAM_APK = "apk";

    private static final String NO = "NO";

    public ActivityServerRequest()
    {
        super(API_METHOD, HTTPMethod.GET);
    }
    
    public static ServerRequestParams createServerRequestParams(String orderBy, String type, String countryId, int page)
    {
        List sysParametersNVP = new ArrayList();
        
        
        sysParametersNVP.clear();
        
        sysParametersNVP.add(new BasicNameValuePair(PARAM_SORTBY, orderBy));
        sysParametersNVP.add(new BasicNameValuePair(PARAM_SHOW, type));
        sysParametersNVP.add(new BasicNameValuePair(PARAM_ISSUBSCRIBED, NO));
        sysParametersNVP.add(new BasicNameValuePair(PARAM_COUNTRYID, countryId));
        // The constant serves as both name and value, so the query carries apk=apk.
        sysParametersNVP.add(new BasicNameValuePair(PARAM_APK, PARAM_APK));
        // The page number is turned into text by string concatenation, so page 3 is sent as "3".
        sysParametersNVP.add(new BasicNameValuePair("pagenumber", "" + page));
        
        // The pairs go in the first, system-parameter slot, while the album requests in this
        // package fill the second slot.
        return new ServerRequestParams(sysParametersNVP, null, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

	
	@Override
	protected ServerRequestResponse parseOutput(JSONObject json, IHTTPRequest httpRequest) throws JSONException {		
		// The factory is handed the whole reply object, and the result is wrapped with no error.
		return new ServerRequestResponse<>(JsonUtil.optModelObject(json, ActivityResponseFactory.getFactory()), null);
	}

	
}
