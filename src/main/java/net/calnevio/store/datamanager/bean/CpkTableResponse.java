/*
 * Carries two separate lists of QuickAppTable rows, named list and pvpList.
 */
package net.calnevio.store.datamanager.bean;

import java.util.List;

import net.calnevio.store.datamanager.table.QuickAppTable;

public class CpkTableResponse {

    public List<QuickAppTable> list;
    public List<QuickAppTable> pvpList;
}
