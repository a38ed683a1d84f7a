/*
 * Shows downloaded and downloading music as two ViewPager pages, with a tab strip and a music bar
 * that mirrors playback. Intent extras choose the starting tab and whether the bar shows playback
 * info at start. Tab titles come from initData, and the navigator's getCount reads them later, so
 * they must exist before it is queried. Network changes go to the downloading fragment. The bar is
 * updated by MusicPlayer progress callbacks and by EventBus events, which are received between
 * onCreate and onDestroy.
 */
package com.transsion.tecnospot.boomplay.download

import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.boomplay.download.fragment.DownloadedMusicFragment
import com.transsion.tecnospot.boomplay.download.fragment.DownloadingMusicFragment
import databinding.ActivityDownLoadMusicBinding
import events.PlaybackControlEvent
import events.PlaybackStateEvent
import events.PlayProgressEvent
import logging.LogUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pager.TopicFragmentAdapter
import ui.MusicPlayer

class DownLoadMusicActivity:TECNOBaseActivity() {

    /**
     * Every handler and callback below reads this lateinit binding and would throw if it were
     * still unset.
     */
    private lateinit var binding: ActivityDownLoadMusicBinding

    var pagerAdapter: TopicFragmentAdapter? = null

    var downloadedFragment: DownloadedMusicFragment? = null

    var downloadingFragment: DownloadingMusicFragment? = null

    /**
     * Page index: 0 is downloads and 1 is downloading, matching the order of addFragment and of
     * tabTitles.
     */
    var currentTab = 0

    /**
     * Whether the music bar should show playback info. Set from the intent, from the downloaded
     * fragment's listener and from PlayProgressEvent.
     */
    var shouldShow = false

    var tabTitles: List<String>? = null

    override fun getLayoutId(): Int = R.layout.activity_down_load_music

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated and set as the content view before viewBindingInit and before
        // EventBus registration, so no event can reach an uninitialized binding.
        binding = ActivityDownLoadMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.viewBindingInit()
        EventBus.getDefault().register(this)
    }

    override fun getPageName(): String = ""

    override fun isViewBindingActivity(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * downloadingFragment is null until initView runs; the safe calls then skip forwarding.
     */
    override fun onNetworkDisconnected() {
        LogUtils.debug("=disConnectedNet===DownLoadMusicActivity")
        super.onNetworkDisconnected()
        downloadingFragment?.onNetDisconnected()
    }

    override fun onNetworkReconnected() {
        super.onNetworkReconnected()
        LogUtils.debug("=重新连网===DownLoadMusicActivity")
        downloadingFragment?.retryDownloads()
    }

    override fun initData() {
        super.initData()
        tabTitles = listOf(
            getString(R.string.downloads),
            getString(R.string.downloading)
        )
        // For example, passing 1 opens the downloading page. A missing extra gives 0, the
        // downloads page.
        currentTab = intent.getIntExtra("keyDownloadMusicCurrentTab", 0)
        shouldShow = intent.getBooleanExtra("isShow", false)
        LogUtils.debug("==isShow==$shouldShow")
        MusicPlayer.apply {
            // Registers a progress listener in MusicPlayer's listener collection, keyed by the
            // string form of DownloadedMusicFragment's class. Each callback passes position and
            // duration straight to the music bar.
            progressListeners()[DownloadedMusicFragment::class.java.toString()] =
                object : MusicPlayer.PlayProgressListener {
                    override fun onProgress(position: Long, duration: Long) {
                        LogUtils.debug("=DownLoadMusicActivity==$position")
                        if (binding.musicBar != null) {
                            binding.musicBar.updateProgress(position, duration)
                        }
                    }
                }
            // When shown at start, MusicPlayer.isPlaying picks between the playing and paused
            // look.
            if (shouldShow) {
                binding.musicBar.showPlayInfo(true, isPlaying)
            }
        }
    }

    override fun initView() {
        super.initView()
        downloadedFragment =  DownloadedMusicFragment().apply {
            // When the downloaded list signals through this listener, the bar is shown in the
            // playing state and shouldShow is set to record it.
            setListener {
                shouldShow = true
                binding.musicBar.showPlayInfo(true, true)
            }
        }
        downloadingFragment = DownloadingMusicFragment()
        pagerAdapter = TopicFragmentAdapter(supportFragmentManager).apply {
            // The order of addFragment fixes the page indexes used by currentTab and by the tab
            // titles.
            addFragment(downloadedFragment!!)
            addFragment(downloadingFragment!!)
        }
        binding.viewPager.adapter = pagerAdapter

        val commonNavigator = CommonNavigator(this).apply {
            scrollPivotX = 0.25f
            setAdjustMode(true)
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount() = tabTitles!!.size

                override fun getIndicator(context: Context): IPagerIndicator {
                    // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp, not the title's
                    // width. The line is 2dp high and lifted 2dp by yOffset.
                    val indicator = LinePagerIndicator(this@DownLoadMusicActivity).apply {
                        mode = LinePagerIndicator.MODE_EXACTLY
                        yOffset = UIUtil.dip2px(context, 2.0).toFloat()
                        setColors(
                            ContextCompat.getColor(
                                this.context,
                                R.color.select_tab_text_color
                            )
                        )
                        lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
                        lineHeight = UIUtil.dip2px(context, 2.0).toFloat()
                    }
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    // The selected title is drawn bold and the others normal, on top of the colour
                    // change the base title view applies.
                    val commonPagerTitleView = object : SimplePagerTitleView(this@DownLoadMusicActivity) {
                        override fun onDeselected(index: Int, totalCount: Int) {
                            super.onDeselected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            super.onSelected(index, totalCount)
                            setTypeface(Typeface.DEFAULT, Typeface.BOLD)
                        }

                    }.apply {
                        normalColor = getColor(R.color.unselect_tab_text_color)
                        setSelectedColor(getColor(R.color.select_tab_text_color))
                        textSize = 14f
                        text = tabTitles?.get(index) ?: ""
                        // Tapping a title moves the pager, while ViewPagerHelper.bind below makes
                        // the strip follow swipes, so the two stay in step either way.
                        setOnClickListener {
                            binding.viewPager.currentItem = index
                        }
                    }
                    return commonPagerTitleView
                }
            }
        }
        binding.magicIndicator.apply {
            navigator = commonNavigator
        }
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // This is set after binding the indicator so the strip also starts on the chosen tab.
        binding.viewPager.currentItem = currentTab
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.ivBack.setImageResource(R.mipmap.icon_back_common)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlayProgressEvent) {
        // The event's isShow replaces shouldShow. Only when it is true is the service asked to
        // sync play state, and the call is skipped if the service is null.
        shouldShow = event.isShow
        binding.musicBar.let {
            it.showPlayInfo(event.isShow, event.isPlaying)
            it.updateProgress(event.position, event.duration)
        }
        if (shouldShow) {
            MusicPlayer.service?.syncPlayState()
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtils.debug("=BoomPlayFragment=2222==")
        // Each return to the foreground refreshes the bar, since playback may have changed while
        // this screen was hidden.
        binding.musicBar.let {
            it.refreshPlayInfo()
            it.refreshVisibility()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlaybackStateEvent) {
        LogUtils.debug("===DownLoadMusicActivity=StopMusicEvent=")
        // A stop hides the bar completely. Any other state change only switches it to the pause
        // icon.
        when(event.isStop) {
            true-> binding.musicBar.hideView()
            false-> binding.musicBar.showPauseIcon()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlaybackControlEvent) {
        // Any control event shows the bar as playing, whatever the event carries.
        binding.musicBar.showPlayInfo(true, true)
    }

}
