/*
 * Inserted section with a title, link fields, a remark, a total count and its list of
 * InsertSectionItem entries.
 */
package net.calnevio.store.datamanager.table;

import java.util.List;

import net.calnevio.store.datamanager.bean.InsertSectionItem;

public class InsertSectionTable {

    public int id;

    public String title;

    public String linkRelation;

    public int linkType;

    public String remark;

    public int total;

    public List<InsertSectionItem> list;
}
