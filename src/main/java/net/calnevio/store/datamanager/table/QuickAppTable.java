package net.calnevio.store.datamanager.table;

/** A game of the lobby as the store keeps it on the device. */
public class QuickAppTable {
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
    public String exprData;
    public String bgPictureLink;
    public int player_num;
    public String flag;
    public int gameAttribute;
}
