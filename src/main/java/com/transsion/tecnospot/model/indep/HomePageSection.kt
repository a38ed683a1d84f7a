package com.transsion.tecnospot.model.indep

// 首页分屏
sealed class HomePageSection{
    // 头部 Banner
    data class TopBanner(
        val config: HomePageSectionParentConfig
    ) : HomePageSection()

    // 推荐列表
    data class RecommendList(
        val config: HomePageSectionParentConfig
    ) : HomePageSection()

    // 经销商列表
    data class StoreList(
        val config: HomePageSectionParentConfig
    ) : HomePageSection()

    //产品分类
    data class ProductCategory(
        val config: HomePageSectionParentConfig
    ) : HomePageSection()

    // 分销活动页
    data class PromotionSection(
        val config: HomePageSectionParentConfig
    ) : HomePageSection()

    // 其它
    data class Other (
        val config: HomePageSectionParentConfig
    ) : HomePageSection()

}
