/*
 * Lets the user search for a place and returns the chosen one to the caller as an activity result.
 * Typed text is trimmed into the view model's keyword, and the keyboard's search action sends that
 * keyword to the view model's query. Results arrive through locationResults and fill the list
 * adapter. Once the permission request started in onCreate is granted, a query without a keyword
 * runs. Tapping a row returns it with RESULT_OK under the "chooseLocation" extra and closes the
 * screen.
 */
package com.transsion.tecnospot.mvvm.ui.location

import adapters.LocationAdapter
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.viewmodel.ChooseLocationViewModel
import databinding.ChooseLocationBinding
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import base.ui.app.utils.KeyboardUtils

class ChooseLocationActivity : BaseMvvmActivity<ChooseLocationViewModel>(), EasyPermissions.PermissionCallbacks {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ChooseLocationActivity::class.java)
        }

        /**
         * Uses the same "chooseLocation" key that the result intent uses for the picked location.
         */
        fun createIntentWithLocation(context: Context, location: String?) = Intent(
            context,
            ChooseLocationActivity::class.java
        )
            .putExtra("chooseLocation", location)
    }

    private var binding: ChooseLocationBinding? = null
    private var adapter: LocationAdapter? = null

    override fun getLayoutId() = R.layout.activity_choose_location

    override fun getScreenTitle() =  ""

    override fun getViewModelClass() = ChooseLocationViewModel::class.java

    override fun initView() {}

    override fun initData() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the back icon again so it is resolved against the resources of the new
        // configuration.
        binding?.backButton?.setImageResource(R.mipmap.icon_back_common)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_location)
        initRecyclerView()
        viewModel.methodRequiresPermission(this)
        initListeners()
    }

    private fun initRecyclerView() {
        // The field gets the adapter returned by run; if the binding or its recyclerView is null,
        // it stays null and no click listener is set.
        adapter = binding?.recyclerView?.run {
            val adapter = LocationAdapter()
            adapter.also { this.adapter = it }
        }

        // Builds a LocationRequest from the row's geometry coordinates and name, and that object
        // is what the caller receives.
        adapter?.setOnItemClickListener { holder, bean, pos ->
            val bean = com.transsion.lib_domain.entity.LocationRequest(
                lat = bean.geometry.location.lat ,
                lng = bean.geometry.location.lng,
                name = bean.name)
            setResult(RESULT_OK, Intent().apply {
                putExtra("chooseLocation", bean)
            })
            finish()
        }
    }

    override fun initContent() {
        // Each emitted list replaces the adapter's data, so the list always shows the latest
        // query's results.
        viewModel.locationResults.observe(this) { adapter?.setData(it) }
    }

    private fun initListeners() {
        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
               binding?.searchInput?.isCursorVisible=true
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding?.searchInput?.isCursorVisible=true
            }

            override fun afterTextChanged(editable: Editable?) {
                // Stored trimmed, so input of only spaces becomes an empty keyword and the search
                // action skips the query.
                viewModel.keyword = editable.toString().trim()
            }

        })
        binding?.run {
            backButton.setOnClickListener { finish() }
            searchInput.apply {
                setOnClickListener {
                    binding?.searchInput?.isCursorVisible=true
                }
                setOnEditorActionListener { v, actionId, event ->
                    when (actionId) {
                        EditorInfo.IME_ACTION_SEARCH -> {
                            binding?.searchInput?.isCursorVisible=false
                            if (viewModel.keyword.isNotEmpty()) viewModel.queryLocation("${viewModel.keyword}")
                            KeyboardUtils.hideKeyboard(this@ChooseLocationActivity)
                            // Returning true consumes the search action; other actions return
                            // false and keep their default handling.
                            return@setOnEditorActionListener true }
                        else -> false
                    }
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        viewModel.queryLocation()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (perms != null) {
            // The settings dialog appears only if some permission was permanently denied;
            // otherwise nothing happens and no query runs.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                AppSettingsDialog.Builder(this).build().show()
            }
        }
    }
}
