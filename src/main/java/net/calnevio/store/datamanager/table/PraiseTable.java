/*
 * Praise action by a user on an app comment, keeping both theAction and initAction, with a posted
 * int, a token and a timestamp.
 */
package net.calnevio.store.datamanager.table;

public class PraiseTable {

    public static final int PRAISE = 1;
    public static final int CANCEL_PRAISE = 2;

    public int commentId;

    public int appId;

    public String userId;

    public int theAction;

    public int initAction;

    public int posted;

    public String token;

    public long timeStamp;

}
