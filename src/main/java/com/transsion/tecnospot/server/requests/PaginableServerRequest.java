package com.transsion.tecnospot.server.requests;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.PageNavFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * This request works with paginated requests. Instead of using {@link ServerRequest#
 * asyncExecute(ServerRequestParams, IServerRequest.ServerRequestListener)} you can use asyncExecuteForPage(int)
 * or asyncExecuteForPage(int, IServerRequest.ServerRequestListener)
 */

public abstract class PaginableServerRequest extends ServerRequest {

    /**
     * PARAM_PAGE and KEY_PAGE_NUMBER share the value "pagenumber": the first names the request
     * parameter, the second the response JSON key.
     */
    private static final String PARAM_PAGE = "pagenumber";
    private static final String PAGE_NAV_JSON_FIELD = "pagenav";
    private static final String KEY_PAGE_NUMBER = "pagenumber";
    private static final String KEY_TOTAL_PAGES = "totalpages";
    private static final String KEY_TOTAL_ITEMS = "total";
    private static final String KEY_LIMIT_UPPER = "limitupper";
    private static final String TAG = "PaginableServerRequest";

    /**
     * @param requestURL
     * @param httpMethod
     * @param retryOnErrors
     * @param paramBoolean2
     * @param isCacheEnabled
     * @param requestPriority
     * @param requestLifeSpan
     */
    public PaginableServerRequest(String requestURL, HTTPMethod httpMethod, int retryOnErrors,
                                  boolean paramBoolean2, boolean isCacheEnabled, IServerRequestScheduler.Priority requestPriority, int requestLifeSpan) {
        super(requestURL, httpMethod, retryOnErrors, paramBoolean2, isCacheEnabled, requestPriority,
                requestLifeSpan);
    }

    /**
     * @param requestURL
     * @param httpMethod
     */
    public PaginableServerRequest(String requestURL, HTTPMethod httpMethod) {
        super(requestURL, httpMethod);
    }

    /**
     * Queues the request to execute using
     * {@link ServerRequest#asyncExecute(ServerRequestParams, com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener)}
     * with a paginated request
     *
     * @param page
     */
    public void asyncExecuteForPage(int page) {
        asyncExecuteForPage(page, getServerRequestListener());
    }

    /**
     * Queues the request to execute using
     * {@link ServerRequest#asyncExecute(ServerRequestParams, com.transsion.tecnospot.server.requests.IServerRequest.ServerRequestListener)}
     * with a paginated request
     *
     * @param page
     * @param serverRequestListener
     */
    public void asyncExecuteForPage(int page, IServerRequest.ServerRequestListener serverRequestListener) {
        // The stored params are cloned so that adding the page leaves them unchanged. The page
        // goes into the GET or POST parameters according to getPageMethod. For example, page 3 is
        // sent as pagenumber=3 alongside the existing parameters.
        HTTPMethod pageMethod = getPageMethod();
        ArrayList<BasicNameValuePair> pageParams = new ArrayList<BasicNameValuePair>();
        BasicNameValuePair pageParam = new BasicNameValuePair(getPageRequestParameter(), page + "");

        // If there are previously defined request params, then add the page to it
        if (getServerRequestParams() != null) {
            ServerRequestParams serverRequestParamsClone = getServerRequestParams().safeClone();
            if (pageMethod == HTTPMethod.GET) {
                serverRequestParamsClone.replaceInsideGetParameters(pageParam);
            } else {
                serverRequestParamsClone.replaceInsidePostParameters(pageParam);
            }
            super.asyncExecute(serverRequestParamsClone, serverRequestListener);

            // Else, create a new request params object
        } else {
            pageParams.add(pageParam);

            ServerRequestParams serverRequestParams = newServerRequestParamsFor(pageMethod, pageParams);
            super.asyncExecute(serverRequestParams, serverRequestListener);
        }
    }

    /**
     * Only the list matching the method receives the page parameter; the other list and the map
     * stay null.
     */
    private ServerRequestParams newServerRequestParamsFor(HTTPMethod pageMethod, ArrayList<BasicNameValuePair> pageParams) {
        if (pageMethod == HTTPMethod.GET) {
            return new ServerRequestParams(pageParams, (List) null, (Map) null);

        } else {
            return new ServerRequestParams((List) null, pageParams, (Map) null);
        }
    }

