/*
 * Defines the paginated member request, sent by POST with a user id and a tab, and parses its
 * reply into a PaginableServerResponse. The pageType given to the constructor picks which block of
 * the reply holds the page navigation: friends for the friends page, visitor_messaging for every
 * other value. The member model is built separately from the whole output by MemberResponseFactory
 * through JsonUtil. Only a null status code counts as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.PageNav;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.MemberResponseFactory;
import com.transsion.tecnospot.server.requests.IServerRequestScheduler;
import com.transsion.tecnospot.server.requests.PaginableServerRequest;
import com.transsion.tecnospot.server.requests.PaginableServerResponse;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberServerRequest extends PaginableServerRequest {
  
  private static final String MEMBER_API_METHOD = "member";
  private static final String USER_ID = "userid";
  private static final String BLOCKS_JSON_FIELD = "blocks";
  private static final String VISITOR_MESSAGING_JSON_FIELD = "visitor_messaging";
  private static final String BLOCK_DATA_JSON_FIELD = "block_data";
  private static final String PARAM_TAB = "tab";
  private static final String PAGE_TYPE_FRIENDS = "friends";
  
  /**
   * Set once by the constructor and read only in parseOutput; null or any value other than friends
   * selects visitor_messaging.
   */
  private String pageType;
  
  public MemberServerRequest(String pageType) {
    
    super(MEMBER_API_METHOD, HTTPMethod.POST, 0, true,
            true, IServerRequestScheduler.Priority.NORMAL, 10);
    this.pageType = pageType;
  }
  
  public static ServerRequestParams createMemberRequestParams(String userid, String tab) {
    
    List nameValuePairs = new ArrayList();
    nameValuePairs.add(new BasicNameValuePair(USER_ID, userid));
    nameValuePairs.add(new BasicNameValuePair(PARAM_TAB, tab));
    
    return new ServerRequestParams(null, nameValuePairs, null);
    
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output,
                                              IHTTPRequest httpRequest) throws JSONException {
    
    // pageNav stays null unless response, blocks, the chosen tab block and block_data are all JSON
    // objects. For example, pageType friends reads response.blocks.friends.block_data.
    PageNav pageNav = null;
    JSONObject response = output.optJSONObject(RESPONSE_JSON_FIELD);
    if (response != null) {
      
      JSONObject blocks = response.optJSONObject(BLOCKS_JSON_FIELD);
      
      if ((blocks != null)) {
        JSONObject tabBlockData;
        // Putting the constant first keeps a null pageType from throwing.
        if (PAGE_TYPE_FRIENDS.equals(pageType)) {
          
          tabBlockData = blocks.optJSONObject(PAGE_TYPE_FRIENDS);
          
        } else {
          
          tabBlockData = blocks.optJSONObject(VISITOR_MESSAGING_JSON_FIELD);
          
        }
        if (tabBlockData != null) {
          JSONObject blockData = tabBlockData.optJSONObject(BLOCK_DATA_JSON_FIELD);
          if (blockData != null) {
            
            // parsePageNav is inherited from PaginableServerRequest and works on the block_data
            // object only.
            pageNav = super.parsePageNav(blockData);
          }
        }
      }
    }
    
    // The model is built even when pageNav is null, so a reply without navigation still yields a
    // response.
    return new ServerRequestResponse<PaginableServerResponse>(new PaginableServerResponse(JsonUtil.optModelObject(output,
            MemberResponseFactory.getFactory()), pageNav),
            null);
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    
    // Success means no status code at all; any non-null code is not success.
    return errorCode == null;
  }
}
