/*
 * Plain row for one banner: id, link type and relation, deeplink and image url.
 */
package net.calnevio.store.datamanager.table;

public class BannerTable {

    public int id;

    public int linkType;

    public String linkRelation;

    public String deeplink;

    public String imageUrl;
}
