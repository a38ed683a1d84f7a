/*
 * Fetches the user-group list with a parameterless GET to visitormessage_getusergroups. The result
 * is wrapped in a UserGroupsInfo bean, whose list is filled from the usergroups array via
 * UserGroupsFactory.
 */
package com.transsion.tecnospot.server.requests.apimethods;

import org.apache.http.message.BasicNameValuePair;
import com.transsion.tecnospot.client.httprequest.IHTTPRequest;
import com.transsion.tecnospot.model.beans.UserGroupsInfo;
import com.transsion.tecnospot.model.factories.JsonUtil;
import com.transsion.tecnospot.model.factories.UserGroupsFactory;
import com.transsion.tecnospot.server.requests.ServerRequest;
import com.transsion.tecnospot.server.requests.ServerRequestParams;
import com.transsion.tecnospot.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UserGroupsServerRequest extends ServerRequest {
    private static final String USERGROUPD_API_METHOD = "visitormessage_getusergroups";

    public UserGroupsServerRequest() {
        super(USERGROUPD_API_METHOD, HTTPMethod.GET);
    }
    public static ServerRequestParams createServerRequestParams() {
        List<BasicNameValuePair> getParams = null;
        List<BasicNameValuePair> postParams = null;
        // Both parameter lists are null because the call takes no input.
        return new ServerRequestParams(getParams, postParams, null);
    }

    @SuppressWarnings("MethodMayBeStatic")
    @Override
    protected ServerRequestResponse parseOutput(JSONObject responseJson,
            IHTTPRequest internalRequest) throws JSONException {
        // A bean is returned even when usergroups is missing or JSON null. In that case its list
        // is not set here and stays as the bean initialises it.
        UserGroupsInfo userGroupsInfo = new UserGroupsInfo();
        
        if (!responseJson.isNull("usergroups")) {
            userGroupsInfo.setUserGroupList(JsonUtil.optModelObjectList(
                    responseJson.opt("usergroups"), UserGroupsFactory.getFactory()));
        }
        
        return new ServerRequestResponse<UserGroupsInfo>(userGroupsInfo, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // No code, not even null, is accepted as success.
        return false;
    }
}
