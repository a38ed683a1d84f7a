/*
 * Fetches the buddy list by GET from misc_buddylist and flattens it into one list of Friend beans.
 * Offline users are read before online users, so every offline buddy comes first. Each Friend
 * carries only a user id and a user name. Only a null status code counts as success.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.Friend;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiscBuddylistServerRequest extends ServerRequest {
  
  private static final String API_METHOD = "misc_buddylist";
  
  /**
   * Declared here as a private constant with the value response; it hides the inherited field of
   * the same name that other requests use.
   */
  private static final String RESPONSE_JSON_FIELD = "response";
  private static final String ONLINEUSERS_JSON_FIELD = "onlineusers";
  private static final String OFFLINEUSERS_JSON_FIELD = "offlineusers";
  private static final String USERID_JSON_FIELD = "userid";
  private static final String USERNAME_JSON_FIELD = "username";
  private static final String BUDDY_JSON_FIELD = "buddy";
  
  public MiscBuddylistServerRequest() {
    super(API_METHOD, HTTPMethod.GET);
  }
  
  @Override
  protected boolean isSuccessErrorCode(String errorCode) {
    
    return errorCode == null;
  }
  
  @Override
  protected ServerRequestResponse parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
    List<Friend> result = new ArrayList<Friend>();
    
    JSONObject response = output.optJSONObject(RESPONSE_JSON_FIELD);
    if (response != null) {
      List<JSONObject> offlineUsers = JsonUtil.optJSONArray(response.opt(OFFLINEUSERS_JSON_FIELD));
      
      for (JSONObject offlineUser : offlineUsers) {
        
        // Entries without a buddy object are skipped. For example, offlineusers of
        // [{buddy:{userid:5,username:x}}, {}] adds one Friend.
        JSONObject buddyObject = offlineUser.optJSONObject(BUDDY_JSON_FIELD);
        
        if (buddyObject != null) {
          Friend buddy = new Friend();
          // optString gives an empty string for a missing field, so a buddy object without userid
          // or username still adds a Friend.
          buddy.setUserid(buddyObject.optString(USERID_JSON_FIELD));
          buddy.setUsername(buddyObject.optString(USERNAME_JSON_FIELD));
          result.add(buddy);
        }
      }
      
      // Parsed the same way as the offline loop and appended after it, so nothing in a Friend
      // records whether it was online.
      List<JSONObject> onlineusers = JsonUtil.optJSONArray(response.opt(ONLINEUSERS_JSON_FIELD));
      for (JSONObject onlineUser : onlineusers) {
        JSONObject buddyObject = onlineUser.optJSONObject(BUDDY_JSON_FIELD);
        
        if (buddyObject != null) {
          Friend buddy = new Friend();
          buddy.setUserid(buddyObject.optString(USERID_JSON_FIELD));
          buddy.setUsername(buddyObject.optString(USERNAME_JSON_FIELD));
          result.add(buddy);
        }
      }
    }
    
    // A missing response object yields an empty list rather than null.
    return new ServerRequestResponse<List<Friend>>(result, null);
  }
  
}
