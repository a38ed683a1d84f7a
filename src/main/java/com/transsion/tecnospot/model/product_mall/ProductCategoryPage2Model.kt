/*
 * Drives the product mall page by building the menu, loading banners and the right-side content,
 * and swapping that content when an entry is picked. initData fetches the categories and loads the
 * banners and hot sales in sequence, and it sets the menu last. select replaces both the selected
 * entry and the content object, and the new content stays unloaded until its load method runs.
 * getProductState maps whichever content is current to a single loading state that the page can
 * show.
 */
package com.transsion.tecnospot.model.product_mall

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.transsion.tecnospot.model.BannerItem
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RemoteApi

/**
 * 默认左侧分类栏目选中热销产品，内容默认加载热销产品
 */
class ProductCategoryPage2Model {
    val banners = CachedLoadableValue<List<BannerItem?>>(emptyList())
    val operateTypes = CachedLoadableValue<List<OperateType>>(ArrayList())
    /**
     * Structural equality skips a change when an equal entry is set again, but ContentType classes
     * have no equals, so every new content object notifies readers.
     */
    val selectedOperate = mutableStateOf<OperateType>(OperateType.HotSales, structuralEqualityPolicy())
    /** What the page shows on the right: the content of the selected menu entry. */
    val selectedContent = mutableStateOf<ContentType>(ContentType.HotSales(), structuralEqualityPolicy())

    suspend fun initData(needLoading: Boolean) {
        // With false, operateTypes keeps its prior state until setValue or setError.
        if (needLoading) {
            operateTypes.setLoading()
        }

        runCatching {
            val writeList = mutableListOf<OperateType>()
            writeList.add(OperateType.HotSales)

            // A failure here skips every step below, so only the menu ends in error.
            val categories = RemoteApi.getInstance().fetchCategoriesTemplate(null, 1)
            categories.forEach { category ->
                writeList.add(OperateType.ProductCategory(category))
            }
            
            writeList.add(OperateType.FindStores)

            // loadBanners and loadHotSales catch their own errors, so their failures never reach
            // this catch.
            loadBanners()

            selectedOperate.value = OperateType.HotSales
            val content1 = ContentType.HotSales()
            content1.loadHotSales()
            setContent(content1)

            // The menu is published only after banners and hot sales have finished loading.
            operateTypes.setValue(writeList)
        }.onFailure { e ->
            operateTypes.setError(e)
        }
    }

    suspend fun loadBanners() {
        banners.setLoading()

        runCatching {
            val list = RemoteApi.getInstance().fetchMallHomeBanners()
            banners.setValue(list)
        }.onFailure { e ->
            banners.setError(e)
        }
    }

    fun getCategoryState(): CachedLoadableValue<List<OperateType>> = operateTypes

    /** The loading state of the products that the content shows; the stores list has none to load. */
    fun getProductState(): LoadingState<*> = when (val c = selectedContent.value) {
        is ContentType.HotSales -> c.hotSales.getLoadingState()
        is ContentType.ProductCategory -> c.getSeriesState().getState()
        is ContentType.FindStores -> LoadingState.Ok(Unit)
    }

    fun setContent(c: ContentType) {
        selectedContent.value = c
    }

    /** Selects a menu entry; its content starts unloaded, and the page loads it once shown. */
    fun select(item: OperateType) {
        selectedOperate.value = item
        // Picking the same category again creates a new ProductCategory content, so its series
        // list gets fetched again.
        setContent(when (item) {
            is OperateType.HotSales -> ContentType.HotSales()
            is OperateType.ProductCategory -> ContentType.ProductCategory(item.category)
            is OperateType.FindStores -> ContentType.FindStores()
        })
    }
}
