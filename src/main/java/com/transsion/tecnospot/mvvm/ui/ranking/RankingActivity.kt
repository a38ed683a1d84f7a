/*
 * Runs a ranking screen with a Compose search bar, a banner carousel, a search-history tag list
 * and an embedded RankingFragment. onCreate inflates the binding, pads views for system insets,
 * adds the search view, then calls onWindowLayoutInfoAccept, which sets the back arrow, asks
 * RankingViewModel for initial data and places the fragment. initContent observes the view model's
 * banners and search history, feeding setupBanner and the FlowLayout tags. Submitting from the bar
 * or tapping a tag opens MultipleSearchActivity and finishes this screen.
 */
package com.transsion.tecnospot.mvvm.ui.ranking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.Observer
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.activity.home.search.MultipleSearchActivity
import com.transsion.tecnospot.db.bean.SearchRecordsInfo
import com.transsion.tecnospot.mvvm.viewmodel.RankingViewModel
import com.transsion.tecnospot.ui.others.createSearchView
import com.youth.banner.indicator.RoundLinesIndicator
import com.youth.banner.util.BannerUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import windowlayout.WindowLayoutListener
import util.ScreenUtils
import util.StatusBarHelper
import databinding.ActivityRankingBinding
import adapter.RankingBannerAdapter

class RankingActivity : BaseMvvmActivity<RankingViewModel>(), WindowLayoutListener {

    private lateinit var binding: ActivityRankingBinding
    private var rankingFragment: RankingFragment? = null
    private var tagAdapter: TagAdapter<SearchRecordsInfo>? = null
    /**
     * Focus is requested through a post on searchContainer, so it is asked for only after the
     * Compose view has been added.
     */
    private val focusRequester = FocusRequester()
    /**
     * This is one instance per activity. It is passed to the search bar and to setTextAndPlaceCursorAtEnd in the tag
     * click handler.
     */
    private val searchState = TextFieldState()

    override fun getLayoutId(): Int = R.layout.activity_ranking

    override fun getViewModelClass(): Class<RankingViewModel> {
        return RankingViewModel::class.java
    }

    override fun getScreenTitle(): String {
        return ""
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun initStatusBar() {
        val decorView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, decorView, false)
    }

    override fun initContent() {
        viewModel.banners.observe(this, Observer { banners ->
            binding.banner.visibility = View.VISIBLE
            setupBanner(banners!!)
        })

        viewModel.searchHistory.observe(this, Observer { history ->

            if (history?.size == 0){
                setHeaderVisible(false)
            }else {
                setHeaderVisible(true)
                setupTagAdapter(history!!)
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRankingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.applyInsetsPadding(binding.rootView, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(binding.scrollView, false, false, false, true)

        // Compose search bar
        binding.searchContainer.addView(
            createSearchView(
                binding.searchContainer.context,
                searchState,
                focusRequester,
                getString(R.string.search_hint),
                { _ ->
                    if (!isFastDoubleClick()) {
                        // The record is stored before openSearch, because openSearch finishes this
                        // activity; isFastDoubleClick drops quick repeated submits, and the text
                        // is read from searchState rather than the lambda's argument.
                        viewModel.addSearchRecord(searchState.text.toString())
                        openSearch(searchState.text.toString())
                    }
                }
            )
        )

        // The opened state from ScreenUtils is passed as isFoldable, but onWindowLayoutInfoAccept
        // does not read the flag.
        var isScreenOpen =  ScreenUtils.getIsOpened()
        onWindowLayoutInfoAccept(isScreenOpen)
        binding.searchContainer.post { focusRequester.requestFocus() }
    }
    /**
     * Each call reloads initial data and uses replace on R.id.container, so a repeated call swaps
     * in a new RankingFragment instead of stacking another one.
     */
    override fun onWindowLayoutInfoAccept(isFoldable: Boolean) {

        binding.ivBack.setOnClickListener { finish() }
        viewModel.loadInitialData()
        rankingFragment = RankingFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, rankingFragment!!)
            .commit()
    }
    private fun setHeaderVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.historyLayout.visibility = View.VISIBLE
            binding.historyLayout.visibility = View.VISIBLE
        } else {
            binding.historyLayout.visibility = View.GONE
            binding.historyLayout.visibility = View.GONE
        }
    }

    private fun setupTagAdapter(history: ArrayList<SearchRecordsInfo>) {
        tagAdapter = SearchTagAdapter(history, this)
        binding.flowLayout.adapter = tagAdapter
    }

    private fun setupBanner(banners: ArrayList<*>) {
        // Cases by size: 0 hides the banner, 1 sets it up but stops auto-scroll, and 3 sets it up
        // and starts scrolling.
        if (banners.size > 0) {
            binding.banner.setIndicator(RoundLinesIndicator(this))
            binding.banner.setAdapter(RankingBannerAdapter(this, banners))
            // The 5 dp corner radius is converted to pixels before being passed to the banner.
            binding.banner.setBannerRound(BannerUtils.dp2px(5.0f).toFloat())
            binding.banner.setIndicatorSelectedWidth(15)
            if (ScreenUtils.isLargeScreen()) {
                // Large screens get a non-zero gallery effect; other screens set both values to 0.
                binding.banner.setBannerGalleryEffect(120, 10)
            } else {
                binding.banner.setBannerGalleryEffect(0, 0)
            }
            // a single banner does not auto-scroll
            if (banners.size == 1) {
                binding.banner.stop()
            } else {
                binding.banner.start()
            }
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    private fun openSearch(query: String) {
        val intent = Intent(this, MultipleSearchActivity::class.java)
        intent.putExtra("keyWord", query)
        startActivity(intent)
        // Finishing here removes the ranking screen from the back stack, so leaving the search
        // screen does not return to it.
        finish()
    }

    /**
     * Holds the activity to reach its searchState, viewModel, tagAdapter and openSearch from the
     * tag click handlers.
     */
    private class SearchTagAdapter(
        private val list: ArrayList<SearchRecordsInfo>,
        private val activity: RankingActivity
    ) : TagAdapter<SearchRecordsInfo>(list) {

        override fun getView(parent: FlowLayout?, position: Int, item: SearchRecordsInfo?): View {
            return createTagView(parent, position, item)
        }

        private fun createTagView(parent: FlowLayout?, position: Int, item: SearchRecordsInfo?): View {
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_search_delete, parent, false)

            val title = view.findViewById<TextView>(R.id.title)!!
            title.text = item?.name

            title.setOnClickListener {
                item?.name?.let {
                    // The tag text is written into the shared field state and then searched;
                    // unlike a submit from the bar, a tag tap adds no search record.
                    activity.searchState.setTextAndPlaceCursorAtEnd(it)
                    activity.openSearch(it)
                }
            }

            view.findViewById<ImageView>(R.id.delete_icon)!!.setOnClickListener {
                item?.name?.let { activity.viewModel.deleteSearchRecord(it) }
                // The position captured when the view was built is removed from the adapter's
                // list, so [a, b, c] with position 1 becomes [a, c], and notifyDataChanged redraws
                // the tags from the shortened list.
                list.takeIf { it.isNotEmpty() }?.removeAt(position)
                activity.tagAdapter?.notifyDataChanged()


            }

            return view
        }
    }

    companion object
}
