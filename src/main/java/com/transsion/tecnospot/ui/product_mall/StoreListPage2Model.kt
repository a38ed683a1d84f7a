/*
 * Loads a paged list of stores for a Compose screen and runs the load requests one at a time.
 * Callers use loadStores, which emits a request with a completion callback into a shared flow and
 * suspends until the collector started in init has run loadStoresInner for it. A reload cancels
 * any running load and starts again at page 1, while a next-page request waits for the previous
 * job and then fetches page pageIndex + 1. Each load finds a location, sends the search text and
 * the filter to the remote call, changes the shared store list in place and selects the first
 * store when none is selected.
 */
package com.transsion.tecnospot.ui.product_mall

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.ProvinceOfStore
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.widget.SourceObservableTextFieldState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class StoreListPage2Model(
    val context: FragmentActivity,
    scope: CoroutineScope,
    val source: StoreListSource? = null,
    val presetStores: List<Store>? = null,
    val autoSelectFirst: Boolean = true,
) {

    /**
     * The list inside is changed in place by each load, and the changed list is written back into
     * the state at the end of the load.
     */
    val storesState = CachedLoadableValue(mutableListOf<Store>())

    val firstStore: MutableState<Store?> = mutableStateOf(null)
    val defaultSelectedStore: Store? get() = firstStore.value
    val selectedStore: MutableState<Store?> = mutableStateOf(null)
    val currentSelectedStore: Store? get() = selectedStore.value

    val cachedLocation = LoadableValue<Location>()
    val currentLocation = LoadableValue<Location>()

    val locationManager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    val searchField = SourceObservableTextFieldState("", TextRange(0, 0))
    val searchFilter = mutableStateOf<Pair<*, *>?>(null)

    /**
     * Holds the last page that was fetched. A reload sets it to 1, and an empty next page leaves
     * it unchanged: with pageIndex 3, the next load asks for page 4, and if that page is empty the
     * following load asks for page 4 again.
     */
    var pageIndex = 0

    /**
     * Each request pairs (showLoading, reloadOrLoadNext) with a callback that resumes the caller
     * of loadStores.
     */
    private val reloadRequests = MutableSharedFlow<Pair<Pair<Boolean, Boolean>, () -> Unit>>(
        replay = 64, // 设置为足够大的值
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )

    init {
        scope.launch {
            var previous: Job? = null
            // Requests are collected one after another, so cancelAndJoin holds up the requests
            // behind it until the cancelled load has finished.
            reloadRequests.collect { (params, callback) ->
                val (showLoading, reloadOrLoadNext) = params
                // A reload cancels the running load; loading the next page waits for it instead
                val job: Job = if (reloadOrLoadNext) {
                    previous?.cancelAndJoin()
                    launch {
                        loadStoresInner(
                            showLoading = showLoading,
                            reloadOrLoadNext = reloadOrLoadNext
                        )
                    }
                } else {
                    // Keeps the current job in a local value, because previous is reassigned below
                    // before the new coroutine joins it.
                    val previous2 = previous
                    launch {
                        previous2?.join()
                        loadStoresInner(
                            showLoading = showLoading,
                            reloadOrLoadNext = reloadOrLoadNext
                        )
                    }
                }
                // The callback runs on normal, failed or cancelled completion, so a caller whose
                // load was cancelled by a later reload still returns.
                job.invokeOnCompletion { callback() }
                previous = job
            }
        }
    }


    /**
     * @param reloadOrLoadNext true - reload. false - load next page
     */
    suspend fun loadStores(
        showLoading: Boolean = true,
        reloadOrLoadNext: Boolean = false,
    ) {
        // Completed by the request's callback, so this call returns only after its own load job
        // has finished.
        val c = CompletableDeferred<Unit>()
        reloadRequests.emit((showLoading to reloadOrLoadNext) to { c.complete(Unit) })
        c.await()
    }

    /**
     * @param reloadOrLoadNext true - reload. false - load next page
     */
    private suspend fun loadStoresInner(
        showLoading: Boolean = true,
        reloadOrLoadNext: Boolean = false,
    ) {
        val reload = reloadOrLoadNext
        // Only a reload shows the loading state, so a next-page load keeps the current list on
        // screen.
        if (reload && showLoading) {
            storesState.setLoading()
        }
        if (reload) {
            firstStore.value = null
            selectedStore.value = null
        }

        // Empty search text becomes null, meaning no search term.
        val search = searchField.textFieldState.text.toString().takeIf { it.isNotEmpty() }
        val filter = searchFilter.value

        // With no cached value, this asks for location permissions and reads the last known
        // location. If that fails, the error is stored in currentLocation and the load goes on
        // without coordinates.
        var location: Location? = cachedLocation.getValueOrNull()
        if (location == null) {
            try {
                currentLocation.setLoading()
                PermissionManagerModel.requestOptionalPermissions(context, arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION))
                val lastLocation = AndroidUtil.getLastKnownLocationFromProviders(locationManager)
                currentLocation.setValue(lastLocation)
                location = lastLocation
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a cancelled reload stops here instead of being
                // recorded as a location error.
                if (e is CancellationException) throw e
                currentLocation.setError(e)
            }
        }

        try {
            val page = if (reload) 1 else pageIndex + 1
            val coord = location?.let { it.latitude to it.longitude }
            // Asks for pages of 10 stores, limited to the preset store ids when presetStores is
            // given.
            val myStores = RemoteApi.instance.fetchStoreListV2(
                page,
                10,
                coord,
                search,
                filter as Pair<ProvinceOfStore, CityOfStore?>?,
                source ?: StoreListSource.All,
                presetStores?.map { it.id }
            )
            val stores = storesState.updatable.value
            try {
                if (reload) {
                    pageIndex = 1
                    stores.clear()
                    stores += myStores
                } else {

                    if (myStores.isNotEmpty()) {
                        pageIndex++
                        stores += myStores
                    }
                }
            } finally {
                // Runs in finally, so the list and the Ok state are published even if changing the
                // list throws.
                storesState.updatable.state.value = storesState.updatable.value
                storesState.state.value = LoadingState.Ok(storesState.updatable)
                updatestate()
            }
        }
        catch (e: Throwable) {
            // A cancelled load ends quietly and does not put the list into the error state.
            if (e is CancellationException) throw e
            e.printStackTrace()
            storesState.setError(e)
        }
        }

        private fun updatestate(){

            // A reload clears firstStore, so the first store of the new list gets selected here.
            // Next-page loads keep the current selection, and an empty list leaves it null.
            if (autoSelectFirst && firstStore.value == null) {
                firstStore.value = storesState.getOkValue()?.firstOrNull()
                selectedStore.value = firstStore.value
           }
        }
}