    /**
     * Defaults to the request's own HTTP method. Subclasses may override it to send the page
     * parameter on the other side.
     */
    protected HTTPMethod getPageMethod() {
        return this.getHTTPRequestMethod();
    }

    protected String getPageRequestParameter() {
        return getPageParameter();
    }

    /**
     *
     * @param jsonResponse JSON object with page info
     * @return Returns the parsed page info object, with page number 1 when it is unknown
     * @deprecated Use PageNav directly
     */
    @Deprecated
    public PageInfo parsePageInfo(JSONObject jsonResponse) {

        PageInfo pageInfo = new PageInfo();

        if (jsonResponse != null) {

            List pageNavArray = JsonUtil.optJSONArray(jsonResponse.opt(PAGE_NAV_JSON_FIELD));

            // With one or more pagenav entries only the first is read, and any key missing from it
            // gives 0 through optInt.
            if (pageNavArray.size() == 1) {

                JSONObject first = (JSONObject) pageNavArray.get(0);

                pageInfo.setPageNumber(first.optInt(KEY_PAGE_NUMBER));
                pageInfo.setTotalPages(first.optInt(KEY_TOTAL_PAGES));
                pageInfo.setTotalItems(first.optInt(KEY_TOTAL_ITEMS));

            } else if (pageNavArray.size() > 1) {

                // Only the first page nav entry is used
                JSONObject first = (JSONObject) pageNavArray.get(0);

                pageInfo.setPageNumber(first.optInt(KEY_PAGE_NUMBER));
                pageInfo.setTotalPages(first.optInt(KEY_TOTAL_PAGES));
                pageInfo.setTotalItems(first.optInt(KEY_TOTAL_ITEMS));

            } else {
                // Some endpoints don't have the "pageNav" object instead they have pageNumber number
                // at root and no information about total pages, only coments, jokes, etc... and the
                // max number of comments per message
                pageInfo.setPageNumber(jsonResponse.optInt(KEY_PAGE_NUMBER));
                // This form carries no total page count, so a single page is assumed.
                pageInfo.setTotalPages(1);
                pageInfo.setTotalItems(jsonResponse.optInt(getSecondaryTotalItemsJSONFieldName()));
            }
        }

        // A missing or zero page number becomes 1. For example, {"pagenumber":0,"limitupper":20}
        // yields page 1, 1 total page and 20 items. A null response keeps all defaults.
        if (pageInfo.getPageNumber() == 0) {
            pageInfo.setPageNumber(1);
        }

        return pageInfo;
    }

    /**
     * Parses the page nav information from the root message response
     *
     * @param object
     * @return
     */
    public PageNav parsePageNav(JSONObject object) {
        // A null object returns this default PageNav untouched.
        PageNav response = new PageNav();

        if (object != null) {

            // Some requets come with paging information encapsulated in a lestTopics object under
            // "pageNav"
            if (!object.isNull(PAGE_NAV_JSON_FIELD)) {
                response = PageNavFactory.getFactory().create(object.optJSONObject(PAGE_NAV_JSON_FIELD));
            } else {
                // Some requests come with non standar navigation information, on the root Json object
                response.setPagenumber(object.optInt(KEY_PAGE_NUMBER, 1));
                response.setTotalpages(1);
            }

            // Totals are filled in order: pagenav total, then the secondary root field, then root
            // "total". Each fallback applies only while the total is 0 or negative. For example,
            // {"limitupper":0,"total":12} without pagenav gives a total of 12.
            if (response.getTotal() <= 0) {
                response.setTotal(object.optInt(getSecondaryTotalItemsJSONFieldName(), 0));
            }

            if (response.getTotal() <= 0) {
                response.setTotal(object.optInt(KEY_TOTAL_ITEMS, 0));
            }
        }
        return response;
    }

    /**
     * Subclasses override this to change the request parameter name used for the page.
     */
    protected String getPageParameter() {
        return PARAM_PAGE;
    }

    /**
     * the field name from which to try to get the total items back when there is no pageNav field
     * in the responseCode
     *
     * @return
     */
    protected String getSecondaryTotalItemsJSONFieldName() {
        // Subclasses override this to read the fallback total from a different root field.
        return KEY_LIMIT_UPPER;
    }
}
