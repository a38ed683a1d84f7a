package net.calnevio.store.datamanager.table;

/** A game that the player opened lately, as the store keeps it on the device. */
public class RecentQuickAppTable {
    public int id;
    public String name;
    public String version;
    public long versionCode;
    public String gamePackage;
    public String iconPictureLink;
    public String themePictureLink;
    public String description;
    public String size;
    public int type;
    public int orientation;
    public String md5;
    public String link;
    public String introduction;
}
