/*
 * One user's id, type, nickname, avatar URL, score and rank; score and rank are strings.
 */
package net.calnevio.store.runtime.bean;

public class JsUserInfo {
    public String user_id;
    public int user_type;
    public String nick_name;
    public String avatar_url;
    public String score;
    public String rank;
}
