/*
 * Bundles five lists for one page: category icons, banners, card posters, inserted sections and
 * user-recommend rows; each stays null until assigned.
 */
package net.calnevio.store.datamanager.bean;

import java.util.List;

import net.calnevio.store.datamanager.table.BannerTable;
import net.calnevio.store.datamanager.table.CardTable;
import net.calnevio.store.datamanager.table.CategoryTable;
import net.calnevio.store.datamanager.table.InsertSectionTable;
import net.calnevio.store.datamanager.table.UserRecommendTable;

public class PosterAndSection {
    public List<CategoryTable> icons;
    public List<BannerTable> banners;
    public List<CardTable> posters;
    public List<InsertSectionTable> sections;
    public List<UserRecommendTable> userRecommends;
}
