/*
 * Describes one app record: identity and package, display texts and images, shelf status, resource
 * type, download bundles and obb entries. Two static sort methods reorder a list of records in
 * place to follow a given order, one keyed by id and the other by package name. Each first maps
 * every key to its first position in the order array, then sorts with a comparator on those
 * positions.
 */
package net.calnevio.store.datamanager.table;

import android.util.ArrayMap;
import android.util.SparseIntArray;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.calnevio.store.datamanager.bean.ApkBundle;
import net.calnevio.store.datamanager.bean.ObbInfo;

public class AppTable {

    /**
     * 下架
     */
    public static final int OUT_STOCK = 0;
    /**
     * 上架(在售)
     */
    public static final int ON_SHELVE = 1;

    /**
     * 断点下载
     */
    public static final int RESOURCE_DOWNLOADABLE = 1;
    public static final int RESOURCE_GOOGLE_PLAY = 2;
    public static final int RESOURCE_RESERVE = 3;

    public int id;

    /**
     * Defaults to ON_SHELVE, so a newly built record counts as on sale until the field is changed.
     */
    public int shelfStatus = ON_SHELVE;

    public String gamePackage;
    /**
     * 游戏/应用名称
     */
    public String name;
    /**
     * A/B实验的信息
     */
    @Deprecated
    public String[] exprId;

    public String exprData;

    public String extra;
    /**
     * 手机端展示图片
     */
    public String iconPictureLink;
    /**
     * 游戏描述（一句话描述）
     */
    public String introduction;
    /**
     * 游戏底部详情
     */
    public String description;

    /**
     * 主题展示
     */
    public String themePictureLink;
    /**
     * 启动图片
     */
    public String link;
    /**
     * 安装数量
     */
    public int installAmount;
    /**
     * 评分
     */
    public String rate;

    public boolean hasWelfare;
    /**
     * 大小
     */
    public String size;
    /**
     * 资源的下载地址
     */
    public List<ApkBundle> bundles;

    /**
     * 资源
     * 可以从GooglePlay下载和不可以下载
     * 可以从GooglePlay 下载 不需要集合内容
     * 不可以从GooglePlay 下载 需要集合内容
     */
    public int resourceType = RESOURCE_DOWNLOADABLE;
    /**
     * md5
     */
    public String md5;
    /**
     * 应用在数据库的类型
     */
    public int type;

    public List<ObbInfo> obbs;

    /**
     * Sorts appTables in place so their ids follow tableSort. A null or empty list returns at
     * once; otherwise tableSort must not be null. Example: tableSort {7, 3, 7} maps 7 to 0 and 3
     * to 1, so ids [3, 9, 7] become [9, 7, 3], because the unlisted 9 gets -1 and sorts first.
     */
    public static void sort(List<AppTable> appTables, int[] tableSort) {
        if (appTables == null || appTables.isEmpty()) {
            return;
        }
        int size = tableSort.length;
        final SparseIntArray map = new SparseIntArray(size);
        for (int i = 0; i < size; i++) {
            int goodsID = tableSort[i];
            // Only the first position of a repeated id is kept: later duplicates find a stored
            // position of 0 or more and are skipped.
            int idKey = map.get(goodsID, -1);
            if (idKey < 0)
                map.put(goodsID, i);
        }
        // Collections.sort is stable, so records with equal positions, including all unlisted ids,
        // keep their original relative order.
        Collections.sort(appTables, new Comparator<AppTable>() {
            @Override
            public int compare(AppTable left, AppTable right) {
                // A null entry is ranked greater than any record, which pushes nulls toward the
                // end.
                if (left == null)
                    return 1;
                if (right == null)
                    return -1;
                final int goosId1 = left.id;
                final int goosId2 = right.id;
                // An id that is not in tableSort gets -1, so it sorts ahead of every listed id.
                final int order1 = map.get(goosId1, -1);
                final int order2 = map.get(goosId2, -1);
                if (order1 == order2)
                    return 0;
                if (order1 < order2)
                    return -1;
                return 1;
            }
        });
    }

    /**
     * Same ordering as the int overload but keyed by gamePackage; for example, tableSort {"b",
     * "a"} with packages [a, c, b] gives [c, b, a], since the unlisted c gets -1.
     */
    public static void sort(List<AppTable> appTables, String[] tableSort) {
        if (appTables == null || appTables.isEmpty()) {
            return;
        }
        int size = tableSort.length;
        final ArrayMap<String, Integer> map = new ArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = tableSort[i];
            Integer value = map.get(key);
            if (value == null)
                map.put(key, i);
        }
        Collections.sort(appTables, new Comparator<AppTable>() {
            @Override
            public int compare(AppTable left, AppTable right) {
                if (left == null)
                    return 1;
                if (right == null)
                    return -1;
                final String packageName1 = left.gamePackage;
                final String packageName2 = right.gamePackage;
                Integer value1 = map.get(packageName1);
                Integer value2 = map.get(packageName2);
                // A package that is not found in the map gets -1, so it sorts ahead of every
                // listed package.
                final int order1 = value1 == null ? -1 : value1;
                final int order2 = value2 == null ? -1 : value2;
                if (order1 == order2)
                    return 0;
                if (order1 < order2)
                    return -1;
                return 1;
            }
        });
    }
}
