/*
 * Wraps a list of user info entries in a single object.
 */
package net.calnevio.store.runtime.bean;

import java.util.ArrayList;

public class ListJsUserRankInfo {
    public ArrayList<JsUserInfo> jsUserInfoList;
}
