/*
 * Game record shared by network replies, local tables and game launch. Static converters copy
 * fields between SmallApp and the two table types, and toRTApp builds a launch session. Each
 * single converter fills the target it is given, or a new one when that is null, and returns it;
 * the list forms map each element. The recent-table pair copies fewer fields than the main-table
 * pair.
 */
package net.calnevio.store.runtime.bean;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.calnevio.store.datamanager.table.QuickAppTable;
import net.calnevio.store.datamanager.table.RecentQuickAppTable;
import net.calnevio.store.runtime.bean2.GameSessionInfo;

public class SmallApp {

    public int id;
    public String name;

    /**
     * transient keeps viewType out of Java serialization and, under Gson's defaults, out of JSON,
     * so it exists only on the in-memory object.
     */
    public transient int viewType;

    /**
     * Also transient, so this LiveData never goes into serialized form.
     */
    public transient MutableLiveData<SmallApp> liveData;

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

    /**
     * Stored in the main table as exprData and handed to the launch session as algoInfoForc.
     */
    public String algo_info_forc;

    public String bgPictureLink;

    public int player_num;

    public String flag;

    /**
     * Copied to and from the main table and passed into GameSessionInfo; the recent table does not
     * keep it.
     */
    public int gameAttribute = 0;

    // 商店架信息
    public int shelfStatus;


    /**
     * A null table returns smallApp unchanged, even if it is null. Otherwise the fields are
     * written onto smallApp, or onto a new object, and that object is returned; viewType, liveData
     * and shelfStatus keep their previous values.
     */
    public static SmallApp quickAppTableToSmallApp(QuickAppTable table, SmallApp smallApp) {
        if (table == null) return smallApp;
        if (smallApp == null) {
            smallApp = new SmallApp();
        }
        smallApp.id = table.id;
        smallApp.name = table.name;
        smallApp.version = table.version;
        smallApp.versionCode = table.versionCode;
        smallApp.gamePackage = table.gamePackage;
        smallApp.iconPictureLink = table.iconPictureLink;
        smallApp.themePictureLink = table.themePictureLink;
        smallApp.description = table.description;
        smallApp.size = table.size;
        smallApp.type = table.type;
        smallApp.orientation = table.orientation;
        smallApp.md5 = table.md5;
        smallApp.link = table.link;
        smallApp.introduction = table.introduction;
        smallApp.algo_info_forc = table.exprData;
        smallApp.bgPictureLink = table.bgPictureLink;
        smallApp.player_num = table.player_num;
        smallApp.flag = table.flag;
        smallApp.gameAttribute = table.gameAttribute;
        return smallApp;
    }

    /**
     * Same null rules as quickAppTableToSmallApp, but it stops at introduction, so a reused
     * smallApp keeps its old algo_info_forc, bgPictureLink, player_num, flag and gameAttribute,
     * while a new one leaves them null or 0.
     */
    public static SmallApp recentQuickAppTableToSmallApp(RecentQuickAppTable table, SmallApp smallApp) {
        if (table == null) return smallApp;
        if (smallApp == null) {
            smallApp = new SmallApp();
        }
        smallApp.id = table.id;
        smallApp.name = table.name;
        smallApp.version = table.version;
        smallApp.versionCode = table.versionCode;
        smallApp.gamePackage = table.gamePackage;
        smallApp.iconPictureLink = table.iconPictureLink;
        smallApp.themePictureLink = table.themePictureLink;
        smallApp.description = table.description;
        smallApp.size = table.size;
        smallApp.type = table.type;
        smallApp.orientation = table.orientation;
        smallApp.md5 = table.md5;
        smallApp.link = table.link;
        smallApp.introduction = table.introduction;
        return smallApp;
    }

