/*
 * Fetches forum statistics with a GET to statistic_getstatistics that sends no params, and copies
 * response.statistics into a StatisticsInfo. Each field is copied only when present and non-null,
 * so missing ones keep their StatisticsInfo defaults. A reply without response still yields an
 * empty StatisticsInfo with no error set.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.StatisticsInfo;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsServerRequest extends ServerRequest {

	private static final String TAG = CreditorderServerRequest.class.getName();

	private static final String STATISTIC_API_METHOD = "statistic_getstatistics";

	public StatisticsServerRequest() {
		super(STATISTIC_API_METHOD, HTTPMethod.GET);
    }
	
	/**
	 * Both lists are null, so the call carries neither path params nor URL params.
	 */
	public static ServerRequestParams createServerRequestParams() {
		List urlParam = null;
		List urlPathParam = null;
        return new ServerRequestParams(urlPathParam, urlParam, null);
	}
	
	@Override
	protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest request) throws JSONException {
		StatisticsInfo statisticsInfo = new StatisticsInfo();

        if(!output.isNull("response")) {
            JSONObject c = output.optJSONObject("response");
            if (!c.isNull("statistics")) {
                c = c.optJSONObject("statistics");
                if (!c.isNull("topics")) {
                    // topics and posts are read as ints through optInt, which gives 0 when the
                    // value cannot be converted; members and activeMembers are kept as strings.
                    statisticsInfo.setTopics(c.optInt("topics"));
                }
                if (!c.isNull("posts")) {
                    statisticsInfo.setPosts(c.optInt("posts"));
                }
                if (!c.isNull("members")) {
                    statisticsInfo.setMembers(c.optString("members"));
                }
                if (!c.isNull("activeMembers")) {
                    statisticsInfo.setActiveMembers(c.optString("activeMembers"));
                }
                if (!c.isNull("newuser")) {
                    // c is reassigned to newuser; this is the last block read, so losing the
                    // statistics object afterwards skips no field.
                    c = c.optJSONObject("newuser");
                    if (!c.isNull("username")) {
                        statisticsInfo.setUsername(c.optString("username"));
                    }
                    if (!c.isNull("userid")) {
                        statisticsInfo.setUserid(c.optString("userid"));
                    }
                }
            }
        }

		// The error slot is always null, so even an empty StatisticsInfo is returned as a normal
		// result.
		ServerRequestResponse response = new ServerRequestResponse<StatisticsInfo>(statisticsInfo, null);
		return response;
	}

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return false;
    }


}
