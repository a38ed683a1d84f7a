/*
 * Pairs a list of banner rows with a list of category rows, the latter kept in the field named
 * icons.
 */
package net.calnevio.store.datamanager.bean;

import java.util.List;

import net.calnevio.store.datamanager.table.BannerTable;
import net.calnevio.store.datamanager.table.CategoryTable;

public class BannerAndCategory {

    public List<BannerTable> banners;
    public List<CategoryTable> icons;
}
