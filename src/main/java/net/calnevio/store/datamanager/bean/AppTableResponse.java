/*
 * Wraps a list of AppTable records returned as one response.
 */
package net.calnevio.store.datamanager.bean;

import java.util.List;

import net.calnevio.store.datamanager.table.AppTable;

public class AppTableResponse {

    public List<AppTable> list;
}
