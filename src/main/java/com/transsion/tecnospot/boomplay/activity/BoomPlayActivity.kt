/*
 * Hosts a BoomPlayFragment in the fragment_container view and hands lifecycle moments to it. When
 * the network returns, the fragment reloads its albums. The selected album is saved as
 * "currentTab" and, only on devices whose model contains "AD10", loaded back on restore. The
 * activity is registered with the default EventBus from onCreate to onDestroy.
 */
package com.transsion.tecnospot.boomplay.activity

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.boomplay.fragment.BoomPlayFragment
import events.MusicEvent
import events.PlaybackStateEvent
import logging.LogUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BoomPlayActivity : TECNOBaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, BoomPlayActivity::class.java)
    }

    override fun getPageName(): String = "BoomPlay"

    override fun getLayoutId() = R.layout.activity_boomplay

    override fun initView() {}

    override fun initData() {}

    /**
     * The cast below throws if the container holds no BoomPlayFragment, so this assumes the layout
     * has already attached it.
     */
    override fun onNetworkReconnected() {
        super.onNetworkReconnected()
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as BoomPlayFragment).apply {
            reloadAlbums()
        }
    }

    /**
     * This runs only for changes the activity handles itself. It is not recreated then, so the
     * back icon is set again here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setBackIcon(R.mipmap.icon_back_common)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: MusicEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PlaybackStateEvent) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // onRestoreInstanceState runs after onStart, so the fragment is attached by now. On other
        // models the saved tab is written but not read back here.
        if (Build.MODEL.contains("AD10")) {
            // getInt returns 0 when the key is missing.
            val currentTab = savedInstanceState.getInt("currentTab")
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as BoomPlayFragment).apply {
                loadAlbums(currentTab)
            }
            LogUtils.debug("BoomPlayActivity onRestoreInstanceState")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        LogUtils.debug("BoomPlayActivity onSaveInstanceState:")
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as BoomPlayFragment).also {
            // Stores the fragment's selected album so that onRestoreInstanceState can pass it to
            // loadAlbums.
            outState.putInt("currentTab", it.getSelectedAlbum())
        }
    }
}
