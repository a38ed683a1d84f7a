package com.transsion.tecnospot.model.product_mall

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.StoreListSource
import kotlin.coroutines.cancellation.CancellationException

/**
 * The store list page's model: the stores from the mall API (all stores of the chosen city through
 * /mall/shop/listSelect, or the stores [storeIds] names, nearest first, through
 * /mall/shop/listByIdsAndDistance), the ones matching the search text, the selected one and where
 * the user is.
 */
class StoreListPageModel(
    val activity: Activity? = null,
    val storeIds: (() -> List<String>)? = null,
) {
    /** The search text; [requestStoreList] filters the loaded stores by it. */
    val inputValue = TextFieldState()

    /** The province and city the stores are asked for, null for all. */
    val searchFilter = mutableStateOf<Pair<ProvinceOfStore, CityOfStore?>?>(null)

    /** Every store of the last load; [stores] holds those matching the search text. */
    var cachedStores: List<Store> = emptyList()
        private set
    val stores: MutableState<List<Store>> = mutableStateOf(emptyList())
    val selectedStoreIndex: MutableState<Int?> = mutableStateOf(null)
    val loading = mutableStateOf(false)
    val listExpanded = mutableStateOf(false)

    var location: Location? by mutableStateOf(null)
        private set

    fun isLoading() = loading.value

    fun isListExpanded() = listExpanded.value

    /** Loads the stores again (same as [fetchStores]). */
    suspend fun load() = fetchStores()

    suspend fun fetchStores() {
        loading.value = true
        try {
            if (location == null) location = lastLocation()
            val loc = location
            val ids = storeIds?.invoke()
            val list = if (ids != null) {
                RemoteApi.instance.fetchStoreListV2(
                    1, PAGE_SIZE, null, ids.joinToString(","),
                    loc?.latitude?.toString(), loc?.longitude?.toString(), null
                )
            } else {
                RemoteApi.instance.fetchStoreListV2(
                    1, PAGE_SIZE, loc?.let { it.latitude to it.longitude }, null,
                    searchFilter.value, StoreListSource.All, null
                )
            }
            cachedStores = list
            requestStoreList(inputValue.text.toString())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // The stores shown stay as they were; the header's refresh asks again.
            e.printStackTrace()
        } finally {
            loading.value = false
        }
    }

    /**
     * Shows the loaded stores whose name or address holds every word of [keyWords] (any case), all
     * of them for empty text, and selects the first.
     */
    fun requestStoreList(keyWords: String) {
        val words = keyWords.lowercase().split(" ").filter { it.isNotEmpty() }
        stores.value = cachedStores.filter { store ->
            val text = (store.name + " " + store.address).lowercase()
            words.all { it in text }
        }
        selectedStoreIndex.value = if (stores.value.isEmpty()) null else 0
    }

    /** Where the user last was, asking for the location permission first; null without it. */
    private suspend fun lastLocation(): Location? {
        val activity = activity as? FragmentActivity ?: return null
        return try {
            PermissionManagerModel.requestOptionalPermissions(activity, arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION))
            val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            AndroidUtil.getLastKnownLocationFromProviders(manager)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        const val PAGE_SIZE = 100
    }
}
