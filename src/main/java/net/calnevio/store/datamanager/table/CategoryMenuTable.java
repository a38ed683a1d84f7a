/*
 * Menu entry whose id is fixed at construction, with a display order, icon, name, category tag ids
 * and a TagTable list.
 */
package net.calnevio.store.datamanager.table;

import java.util.ArrayList;

public class CategoryMenuTable {

    public int id;
    public int displayOrder;
    public String iconUrl;
    public String name;
    public int[] categoryTags;
    public ArrayList<TagTable> tags;

    public CategoryMenuTable(int id) {
        this.id = id;
    }
}
