/*
 * Holds a list of FeatureData entries together with an integer total.
 */
package net.calnevio.store.datamanager.bean;

import java.util.List;

public class FeatureDataResponse {

    public int total;
    public List<FeatureData> list;
}
