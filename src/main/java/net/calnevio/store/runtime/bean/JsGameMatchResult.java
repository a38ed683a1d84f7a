/*
 * Match outcome: a round id plus a list of user info entries.
 */
package net.calnevio.store.runtime.bean;

import java.util.List;

public class JsGameMatchResult {
    public String roundId;
    public List<JsUserInfo> results;
}
