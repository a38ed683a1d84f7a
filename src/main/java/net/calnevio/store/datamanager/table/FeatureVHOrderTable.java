/*
 * Row that pairs an index with a string id and a table name.
 */
package net.calnevio.store.datamanager.table;

/**
 * 标识Feature页VH的顺序和类型
 */
public class FeatureVHOrderTable {

    public int index;

    public String id;

    public String tableName;
}
