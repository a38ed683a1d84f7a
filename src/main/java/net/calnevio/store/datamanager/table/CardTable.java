/*
 * Plain row for one card: link fields, game name and icon, category and recommendations texts, the
 * theAction and praise integers, an image with its width and height, and algo_info.
 */
package net.calnevio.store.datamanager.table;

public class CardTable {

    public int id;

    public int linkType;

    public String iconUrl;

    public String gameName;

    public String linkRelation;

    public String deeplink;

    public String category;

    public String recommendations;

    public int theAction;

    public int praise;

    public String imageUrl;

    public int image_width;

    public int image_height;

    public String algo_info;
}
