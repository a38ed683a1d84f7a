/*
 * Hosts a media picker that takes its arguments and returns its result through shared callback
 * containers keyed on the launching intent. startImagePickerSafe registers a media type and a
 * maximum count in argsCallbacks, and optionally a result callback in backCallbacks, then starts
 * the activity and polls until the arguments are taken. onCreate reads those arguments, sets up
 * edge-to-edge insets and permissions, and then calls switchType, which builds a fresh
 * SelectorConfig and mounts a PickerFragment for images or videos. Selections arrive through the
 * config's result listener, EventBus events or onActivityResult, and are stored in imagePhotoList
 * or imageVideoList. onEventMainCamera converts the list for the current mode into ImageItem
 * values, finishes the activity and hands them to the back callback.
 */
package com.transsion.tecnospot.old_image_picker

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.Window
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.touchlab.kermit.Severity
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.event.PictureSelectEvent
import com.luck.picture.lib.event.VideoSelectEvent
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.transsion.tecnospot.R
import com.transsion.tecnospot.databinding.ActivityMediaSelectBinding
import com.transsion.tecnospot.model.CallbackUtil
import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.model.callback
import com.transsion.tecnospot.utils.KtUtil
import com.yalantis.ucrop.UCrop
import hooks.SelectorHooks
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import kotlin.time.TimeSource
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import co.touchlab.kermit.Logger
import mediatype.AllMedia
import mediatype.ImageMedia
import mediatype.MediaType
import mediatype.VideoMedia
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pickerui.PickerFragment
import selection.MediaSelection

