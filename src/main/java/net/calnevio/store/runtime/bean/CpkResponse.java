/*
 * Listing reply with a regular game list, a PvP game list and a total count.
 */
package net.calnevio.store.runtime.bean;

import java.util.List;

public class CpkResponse {

    public List<SmallApp> list;

    public List<SmallApp> pvpList;

    int total;
}
