/*
 * Fetches one page of private messages in a folder through private_messagelist, newest first and
 * ten per page. createPrivateMessageListRequestParams sets the folder, page size, sort field and
 * order as GET parameters. parseOutput builds the message list from the whole JSON and reads the
 * paging data from response.HTML through PaginableServerRequest.parsePageNav. It then wraps both
 * in a PaginableServerResponse.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import org.apache.http.NameValuePair;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.beans.PrivateMessageListResponse;
import com.transsion.tecnospot.model.factories.PrivateMessageListResponseFactory;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateMessageListServerRequest extends PaginableServerRequest {
    private static final String TAG = "PrivateMessageListServerRequest";

    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String HTML_JSON_FIELD = "HTML";

    private static final String PARAM_FOLDERID = "folderid";
    private static final String PARAM_PER_PAGE = "perpage";
    private static final String PARAM_SORT = "sort";
    private static final String PARAM_ORDER = "order";

    /**
     * Page size, sort field and order are fixed here, so callers choose only the folder: every
     * listing is sorted by date, descending, 10 items per page.
     */
    private static final int ITEMS_PER_PAGE = 10;
    private static final String SORT_TYPE = "date";
    private static final String ORDER_TYPE = "desc";

    private static final String METHOD_NAME = "private_messagelist";

    public PrivateMessageListServerRequest() {
        super(METHOD_NAME, HTTPMethod.GET);
    }

    public static ServerRequestParams createPrivateMessageListRequestParams(int folderId) {
        List<NameValuePair> requestParamsList = new ArrayList<NameValuePair>();
        requestParamsList.add(new BasicNameValuePair(PrivateMessageListServerRequest.PARAM_FOLDERID, Integer.toString(folderId)));
        requestParamsList.add(new BasicNameValuePair(PARAM_PER_PAGE, Integer.toString(ITEMS_PER_PAGE)));
        requestParamsList.add(new BasicNameValuePair(PARAM_SORT, SORT_TYPE));
        requestParamsList.add(new BasicNameValuePair(PARAM_ORDER, ORDER_TYPE));

        return new ServerRequestParams(requestParamsList, null, null);
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse> parseOutput(JSONObject responseJson, IHTTPRequest httpRequest) throws JSONException {
        PrivateMessageListResponse response = null;
        PageNav pageNav = null;
        // isNull is true both when response is missing and when it is JSON null. In either case
        // the list and the page nav stay null, yet the call still returns with no error.
        if (!responseJson.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject responseObjectJson = responseJson.optJSONObject(RESPONSE_JSON_FIELD);

            // The factory receives the top-level JSON, not responseObjectJson.
            response = PrivateMessageListResponseFactory.getFactory().create(responseJson);

            // When HTML is absent, optJSONObject gives null, and that value goes to parsePageNav
            // as it is.
            JSONObject htmlJson = responseObjectJson.optJSONObject(HTML_JSON_FIELD);
            pageNav = super.parsePageNav(htmlJson);
        }

        return new ServerRequestResponse(new PaginableServerResponse(response, pageNav), null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Any non-null code marks the listing as failed.
        return errorCode == null;
    }
}
