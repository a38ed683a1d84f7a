/*
 * One comment by a user on an app, with content, rate, token, a posted int and a timestamp.
 */
package net.calnevio.store.datamanager.table;

public class CommentTable {

    public int appId;

    public String userId;

    public String content;

    public int posted;

    public String rate;

    public String token;

    public long timestamp;

    public CommentTable(int appId, String userId) {
        this.appId = appId;
        this.userId = userId;
    }
}
