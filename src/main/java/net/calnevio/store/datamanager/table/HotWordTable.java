/*
 * Hot-word row with a page name, app id, link, hotwords text, tag ids, display order, a type drawn
 * from the four TYPE_ constants, a special topic id and an update time. tagIds is held as one
 * string, not a list.
 */
package net.calnevio.store.datamanager.table;

public class HotWordTable {

    public static final int TYPE_GAME = 0;

    public static final int TYPE_TAGS = 1;

    public static final int TYPE_H5 = 2;

    public static final int TYPE_TOPIC = 3;

    public int id;
    /**
     * game page name
     */
    public String pageName;
    /**
     * 游戏中心
     * 社交
     * 云游戏
     * 1,2,3
     * 服务器告诉使用方
     */
    public int appId;
    /**
     * 链接
     */
    public String link;
    public String hotwords;
    /**
     * tag IDs
     */
    public String tagIds;
    public int displayOrder;
    /**
     * TYPE_GAME = 0
     * TYPE_TAGS = 1
     * TYPE_H5 = 2
     * TYPE_TOPIC = 3
     */
    public int type;

    public int specialTopicId;

    public long updateTime;
}
