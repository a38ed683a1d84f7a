/*
 * Shows the user's points, a paged carousel of level rules and a Compose records page. onCreate
 * binds the layout, mounts the records page, sets up the carousel and click handlers, then asks
 * the TaskViewModel for level info. When the observed levelInfo arrives, it fills the point texts,
 * loads the rules into the adapter and scrolls to the user's level.
 */
package com.transsion.tecnospot.mvvm.ui.tPoints

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.SnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity
import com.transsion.tecnospot.mvvm.viewmodel.TaskViewModel
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.point_mall.RecordsPage
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.ActivityLifecycleToScreenLifecycle
import util.StatusBarHelper
import databinding.ActivityTpointsDetailBinding
import adapter.LevelRulesAdapter

class TPointsListActivity : BaseMvvmActivity<TaskViewModel>() {

    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var mBinding: ActivityTpointsDetailBinding
    /**
     * One model per activity instance, passed to the Compose records page.
     */
    private val recordsModel = RecordsAndOrdersPageModel()
    private var levelRulesAdapter: LevelRulesAdapter? = null

    companion object {
        /**
         * Lives in the companion so any host holding a ComposeView can mount the same page. It
         * nests RecordsPage in the lifecycle bridge, width-based script mapping and theme, with
         * zero item spacing.
         */
        fun buildRecordsView(view: ComposeView, recordsModel: RecordsAndOrdersPageModel) {
            // Disposes the composition when the view tree's lifecycle is destroyed, so the page is
            // not torn down when the view is detached.
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // The page's effects follow the hosting lifecycle (the activity's, or the fragment's view).
            view.setContent { ActivityLifecycleToScreenLifecycle {
                ScriptMapping(ScriptMappingType.ByWidth(360f)) {
                    AskTheme {
                        RecordsPage(recordsModel, itemSpacing = 0.dp)
                    }
                }
            } }
        }

        /**
         * Carries no extras.
         */
        fun createIntent(context: Context) = Intent(context, TPointsListActivity::class.java)
    }

    override fun getLayoutId(): Int = R.layout.activity_tpoints_detail

    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView, false)
    }

    override fun initView() {}

    override fun initData() {}

    /**
     * The binding must be set before the other steps, since each one reads mBinding. The level
     * query goes last so the adapter already exists when results land.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_tpoints_detail)
        // Apply system bar insets to the top view
        StatusBarHelper.applyInsetsPadding(mBinding.topView, false, true, false, false)
        buildRecordsView(mBinding.recordsList, recordsModel)
        setupRecycler()
        setupClicks()
        viewModel.queryLevelInfo()
    }

    /**
     * Runs only for changes the activity handles itself, so it is not recreated. The two icons are
     * reloaded from resources to pick up the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mBinding.ivBack.setImageResource(R.mipmap.back_white)
        mBinding.ivLife.setImageResource(R.mipmap.item_life)
    }

    /**
     * The observer uses levelRulesAdapter through a safe call, so rules that arrive before this
     * runs are not shown.
     */
    private fun setupRecycler() {
        levelRulesAdapter = LevelRulesAdapter()
        mBinding.levelList.adapter = levelRulesAdapter
        // Snap items into place while scrolling
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mBinding.levelList)
    }

    private fun setupClicks() {
        mBinding.btnTask.setOnClickListener {
            startActivity(TaskActivity.Companion.createIntent(this))
        }
        mBinding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun getScreenTitle(): String = ""

    override fun initContent() {

        // The observer is tied to this activity's lifecycle.
        viewModel.levelInfo.observe(this, Observer {
            mBinding.tvPoints.text=it.tpoints.toString()
            // Shows the next threshold, e.g. lowestPoints 500 + upgradeNeedPoints 300 gives
            // "/800".
            mBinding.tvTotalPoints.text ="/"+(it.lowestPoints+it.upgradeNeedPoints).toString()
            levelRulesAdapter?.setItems(it.levelRules)
            try {
                // The level is 1-based and the list is 0-based: level 3 scrolls to position 2.
                mBinding.levelList.scrollToPosition(it.level - 1)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })

    }

    override fun getViewModelClass(): Class<TaskViewModel> = TaskViewModel::class.java
}
