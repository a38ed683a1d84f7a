/*
 * Local push entry whose package name is set at construction, with app id, name, message, icon,
 * title, link uri, ordering fields, a pushed int and a times count.
 */
package net.calnevio.store.datamanager.table;

public class LocalPushTable {

    /**
     * 目标包名
     */
    public String packageName;
    /**
     * A boxed Integer, so an app id that was never set stays null rather than 0.
     */
    public Integer appId;
    /**
     * 应用名
     */
    public String name;
    /**
     * 推送的消息文案
     */
    public String message;
    /**
     * 推送的图标地址
     */
    public String icon;
    /**
     * 结构体版本
     */
    public int entryVersion;
    public int listOrder;
    /**
     * 次序
     */
    public long pushOrder;
    /**
     * 链接地址
     */
    public String uri;
    public int pushed;
    /**
     * 入口推送次数
     */
    public int times;
    /**
     * 推送消息的标题
     */
    public String title;

    public LocalPushTable(String packageName) {
        this.packageName = packageName;
    }
}