    /**
     * A null smallApp returns quickAppTable as passed. shelfStatus is not written, so reading
     * the row back leaves it as it was.
     */
    public static QuickAppTable smallAppToQuickAppTable(SmallApp smallApp, QuickAppTable quickAppTable) {
        if (smallApp == null) return quickAppTable;
        if (quickAppTable == null) {
            quickAppTable = new QuickAppTable();
        }
        quickAppTable.id = smallApp.id;
        quickAppTable.name = smallApp.name;
        quickAppTable.version = smallApp.version;
        quickAppTable.versionCode = smallApp.versionCode;
        quickAppTable.gamePackage = smallApp.gamePackage;
        quickAppTable.iconPictureLink = smallApp.iconPictureLink;
        quickAppTable.themePictureLink = smallApp.themePictureLink;
        quickAppTable.description = smallApp.description;
        quickAppTable.size = smallApp.size;
        quickAppTable.type = smallApp.type;
        quickAppTable.orientation = smallApp.orientation;
        quickAppTable.md5 = smallApp.md5;
        quickAppTable.link = smallApp.link;
        quickAppTable.introduction = smallApp.introduction;
        // algo_info_forc goes back into exprData, mirroring the read direction.
        quickAppTable.exprData = smallApp.algo_info_forc;
        quickAppTable.bgPictureLink = smallApp.bgPictureLink;
        quickAppTable.player_num = smallApp.player_num;
        quickAppTable.flag = smallApp.flag;
        quickAppTable.gameAttribute = smallApp.gameAttribute;
        return quickAppTable;
    }

    /**
     * A null smallApp returns the target as passed. Only the fields through introduction are
     * written, so a round trip through the recent table loses algo_info_forc, bgPictureLink,
     * player_num, flag and gameAttribute.
     */
    public static RecentQuickAppTable smallAppToRecentQuickAppTable(SmallApp smallApp, RecentQuickAppTable recentQuickAppTable) {
        if (smallApp == null) return recentQuickAppTable;
        if (recentQuickAppTable == null) {
            recentQuickAppTable = new RecentQuickAppTable();
        }
        recentQuickAppTable.id = smallApp.id;
        recentQuickAppTable.name = smallApp.name;
        recentQuickAppTable.version = smallApp.version;
        recentQuickAppTable.versionCode = smallApp.versionCode;
        recentQuickAppTable.gamePackage = smallApp.gamePackage;
        recentQuickAppTable.iconPictureLink = smallApp.iconPictureLink;
        recentQuickAppTable.themePictureLink = smallApp.themePictureLink;
        recentQuickAppTable.description = smallApp.description;
        recentQuickAppTable.size = smallApp.size;
        recentQuickAppTable.type = smallApp.type;
        recentQuickAppTable.orientation = smallApp.orientation;
        recentQuickAppTable.md5 = smallApp.md5;
        recentQuickAppTable.link = smallApp.link;
        recentQuickAppTable.introduction = smallApp.introduction;
        return recentQuickAppTable;
    }

    /**
     * A null smallApp gives null rather than an empty session. Six fields go through the
     * constructor; md5 and algoInfoForc are set on the result afterwards.
     */
    public static GameSessionInfo toRTApp(SmallApp smallApp) {
        if (smallApp == null) return null;
        GameSessionInfo gameSessionInfo = new GameSessionInfo(
                smallApp.id
                , smallApp.gamePackage
                , smallApp.link
                , smallApp.version
                , smallApp.versionCode
                , smallApp.gameAttribute
        );
        gameSessionInfo.md5 = smallApp.md5;
        gameSessionInfo.algoInfoForc = smallApp.algo_info_forc;
        return gameSessionInfo;
    }


    public static List<QuickAppTable> smallAppToQuickAppTable(List<SmallApp> smallAppList) {
        int size = smallAppList == null ? 0 : smallAppList.size();
        // A null list was already mapped to size 0, so this one test covers both null and empty;
        // the returned empty list is immutable.
        if (size <= 0) return Collections.emptyList();
        List<QuickAppTable> result = new ArrayList<>(size);
        for (SmallApp smallApp : smallAppList) {
            // A null element maps to a null entry because the single converter returns its null
            // target, so [a, null, b] becomes [rowA, null, rowB].
            result.add(smallAppToQuickAppTable(smallApp, null));
        }
        return result;
    }

    /**
     * Reverse of the list form above: a null or empty list gives the immutable empty list, and
     * each row becomes a new SmallApp in the same order, with a null row giving a null entry.
     */
    public static List<SmallApp> quickAppTableToSmallApp(List<QuickAppTable> quickAppTables) {
        int size = quickAppTables == null ? 0 : quickAppTables.size();
        if (size <= 0) return Collections.emptyList();
        List<SmallApp> result = new ArrayList<>(size);
        for (QuickAppTable quickAppTable : quickAppTables) {
            result.add(quickAppTableToSmallApp(quickAppTable, null));
        }
        return result;
    }
}
