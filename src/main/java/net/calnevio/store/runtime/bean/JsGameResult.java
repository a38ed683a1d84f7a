/*
 * Game result: a round id paired with a ranking list of user info.
 */
package net.calnevio.store.runtime.bean;

import java.util.List;

public class JsGameResult {
    public String roundId;
    public List<JsUserInfo> ranking;
}
