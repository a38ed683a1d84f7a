/*
 * Groups the parts of one feature entry: lists of category icons and banners, plus a single card,
 * insert-section and user-recommend row, each of which stays null until assigned.
 */
package net.calnevio.store.datamanager.bean;

import java.util.List;

import net.calnevio.store.datamanager.table.CardTable;
import net.calnevio.store.datamanager.table.FeatureBannerTable;
import net.calnevio.store.datamanager.table.FeatureCategoryTable;
import net.calnevio.store.datamanager.table.InsertSectionTable;
import net.calnevio.store.datamanager.table.UserRecommendTable;

public class FeatureData {

    public List<FeatureCategoryTable> icons;
    public List<FeatureBannerTable> banners;
    public CardTable card;
    public InsertSectionTable insert;
    public UserRecommendTable recommends;
}
