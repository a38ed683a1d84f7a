/*
 * Shows each item of the selector's shared selected result as its own edit page in a ViewPager,
 * under a top bar with back, done and a position title. onCreate fills editItems and editFlags
 * with one entry per item, in selectedMedia order, before attaching the adapter. A page listener
 * keeps currentPosition and the title in step with the shown page. Done saves every page, through
 * its edit view when one exists and through its save callback otherwise, while back finishes. A
 * configuration change reloads the bitmap of each page that has an edit view.
 */
package com.luck.picture.lib.picturepre

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.transsion.tecnospot.R
import com.transsion.tecnospot.adapter.AdapterFragmentPager
import pictureedit.EditBottomBar
import pictureedit.PictureEditFragment
import util.ImageSaver
import util.StatusBarHelper
import logging.Logger2
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat

class PictureEditActivity : FragmentActivity(), View.OnClickListener {
    lateinit var viewPager: ViewPager
    lateinit var pagerAdapter: AdapterFragmentPager
    /**
     * One fragment per selected item; index i matches selectedMedia[i] and that fragment's
     * mediaIndex.
     */
    lateinit var editItems: ArrayList<PictureEditFragment>
    lateinit var tvDone: TextView
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView

    lateinit var selectedMedia: ArrayList<LocalMedia>

    /**
     * Set only by the page listener, so it stays 0 until another page is selected.
     */
    @JvmField
    var currentPosition: Int = 0

    @JvmField
    val editFlags: ArrayList<Boolean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        val rootView = window.decorView.rootView
        val window = window
        enableEdgeToEdge(SystemBarStyle.auto(0, 0))
        // The contrast-enforcement setters exist only from API 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }
        // The insets controller picks its implementation by API level itself.
        WindowCompat.getInsetsController(window, rootView).apply {
            isAppearanceLightNavigationBars = false
            isAppearanceLightStatusBars = false
        }
        // Asks the framework to dispatch insets again, so views receive them under the new
        // edge-to-edge setup.
        ViewCompat.requestApplyInsets(rootView)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_picture_edit)
        Logger2.log("PictureEditActivity===onCreate=====" + (savedInstanceState == null))
        // The non-null assertions make a missing view id fail here with an exception.
        viewPager = findViewById<ViewPager>(R.id.vp_pager)!!
        tvDone = findViewById<TextView>(R.id.tv_done)!!
        tvDone.setOnClickListener(this)
        ivBack = findViewById<ImageView>(R.id.iv_back)!!
        ivBack.setOnClickListener(this)
        tvTitle = findViewById<TextView>(R.id.tv_title)!!
        StatusBarHelper.applyInsetsPadding(findViewById<View>(R.id.rl_top)!!, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(viewPager, false, false, false, true)
        editItems = ArrayList()
        // The list is still empty here; it is filled below, before the adapter is attached to the
        // pager.
        pagerAdapter = AdapterFragmentPager(supportFragmentManager, editItems as List<Fragment>)

        // The pages below are built from this same shared list.
        selectedMedia = SelectorProviders.getInstance().selectorConfig.selectedResult
        Logger2.log("==list===" + selectedMedia.size)

        // The first page is shown at start, giving "1/3" for three items.
        tvTitle.text = StringBuffer("1/").append(selectedMedia.size).toString()
        for (i in selectedMedia.indices) {
            val media = selectedMedia[i]
            val pictureEditFragment = PictureEditFragment(0)
            pictureEditFragment.media = media
            pictureEditFragment.mediaIndex = i
            editFlags.add(true)
            pictureEditFragment.bottomBarController = EditBottomBar(this, i)
            pictureEditFragment.saveCallback = ImageSaver(this)
            editItems.add(pictureEditFragment)
        }

        viewPager.adapter = pagerAdapter
        // The title follows the page shown, "2/3" on the second of three.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                tvTitle.text = StringBuffer().append(position + 1).append("/").append(selectedMedia.size).toString()
            }
        })
    }


    /**
     * Each selected item is stored under its own key, KEY_SELECT_MEDIA0, KEY_SELECT_MEDIA1 and so
     * on, in list order.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val list = SelectorProviders.getInstance().selectorConfig.selectedResult
        for (localMedia in list) {
            Logger2.log("===onSaveInstanceState====" + localMedia.getRealPath() + "========" + localMedia.cutPath)
        }
        for (i in list.indices) {
            outState.putParcelable("KEY_SELECT_MEDIA" + i, list.get(i))
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_done) {
            // ViewPager creates only pages near the current one, so some fragments may have no
            // edit view yet.
            for (i in editItems.indices) {
                val pictureEditFragment = editItems[i]
                val pictureEditView = pictureEditFragment.pictureEditView
                if (pictureEditView != null) {
                    pictureEditView.j(pictureEditFragment)
                } else {
                    // A page without an edit view is saved through its callback with only its
                    // index.
                    pictureEditFragment.saveCallback?.save(
                        pictureEditFragment.mediaIndex, ""
                    )
                }
            }
        }
        // The two ids differ, so at most one branch runs per click.
        if (v.id == R.id.iv_back) {
            finish()
        }
    }

    /**
     * Runs only for changes the activity handles itself instead of being recreated.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ivBack.setImageResource(R.mipmap.icon_next)
        Logger2.log("PictureEditActivity===onConfigurationChanged=")
        for (i in editItems.indices) {
            val pictureEditFragment = editItems[i]
            // Only pages whose edit view exists get their bitmap reloaded.
            if (pictureEditFragment.pictureEditView != null) {
                val bm = pictureEditFragment.loadBitmap()
                if (bm != null) {
                    // Handler() binds to the calling thread's looper, here the main thread, so the
                    // bitmap is set on the UI thread after 500 ms.
                    Handler().postDelayed({ pictureEditFragment.pictureEditView.setImageBitmap(bm) }, 500L)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
