/*
 * Backs a location-picking screen: it reads the device's last known position, builds query
 * parameters from a keyword and coordinates, and streams the repository's results through
 * LocationResultCollector into locationResults. methodRequiresPermission checks the coarse
 * location permission first, then either queries with an empty keyword or asks for the permission.
 * getChooseLocation, createDefaultLocationBean and createKeywordLocationBean are called back by
 * the collector to build the entries it puts ahead of the fetched results.
 */
package com.transsion.tecnospot.mvvm.viewmodel

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.transsion.lib_domain.entity.GeometryLocation
import com.transsion.lib_domain.entity.LocationBean
import com.transsion.lib_domain.entity.LocationLatLng
import com.transsion.tecnospot.R
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.mvvm.ui.location.ChooseLocationRepositoryImpl
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions
import com.transsion.lib_base.mvvm.viewmodel.BaseViewModel

class ChooseLocationViewModel(private val savedStateHandle: SavedStateHandle): BaseViewModel() {

    /**
     * Built on first use, which is the first queryLocation call.
     */
    private val repository by lazy {
        ChooseLocationRepositoryImpl()
    }
    /**
     * Internal so LocationResultCollector in the same module can publish to it, while observers
     * get only the read-only locationResults.
     */
    internal val _locationResults = MutableLiveData<List<LocationBean>>()
    val locationResults: LiveData<List<LocationBean>>
        get() = _locationResults
    var keyword = ""
    /**
     * Set as a side effect of findLastKnownLocation: GPS if enabled, else network, else passive.
     */
    var provider: String? = null
    /**
     * Both the permission check and the permission request read this one array, so adding a
     * permission here affects both.
     */
    private val permissions = arrayOf(
        android.Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Returns the string form of whatever is stored under "chooseLocation", or "" when the key is
     * absent; a key stored with a null value yields the text "null".
     */
    fun getChooseLocation(): String {
        return if(savedStateHandle.contains("chooseLocation")){
            savedStateHandle.get<Any>("chooseLocation").toString()
        }else{
            ""
        }
    }

    /**
     * 获取地理位置信息
     */
    fun findLastKnownLocation(): Location? {

        val context = MyApp.getInstance().context
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val enabledProviders = locationManager.getProviders(true)
        provider = if (enabledProviders.contains(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else if (enabledProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else {
            LocationManager.PASSIVE_PROVIDER
        }
        val providers = locationManager.getProviders(true)
        // With no enabled provider, this returns null without asking for any location.
        return if (providers.isEmpty()) {
            null
        } else {
            // Prefers a GPS fix, then a network fix, then a passive one; each chosen provider is
            // queried twice, once for the null check and once for the result.
            when {
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null -> {
                    locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null -> {
                    locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                }
                else -> {
                    locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
                }
            }
        }
    }

    /**
     * Request code 124 matches the one passed to requestPermissions below.
     */
    @AfterPermissionGranted(124)
    fun methodRequiresPermission(context: Activity) {
        if (hasPermissions(context)) {
            queryLocation()
        } else {
            // In this branch no query is made; the user is shown the rationale string with the
            // request.
            EasyPermissions.requestPermissions(context,context.getString(R.string.add_get_related_permissions),  124, *permissions)
        }
    }

    private fun hasPermissions(activity: Activity): Boolean {
        return EasyPermissions.hasPermissions(activity, *permissions)
    }

    /**
     * Placeholder entry showing the not_show_location text, with empty ids and coordinates and the
     * flag false.
     */
    fun createDefaultLocationBean(): LocationBean {
        val context = MyApp.getInstance().context
        val notShowLocation = context.getString(R.string.not_show_location)
        return LocationBean(
            "", notShowLocation, "", LocationLatLng(
                GeometryLocation(
                    "",
                    ""
                )
            ),false
        )
    }

    /**
     * Same shape as the default entry, but named with the given text and flagged true.
     */
    fun createKeywordLocationBean(keyword: String): LocationBean {
        return LocationBean(
            "", keyword, "", LocationLatLng(
                GeometryLocation(
                    "",
                    ""
                )
            ),
            true
        )
    }

    /**
     * Coordinates go as decimal strings, e.g. latitude 12.5 becomes "12.5"; without a fix lat and
     * lng are sent empty.
     */
    fun queryLocation(keyword: String = ""){
        var params: HashMap<String, String>
        if (findLastKnownLocation() == null) {
            params = hashMapOf(
                "keyword" to keyword,
                "lat" to "",
                "lng" to ""
            )
        } else {
            params = hashMapOf(
                "keyword" to keyword,
                "lat" to findLastKnownLocation()?.latitude?.toString()!!,
                "lng" to findLastKnownLocation()?.longitude?.toString()!!
            )
        }
        // Collection is tied to viewModelScope, so it stops when the ViewModel is cleared; each
        // emitted Resource goes to the collector.
        viewModelScope.launch {
            repository.queryLocation(params).collect(LocationResultCollector(model= this@ChooseLocationViewModel))
        }
    }

    companion object
}
