/*
 * Topic row with an id fixed at construction, display texts, image and colors, a landscape flag, a
 * redirect target, a display order and update time, plus app ids and an AppTable content list.
 */
package net.calnevio.store.datamanager.table;

import java.util.List;

public class H5TopicTable {

    public final int id;

    public int type;

    public String backgroundColor;

    public String image;

    public String text;

    public String subText;

    public int gameType;

    public int colorDisplayType;
    /**
     * 是否支持横屏，0=不支持，1=支持
     */
    public int isLandscape;

    public List<AppTable> content;

    public int[] ids;

    public int redirectType;

    public String redirectValue;

    public int displayOrder;

    public long updateTime;

    public H5TopicTable(int id) {
        this.id = id;
    }
}
