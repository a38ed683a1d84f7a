/*
 * Plain row for one feature banner: id, link type and relation, deeplink and image url.
 */
package net.calnevio.store.datamanager.table;

public class FeatureBannerTable {

    public int id;

    public int linkType;

    public String linkRelation;

    public String deeplink;

    public String imageUrl;

}
