/*
 * Records a package name with a gameApp int, for which the class defines NORMAL_APP and GAME_APP,
 * and an extras string.
 */
package net.calnevio.store.datamanager.table;

public class PackageTypeRecordTable {

    /**
     * 普通应用
     */
    public static final int NORMAL_APP = 0;
    /**
     * 游戏应用
     */
    public static final int GAME_APP = 1;

    public String packageName;

    public int gameApp;

    public String extras;

    public PackageTypeRecordTable(String packageName) {
        this.packageName = packageName;
    }

}
