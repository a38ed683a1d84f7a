/*
 * Sets up a photo-publishing screen backed by PhotographyViewModel. onCreate binds the layout,
 * asks the view model to load data, then wires listeners and registers an activity-result
 * launcher. The adapter's action callback either removes a photo from the view model's list or
 * starts the user picker through that launcher, and the back arrow closes the screen.
 */
package com.transsion.tecnospot.mvvm.ui.photographyPublish

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import photo.PhotoAdapter
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.ui.selectuser.NewSelectUsersActivity
import com.transsion.tecnospot.mvvm.viewmodel.PhotographyViewModel
import databinding.ActivityPhotographyPublishBinding

class PhotographyPublishActivity : BaseMvvmActivity<PhotographyViewModel>() {

    private lateinit var binding: ActivityPhotographyPublishBinding

    private var photoAdapter: PhotoAdapter? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun getLayoutId(): Int = R.layout.activity_photography_publish

    override fun getViewModelClass(): Class<PhotographyViewModel> {
        return PhotographyViewModel::class.java
    }

    override fun getScreenTitle(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initContent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here, before bindListeners reads binding.ivBack, or the
        // lateinit access would throw.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_photography_publish)
        viewModel.loadData()
        initExtras()
        bindListeners()
        // The adapter lambda reads launcher only when it fires, so registering after bindListeners
        // still lets type 1 reach a launcher created during onCreate.
        registerLauncher()
    }

    private fun initExtras() {
    }

    private fun bindListeners() {

        // type 0 removes the photo at the position, type 1 opens the user picker
        photoAdapter?.setOnPhotoActionListener { position, type ->
            when (type) {
                // takeIf guards the index: with 3 photos, position 3 gives null and nothing is
                // removed, while position 2 removes the last photo.
                0 -> viewModel.getPhotoList()?.takeIf { position < it.size }?.removeAt(position)
                // The picker is started for a result so its outcome comes back to the callback set
                // in registerLauncher.
                1 -> launcher?.launch(
                    NewSelectUsersActivity.newTypeIntent(this, "2")
                )
            }
        }

        binding.ivBack.setOnClickListener { finish() }
    }

    private fun registerLauncher() {
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.resultCode
        }
    }

    companion object
}