class SelectMediaFileActivity : FragmentActivity() {
    /**
     * Stays null unless onCreate finds registered arguments; every later binding!! relies on that
     * path having run.
     */
    private var binding: ActivityMediaSelectBinding? = null
    /**
     * 0 selects the photo tab and any other value the video tab; it only decides the media kind
     * when typeMode is 0.
     */
    private var tabIndex = 0
    /**
     * 0 shows both kinds with tabs, 1 shows only images and 2 only videos; onCreate maps it from
     * the MediaType argument.
     */
    private var typeMode = 0
    /**
     * Replaced in onCreate by the caller's maximum; videos are always capped at 1 in switchType.
     */
    private var photoMaxNum = 9
    /**
     * Latest selection for each kind; nullable because the list may be swapped for one read from
     * an intent extra or an event.
     */
    private var imagePhotoList: ArrayList<LocalMedia>? = ArrayList()
    private var imageVideoList: ArrayList<LocalMedia>? = ArrayList()
    private var selectorStyle: PictureSelectorStyle? = null
    /**
     * Reads the shared argsCallbacks container; onCreate's handleResult(intent) fills its callback
     * with the Pair that startImagePickerSafe registered.
     */
    val callbackUtil = CallbackUtil(argsCallbacks)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val logger = Logger
        val severity = Severity.Error
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, "", null, "onActivityResult :" + resultCode + "=====" + requestCode)
        }
        // For this request code, only a result carrying tappedNext set to true forwards the first
        // shared selection as a VideoSelectEvent; this assumes MediaSelection holds at least one
        // entry.
        if (requestCode == 5143267) {
            val result = data?.getBooleanExtra("tappedNext", false) ?: false
            if (!result) {
                return
            }
            EventBus
                .getDefault()
                .post(
                    VideoSelectEvent(MediaSelection.getSelected()[0] as LocalMedia),
                )
        } else if (requestCode == 50 && resultCode == 50) {
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "", null, "onActivityResult 1111")
            }
            // Uses the same test as onEventMainCamera, so the list filled here is the one it then
            // reads.
            if (typeMode != 2 && tabIndex == 0) {
                imagePhotoList = data!!.getParcelableArrayListExtra("data")
            } else {
                imageVideoList = data!!.getParcelableArrayListExtra("data")
            }
            onEventMainCamera()
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            TODO()
        } else if (resultCode == RESULT_OK) {
            binding!!.llBottom.visibility = View.GONE
        }
    }

    fun onClick(view: View) {
        // The picker is rebuilt only when the tapped tab differs from the current one, so repeated
        // taps on the same tab do nothing.
        when (view.id) {
            R.id.tv_photo -> if (tabIndex != 0) {
                tabIndex = 0
                switchType()
            }

            R.id.tv_video -> if (tabIndex != 1) {
                tabIndex = 1
                switchType()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        SelectorHooks.listener = { }
        val decorView = window.decorView.rootView
        val window: Window = window
        // Window styling runs before super.onCreate; from API 29 contrast enforcement is turned
        // off so the system bars stay fully transparent.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isStatusBarContrastEnforced = false
            window.isNavigationBarContrastEnforced = false
        }

        WindowInsetsControllerCompat(
            window,
            decorView,
        ).let {
            // False asks for light-coloured bar icons on both bars.
            it.isAppearanceLightStatusBars = false
            it.isAppearanceLightNavigationBars = false
        }

        ViewCompat.requestApplyInsets(decorView)
        // Passing null discards any saved state, so no fragments are restored; a recreated
        // instance then finishes instead of rebuilding the picker.
        super.onCreate(null)

        if (savedInstanceState != null) {
            finish()
            return
        }

        // startImagePickerSafe treats the entry disappearing from argsCallbacks as the arguments
        // having been taken, which ends its wait.
        callbackUtil.handleResult(intent)
        val fragmentIndexResult = callbackUtil.callback
        if (fragmentIndexResult != null) {
            val (fragmentIndex, maxSelectNum) = fragmentIndexResult
            binding = ActivityMediaSelectBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            // Keep the bottom bar above the navigation bar.
            val bottomBar = binding!!.bottomBar
            // Padding is computed from the bottom padding captured once, so repeated inset
            // dispatches do not accumulate: for example 16 px original padding and a 48 px
            // navigation bar give 64 px every time.
            val applyBottomInset: (View, WindowInsetsCompat, KtUtil.Companion.InitialPadding) -> Unit =
                { view, insets, padding ->
                    val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        padding.bottom + navigationBars.bottom,
                    )
                }
            val initialPadding =
                KtUtil.Companion.InitialPadding(
                    bottomBar.paddingLeft,
                    bottomBar.paddingTop,
                    bottomBar.paddingRight,
                    bottomBar.paddingBottom,
                )
            ViewCompat.setOnApplyWindowInsetsListener(bottomBar) { view, insets ->
                applyBottomInset(view, insets, initialPadding)
                // Returning the insets unconsumed lets other views still receive them.
                insets
            }
            // requestApplyInsets only takes effect on an attached view, so an unattached bar waits
            // for attachment and removes the listener so it runs once.
            if (bottomBar.isAttachedToWindow) {
                bottomBar.requestApplyInsets()
            } else {
                bottomBar.addOnAttachStateChangeListener(
                    object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            v.removeOnAttachStateChangeListener(this)
                            v.requestApplyInsets()
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    },
                )
            }

            binding!!.tvPhoto.setOnClickListener { onClick(it) }
            binding!!.tvVideo.setOnClickListener { onClick(it) }
            // Registration happens only on this path, where the activity can receive selection
            // events.
            EventBus.getDefault().register(this)
            this.photoMaxNum = maxSelectNum
            // Any other MediaType falls back to 0, the mode with both tabs.
            typeMode =
                when (fragmentIndex) {
                    is AllMedia -> 0
                    is ImageMedia -> 1
                    is VideoMedia -> 2
                    else -> 0
                }
            // Enables numbered selection markers in the grid and in preview.
            selectorStyle = PictureSelectorStyle()
            val selectMainStyle = SelectMainStyle()
            selectMainStyle.setSelectNumberStyle(true)
            selectMainStyle.setPreviewSelectNumberStyle(true)
            selectorStyle!!.selectMainStyle = selectMainStyle
            // 相册权限
            var permission =
                arrayOf<String>(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
                )
            // Android 14 适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                permission =
                    arrayOf<String>(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED,
                    )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                permission =
                    arrayOf<String>(
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                    )
            }
            // The two message strings are chosen by API level; the picker is shown from the
            // callback, whose two arguments are ignored.
            PermissionManagerModel
                .requestPermissionsThen(
                    this,
                    permission,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Pair(
                            first = getString(R.string.add_permission_request),
                            second = getString(R.string.add_video_permission_request),
                        )
                    } else {
                        Pair(
                            first = getString(R.string.add_permission_request),
                            second = getString(R.string.add_normal_permission_request),
                        )
                    },
                ) { _, _ ->
                    switchType()
                }
        } else {
            // No arguments were registered for this intent, so the activity closes without showing
            // anything.
            println("!!SelectMediaFileActivity.onCreate() ignored")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared selection and the config queue so the next picker instance starts
        // empty.
        MediaSelection.notSelect()
        imagePhotoList?.clear()
        imageVideoList?.clear()
        SelectorProviders.getInstance().destroy()
        EventBus.getDefault().unregister(this)
        // A fresh CallbackUtil reads backCallbacks for this intent, and whatever callback
        // handleResult yields is invoked with null.
        val backUtil = CallbackUtil(backCallbacks)
        backUtil.handleResult(intent)
        backUtil.callback?.invoke(null)
    }

    /**
     * Shows the picker for the fixed media type or the current tab.
     */
    private fun switchType() {
        // Null means both kinds are offered and the tab decides, for example typeMode 0 with
        // tabIndex 1 gives showImage false and chooseMode 2.
        val isImage: Boolean? =
            when (typeMode) {
                1 -> true
                2 -> false
                else -> null
            }
        if (isImage != null) {
            binding!!.llBottom.visibility = View.GONE
        } else {
            binding!!.llBottom.visibility = View.VISIBLE
        }
        val showImage = isImage ?: (tabIndex == 0)
        // Old views are removed before the new picker fragment is added.
        binding!!.fragmentContainer.removeAllViews()
        val mContext: Reference<Activity> = WeakReference(this)
        // Never read.
        WeakReference<Fragment>(null)

        val chooseModel = if (showImage) 1 else 2
        // A new config is built on each call and queued in SelectorProviders; onDestroy destroys
        // that queue.
        val configCleanInstance = SelectorConfig()
        SelectorProviders.getInstance().addSelectorConfigQueue(configCleanInstance)
        configCleanInstance.chooseMode = chooseModel
        val maxVideoSelectNum = configCleanInstance.maxVideoSelectNum
        configCleanInstance.maxVideoSelectNum = if (chooseModel == 2) 0 else maxVideoSelectNum

        // Double-checked creation of the shared image engine, so concurrent callers create at most
        // one instance.
        if (GlideEngine.instance == null) {
            synchronized(GlideEngine::class.java) {
                if (GlideEngine.instance == null) {
                    GlideEngine.instance = GlideEngine()
                }
            }
        }
        val imageEngine = GlideEngine.instance
        if (configCleanInstance.imageEngine !== imageEngine) {
            configCleanInstance.imageEngine = imageEngine
        }

        // Earlier picks of the shown kind are copied into the shared MediaSelection so the picker
        // starts with them selected; in single-selection direct-return mode the shared selection
        // is cleared instead.
        val chooseList = if (showImage) imagePhotoList else imageVideoList
        if (chooseList != null) {
            if (configCleanInstance.selectionMode == 1 &&
                configCleanInstance.isDirectReturnSingle
            ) {
                MediaSelection.notSelect()
            } else {
                val selectList = ArrayList<LocalMedia>(chooseList)
                synchronized(MediaSelection::class.java) {
                    MediaSelection.selectedList.addAll(selectList)
                }
            }
        }
        selectorStyle?.let {
            configCleanInstance.selectorStyle = it
        }
        // Images use the caller's maximum and videos 1, and single-selection mode forces 1: for
        // example photoMaxNum 9 in multiple mode allows 9 images.
        val maxNum = if (showImage) photoMaxNum else 1
        configCleanInstance.maxSelectNum = if (configCleanInstance.selectionMode == 1) 1 else maxNum

        val resultListener =
            object : OnResultCallbackListener<LocalMedia> {
                // The result is stored under the kind chosen when this listener was built, not the
                // current tab, and then delivered at once; cancelling does nothing.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (showImage) {
                        imagePhotoList = result
                    } else {
                        imageVideoList = result
                    }
                    onEventMainCamera()
                }

                override fun onCancel() {
                }
            }
        // Passed to the picker fragment with the fixed media type and this activity.
        val typeHolder =
            object {
                val fixedIsImage: Boolean? = isImage
                val host: SelectMediaFileActivity = this@SelectMediaFileActivity
            }
        // The reference is made from this a few lines above, so it is still set here.
        val activity = mContext.get() ?: throw NullPointerException("Activity cannot be null")

        configCleanInstance.isResultListenerBack = true
        configCleanInstance.isActivityResultBack = false
        configCleanInstance.onResultCallListener = resultListener
        // The AppCompat check fails for this FragmentActivity, so the second branch supplies the
        // manager.
        val fragmentManager = (activity as? AppCompatActivity)?.supportFragmentManager
            ?: (activity as? FragmentActivity)?.supportFragmentManager
            ?: throw NullPointerException("FragmentManager cannot be null")
        val fragment = PickerFragment()
        fragment.mediaTypeHolder = typeHolder
        // Any earlier picker tagged "j" is removed first so only one picker fragment is attached;
        // commitAllowingStateLoss avoids an exception if state was already saved.
        fragmentManager.findFragmentByTag("j")?.let {
            fragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        fragmentManager
            .beginTransaction()
            .add(R.id.fragment_container, fragment, "j")
            .addToBackStack("j")
            .commitAllowingStateLoss()

        // Highlights the current tab's label and underline; this runs in fixed modes too, where
        // the bar is hidden.
        if (tabIndex == 0) {
            binding!!.tvPhoto.setTextColor(Color.parseColor("#FFFFFFFF"))
            binding!!.tvVideo.setTextColor(Color.parseColor("#80FFFFFF"))
            binding!!.viewPhoto.visibility = View.VISIBLE
            binding!!.viewVideo.visibility = View.INVISIBLE
        } else {
            binding!!.tvPhoto.setTextColor(Color.parseColor("#80FFFFFF"))
            binding!!.tvVideo.setTextColor(Color.parseColor("#FFFFFFFF"))
            binding!!.viewPhoto.visibility = View.INVISIBLE
            binding!!.viewVideo.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: VideoSelectEvent) {
        val logger = Logger
        val severity = Severity.Error
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, "", null, "=selectCount=gggg=")
        }
        // A video event replaces the whole video selection with that single item.
        imageVideoList!!.clear()
        imageVideoList!!.add(event.localMedia)
        onEventMainCamera()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: PictureSelectEvent) {
        val logger = Logger
        val severity = Severity.Error
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, "", null, "=selectCount=ffff=")
        }
        // The event's list replaces the photo selection by reference.
        imagePhotoList = event.localMediaArrayList
        onEventMainCamera()
    }

    fun onEventMainCamera() {
        val currentTimeMillis = System.currentTimeMillis()
        // The timestamp is shared through IsFastUtils and updated even when a call is dropped, so
        // a call at 0 ms passes, one at 600 ms is dropped, and one at 1300 ms is also dropped
        // because only 700 ms passed since 600.
        val isNotFastClick = currentTimeMillis - IsFastUtils.lastClickTime >= 1000
        IsFastUtils.lastClickTime = currentTimeMillis
        val logger = Logger
        val severity = Severity.Error
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, "", null, "=IsFastUtils=$isNotFastClick")
        }
        if (isNotFastClick) {
            val listSelectLocalMedia =
                if (typeMode != 2 && tabIndex == 0) {
                    imagePhotoList
                } else {
                    imageVideoList
                }
            if (listSelectLocalMedia != null) {
                val list = ArrayList<ImageItem>()
                for (i in listSelectLocalMedia.indices) {
                    val media = listSelectLocalMedia[i]
                    // Any MIME type not starting with "image" is treated as video.
                    val isVideo = !media.mimeType.startsWith("image")
                    // Cropped dimensions win whenever they are non-zero.
                    val width = if (media.cropImageWidth == 0) media.width else media.cropImageWidth
                    val height = if (media.cropImageHeight == 0) media.height else media.cropImageHeight
                    // A 1080 by 1920 item packs as (1080 shl 32) or 1920; masking the height stops
                    // a negative value from sign-extending into the width bits.
                    list.add(
                        ImageItem(
                            media.fileName,
                            isVideo,
                            // Width in the high 32 bits, height in the low 32 bits.
                            (width.toLong() shl 32) or (height.toLong() and 0xffffffffL),
                            media.path,
                            if (TextUtils.isEmpty(media.cutPath)) media.realPath!! else media.cutPath!!,
                        ),
                    )
                }
                // The activity finishes before the callback runs, and the callback receives a
                // read-only copy of the converted list.
                finish()
                val items = list.toList()
                val backUtil = CallbackUtil(backCallbacks)
                backUtil.handleResult(intent)
                backUtil.callback?.invoke(items)
            }
        }
    }

    companion object {
        /**
         * Shared by every instance; entries are found through the token stored on the launching
         * intent.
         */
        @JvmField
        val argsCallbacks = CallbackUtil.GlobalCallbackContainer<Pair<MediaType, Int>>()

        /**
         * Holds the caller's result callback, which receives the item list or null.
         */
        @JvmField
        val backCallbacks = CallbackUtil.GlobalCallbackContainer<(List<ImageItem>?) -> Unit>()

        /**
         * Starts the picker and waits until it has taken its arguments; gives up after 5 seconds.
         */
        suspend fun startImagePickerSafe(
            context: Context,
            type: MediaType,
            maxItems: Int,
            onPop: callback?,
        ): Boolean {
            // Compared only; the result is not enforced.
            Thread.currentThread() == Looper.getMainLooper().thread
            // coroutineScope suspends the caller until the polling job ends, and delay keeps the
            // waiting from blocking the thread.
            return coroutineScope {
                val intent = Intent(context, SelectMediaFileActivity::class.java)
                // An Application context has no task of its own, so starting an activity from it
                // needs FLAG_ACTIVITY_NEW_TASK.
                if (context is Application) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The returned token is later used to unregister both containers, including
                // backCallbacks.
                val token = argsCallbacks.register(intent, Pair(type, maxItems))
                if (onPop != null) {
                    backCallbacks.register(intent, onPop)
                }
                context.startActivity(intent)

                val timeStart = TimeSource.Monotonic.markNow()
                // Polls every 250 ms, about 20 times within the 5000 ms limit, and returns true
                // once the argument entry is gone or false after a timeout.
                val detJob =
                    async {
                        var argsTaken = false
                        while (true) {
                            argsTaken = argsCallbacks.callbacks[token] == null
                            val logger = Logger
                            val severity = Severity.Debug
                            if (logger.config.minSeverity <= severity) {
                                logger.processLog(severity, "", null, "startComposeActivitySafe(): $argsTaken")
                            }
                            if (argsTaken) {
                                break
                            }
                            if (timeStart.elapsedNow().inWholeMilliseconds > 5000L) {
                                // Timed out; drop both callbacks
                                backCallbacks.unregister(token)
                                argsCallbacks.unregister(token)
                                break
                            }
                            delay(250L)
                        }
                        argsTaken
                    }
                detJob.await()
            }
        }
    }
}
