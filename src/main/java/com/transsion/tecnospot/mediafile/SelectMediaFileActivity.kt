/*
 * Hosts an embedded media picker with a photo tab and a video tab, asks for media or storage
 * permissions first, and turns the user's pick into a result for whichever page opened it.
 * initView requests the permissions; once they are granted, onPermissionResult opens the photo
 * picker in the fragment container. Picks come back through picker callbacks, EventBus events, and
 * onActivityResult for the editor and uCrop. Every path ends in returnSelectedMedia, which reads
 * currentTab together with selectedImages or selectedVideos and routes the converted items by
 * fromPage. The picker's static selection in SelectorProviders is shared state: it is saved and
 * restored across recreation and cleared in onDestroy.
 */
package com.transsion.tecnospot.mediafile

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.luck.picture.lib.basic.PictureSelectionModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.event.PictureCropEvent
import com.luck.picture.lib.event.PictureSelectEvent
import com.luck.picture.lib.event.VideoSelectEvent
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.picturepre.PictureEditActivity
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.utils.DateUtils
import com.luck.picture.lib.utils.SdkVersionUtils
import com.transsion.lib_domain.entity.TopicBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.bean.PictureBean
import com.transsion.tecnospot.bean.home.TopicImgBean
import com.transsion.tecnospot.model.PermissionManagerModel
import com.transsion.tecnospot.ui.post.PostCommonContentActivity
import com.transsion.tecnospot.utils.ClickUtils
import com.yalantis.ucrop.UCrop
import databinding.ActivityMediaSelectBinding
import engine.SelectorImageEngine
import event.MediaSelectEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.DensityUtils
import util.StatusBarHelper
import java.io.File
import picker.MediaOptions

/**
 * The activity is registered on EventBus from the end of onCreate until onDestroy, so the three
 * onEventMain handlers only receive events during that window.
 */
class SelectMediaFileActivity : TECNOBaseActivity() {

    /**
     * Assigned in onCreate. Every view access below uses !!, so any method that touches the bars
     * or the container must run after onCreate.
     */
    private var binding: ActivityMediaSelectBinding? = null
    /**
     * Read only when fromPage is "PublicTopicActivity". In openImageSelector, 1 hides the bottom
     * bar and keeps the photo picker, 2 switches to the video picker, and any other value shows
     * the bar.
     */
    private var topicType: Int = 0
    /**
     * Caps the photo picker only; the video picker is always capped at 1. The value also drives
     * the bottom bar: when it is 1, the bar stays hidden on pages other than the topic page.
     */
    private var maxSelectNum: Int = 9
    private var selectorStyle: PictureSelectorStyle? = null
    private var topicDetail: TopicBean? = null
    /**
     * Decides which list returnSelectedMedia sends and which list an edit result replaces. A click
     * on the tab that is already current is ignored.
     */
    private var currentTab = 0 // 0: photo, 1: video
    /**
     * Nullable because picker callbacks and getParcelableArrayListExtra may assign null. While the
     * current tab's list is null, returnSelectedMedia sends nothing and does not finish.
     */
    private var selectedImages: ArrayList<LocalMedia>? = ArrayList()
    private var selectedVideos: ArrayList<LocalMedia>? = ArrayList()

    /**
     * initData overwrites this default with the intent extra, which is null when that extra is
     * absent. With null, no named page matches, so the bottom bar follows the count rule and
     * returnSelectedMedia opens PostCommonContentActivity.
     */
    private var fromPage: String? = "MainActivity"

    /**
     * The preview's edit button: the picture editor opens on the selection and answers 50 with
     * the edited list (onActivityResult).
     */
    private val editListener = OnMediaEditInterceptListener { _, _, _ ->
        startActivityForResult(Intent(this, PictureEditActivity::class.java), 50)
    }

    companion object {
        /**
         * Opens the selector over [context]'s activity for up to [maxCount] pictures, as the view
         * profile page does, and hands [onResult] the picked file (none when cancelled). Returns
         * false when [context] is no activity that takes results.
         */
        fun launch(context: Context, options: MediaOptions, maxCount: Int, onResult: (List<Uri>) -> Unit): Boolean {
            val activity = context as? ComponentActivity ?: return false
            // The variable is declared before registration so the callback can unregister its own
            // launcher after the single result. A launcher registered on the registry without a
            // lifecycle owner stays registered until it is unregistered explicitly.
            var launcher: ActivityResultLauncher<Intent>? = null
            launcher = activity.activityResultRegistry.register(
                "SelectMediaFileActivity.launch", ActivityResultContracts.StartActivityForResult()
            ) { result ->
                launcher?.unregister()
                val bean = result.data?.takeIf { result.resultCode == android.app.Activity.RESULT_OK }?.getSerializableExtra("bean") as PictureBean?
                onResult(listOfNotNull(bean?.url).map { Uri.fromFile(File(it)) })
            }
            // The two extras set the cap and make fromPage "PersonalProfileActivity". That routes
            // returnSelectedMedia to the setResult branch, which skips pictureCallback.
            launcher.launch(Intent(context, SelectMediaFileActivity::class.java).apply {
                putExtra("KEY_PICTURE_SELECT_NUMBER", maxCount)
                putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "PersonalProfileActivity")
            })
            return true
        }
    }

    override fun getTitleResId(): String? = null

    /**
     * A missing count extra falls back to 9. topic_detail is copied only when the extra is
     * present.
     */
    override fun initData() {
        maxSelectNum = intent.getIntExtra("KEY_PICTURE_SELECT_NUMBER", 9)
        fromPage = intent.getStringExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE")
        topicType = intent.getIntExtra("PublicTopicActivity_type", 0)
        if (intent != null && intent.hasExtra("topic_detail")) {
            topicDetail = intent.getSerializableExtra("topic_detail") as TopicBean?
        }
        // The style must exist before any picker opens, because each picker launch passes
        // selectorStyle.
        initStyle()
    }

    private fun initStyle() {
        selectorStyle = PictureSelectorStyle()
        val selectMainStyle = SelectMainStyle()
        // Both flags turn on numbered selection badges, in the grid and in preview.
        selectMainStyle.isSelectNumberStyle = true
        selectMainStyle.isPreviewSelectNumberStyle = true
        selectorStyle?.setSelectMainStyle(selectMainStyle)
    }

    override fun initStatusBar() {
        val navigationBar = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, navigationBar, true)
    }

    /**
     * The permission set depends on the API level. 34 and above add
     * READ_MEDIA_VISUAL_USER_SELECTED for partial photo access, 33 asks for the two media
     * permissions, and lower levels ask for legacy storage plus camera.
     */
    override fun initView() {
        val requestPermission = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            )

            Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO
            )

            else -> arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
        }
        // Passes two rationale strings; the second is chosen by SdkVersionUtils.isTIRAMISU(). The
        // callback forwards the exception and the grant flag to onPermissionResult.
        PermissionManagerModel.requestPermissionsThen(
            this,
            requestPermission,
            Pair(
                getString(R.string.add_permission_request),
                if (SdkVersionUtils.isTIRAMISU()) getString(R.string.add_video_permission_request) else
                    getString(R.string.add_normal_permission_request),
            ),
        ) { exception, isAgree ->
            this@SelectMediaFileActivity.onPermissionResult(
                exception as Exception?,
                isAgree
            )
        }
    }

    /**
     * The cases are checked in order: the picker's own request, the editor (50), uCrop, and
     * finally any other RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.debug("onActivityResult :$resultCode=====$requestCode")
        // Request code 5143267 carries no result code check; when "tappedNext" is true the first
        // item in the picker's selection is posted as a VideoSelectEvent, so at least one item must
        // already be selected.
        if (requestCode == 5143267) {
            // When there is no data, the value is treated as false and nothing is posted.
            val tappedNext = data?.getBooleanExtra("tappedNext", false) ?: false
            if (tappedNext) {
                val localMedia = SelectorProviders.getInstance().selectorConfig.selectedResult[0]
                EventBus.getDefault().post(VideoSelectEvent(localMedia))
            }
        } else if (requestCode == 50 && resultCode == 50) {
            Logger.debug("onActivityResult 1111")
            if (currentTab == 0) {
                selectedImages = data!!.getParcelableArrayListExtra("data")
            } else {
                selectedVideos = data!!.getParcelableArrayListExtra("data")
            }
            returnSelectedMedia()
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Logger.debug("onActivityResult 222")
            // The crop output path goes into this activity's own launching intent and is returned
            // with result code 101, not RESULT_OK.
            val resultUri = UCrop.getOutput(data!!)
            val cut = resultUri!!.path
            val intent = intent
            intent.putExtra("KEY_CROP_PICTURE_PATH", cut)
            setResult(101, intent)
            finish()
        } else if (resultCode == RESULT_OK) {
            // Any other successful result only hides the bottom bar.
            binding!!.bottomBar.visibility = View.GONE
        }
    }

    /**
     * Both tab handlers delegate to onClick, which branches on the view id.
     */
    fun onPhotoTabClick(view: View) {
        onClick(view)
    }

    fun onVideoTabClick(view: View) {
        onClick(view)
    }

    /**
     * Switching tabs clears the container and launches a fresh picker seeded with that tab's saved
     * list. The photo picker uses the edit listener and maxSelectNum; the video picker uses
     * neither and is capped at 1. currentTab is set after the launch, and the callbacks check it
     * when they fire.
     */
    fun onClick(view: View) {
        if (view.id == R.id.tv_photo) {
            if (currentTab != 0) {
                binding!!.fragmentContainer.removeAllViews()
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(SelectorImageEngine.createGlideEngine())
                    .setSelectedData(selectedImages)
                    .setEditMediaInterceptListener(editListener)
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(maxSelectNum)
                    .buildLaunch(R.id.fragment_container, object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            Logger.debug("=selectCount=aaaa=")
                            // The list is applied only while the photo tab is current, so a result
                            // from a picker that has been replaced does not overwrite state.
                            if (currentTab == 0) {
                                selectedImages = result
                                returnSelectedMedia()
                            }
                        }

                        override fun onCancel() {
                            finish()
                        }
                    }) { selectCount ->
                        Logger.debug("=selectCount=bbbb=")
                        // Bottom bar rule: from "MainActivity" the bar is always shown. Otherwise
                        // it is shown only when nothing is selected and more than one pick is
                        // allowed. Example: from "Comment" with cap 9, a count of 0 shows the bar,
                        // a count of 2 hides it, and a cap of 1 always hides it.
                        val showView = TextUtils.equals(fromPage, "MainActivity")
                        if (showView) {
                            binding!!.bottomBar.visibility = View.VISIBLE
                        } else {
                            if (selectCount == 0 && maxSelectNum > 1) {
                                binding!!.bottomBar.visibility = View.VISIBLE
                            } else {
                                binding!!.bottomBar.visibility = View.GONE
                            }
                        }
                    }
                // The active tab's label is opaque white and the other label is half-transparent.
                // The indicators follow the same choice.
                binding!!.tvPhoto.setTextColor(Color.parseColor("#FFFFFFFF"))
                binding!!.tvVideo.setTextColor(Color.parseColor("#80FFFFFF"))
                binding!!.photoIndicator.visibility = View.VISIBLE
                binding!!.videoIndicator.visibility = View.INVISIBLE
                currentTab = 0
            }
        } else if (view.id == R.id.tv_video) {
            // Mirrors the photo branch for videos, with no edit listener and a fixed cap of 1.
            if (currentTab != 1) {
                binding!!.fragmentContainer.removeAllViews()
                PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(SelectorImageEngine.createGlideEngine())
                    .setSelectedData(selectedVideos)
                    .setSelectorUIStyle(selectorStyle)
                    .setMaxSelectNum(1)
                    .buildLaunch(R.id.fragment_container, object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            Logger.debug("=selectCount=cccc=")
                            // The result is applied only while the video tab is current.
                            if (currentTab == 1) {
                                selectedVideos = result
                                returnSelectedMedia()
                            }
                        }

                        override fun onCancel() {
                            finish()
                        }
                    }) { selectCount ->
                        Logger.debug("=selectCount=ddddd=")
                        val showView = TextUtils.equals(fromPage, "MainActivity")
                        if (showView) {
                            binding!!.bottomBar.visibility = View.VISIBLE
                        } else {
                            if (selectCount == 0 && maxSelectNum > 1) {
                                binding!!.bottomBar.visibility = View.VISIBLE
                            } else {
                                binding!!.bottomBar.visibility = View.GONE
                            }
                        }
                    }
                binding!!.tvPhoto.setTextColor(Color.parseColor("#80FFFFFF"))
                binding!!.tvVideo.setTextColor(Color.parseColor("#FFFFFFFF"))
                binding!!.photoIndicator.visibility = View.INVISIBLE
                binding!!.videoIndicator.visibility = View.VISIBLE
                currentTab = 1
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_media_select
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated through view binding, which assigns binding before any listener
        // or picker can use it.
        binding = ActivityMediaSelectBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // 设置点击事件
        binding!!.tvPhoto.setOnClickListener { onPhotoTabClick(it) }
        binding!!.tvVideo.setOnClickListener { onVideoTabClick(it) }
        viewBindingInit()
        // Restores the picker's static selection saved under KEY_SELECT_MEDIA0 to
        // KEY_SELECT_MEDIA8. Keys that are missing return null and are skipped. Example: three
        // saved items fill indices 0–2, and the other six reads are skipped.
        if (savedInstanceState != null) {
            val list = ArrayList<LocalMedia>()
            val maxSelectCount = 9
            for (i in 0 until maxSelectCount) {
                val bean = savedInstanceState.getParcelable<LocalMedia>("KEY_SELECT_MEDIA$i")
                if (bean != null) {
                    list.add(bean)
                }
            }
            SelectorProviders.getInstance().selectorConfig.addAllSelectResult(list)
            Logger.debug("=====onRestoreInstanceState==list====" + list.size)
        }
        // Registration comes last, after the views exist, because the event handlers touch
        // binding.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The picker's selection and configuration are held statically, so they are reset
        // here to keep picks from carrying over to the next selector.
        SelectorProviders.getInstance().selectorConfig.selectedResult.clear()
        selectedImages?.clear()
        selectedVideos?.clear()
        SelectorProviders.getInstance().destroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun isViewBindingActivity(): Boolean {
        return true
    }

    /**
     * A denial closes the activity. A grant opens the photo picker unless the activity is already
     * finishing. The exception is not used.
     */
    private fun onPermissionResult(e: Exception?, isAgree: Boolean) {
        if (!isAgree) {
            finish()
        } else if (!isFinishing) {
            openImageSelector()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(events: PictureSelectEvent) {
        Logger.debug("=selectCount=ffff=")
        selectedImages = events.localMediaArrayList
        returnSelectedMedia()
    }

    /**
     * Restores the fields under the keys written by onSaveInstanceState, then requests permissions
     * again through initView. A video tab reopens the video picker directly. If a restored
     * selection is not empty, the bottom bar is hidden.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        maxSelectNum = savedInstanceState.getInt("KEY_PICTURE_SELECT_NUMBER", 9)
        fromPage = savedInstanceState.getString("KEY_MEDIA_FILE_SELECT_FROM_PAGE")
        topicType = savedInstanceState.getInt("PublicTopicActivity_type", 0)
        currentTab = savedInstanceState.getInt("KEY_MEDIA_FILE_SELECT_CURRENT_TAB", 0)
        topicDetail = savedInstanceState.getSerializable("topic_detail") as TopicBean?
        initView()
        if (currentTab == 1) {
            openVideoSelector()
        }
        if (SelectorProviders.getInstance().selectorConfig.selectedResult.size != 0) {
            binding!!.bottomBar.visibility = View.GONE
        }
    }

    /**
     * Uses the same key names as the intent extras read in initData. Each item in the picker's
     * selection is stored under KEY_SELECT_MEDIA followed by its index.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("KEY_PICTURE_SELECT_NUMBER", maxSelectNum)
        outState.putString("KEY_MEDIA_FILE_SELECT_FROM_PAGE", fromPage)
        outState.putInt("PublicTopicActivity_type", topicType)
        outState.putInt("KEY_MEDIA_FILE_SELECT_CURRENT_TAB", currentTab)

        if (topicDetail != null) {
            outState.putSerializable("topic_detail", topicDetail!!)
        }
        Logger.debug("=====onSaveInstanceState======$topicType")
        val list = SelectorProviders.getInstance().selectorConfig.selectedResult
        for (i in 0 until list.size) {
            outState.putParcelable("KEY_SELECT_MEDIA$i", list[i])
        }
        Logger.debug("===onSaveInstanceState=" + SelectorProviders.getInstance().selectorConfig.selectedResult.size)
    }

    /**
     * Same video picker as the tab click, but launched without checking currentTab. It always
     * leaves the video tab active.
     */
    private fun openVideoSelector() {
        binding!!.fragmentContainer.removeAllViews()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofVideo())
            .setImageEngine(SelectorImageEngine.createGlideEngine())
            .setSelectorUIStyle(selectorStyle)
            .setSelectedData(selectedVideos)
            .setMaxSelectNum(1)
            .buildLaunch(R.id.fragment_container, object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (currentTab == 1) {
                        selectedVideos = result
                        returnSelectedMedia()
                    }
                }

                override fun onCancel() {
                    finish()
                }
            }) { selectCount ->
                val showView = TextUtils.equals(fromPage, "MainActivity")
                if (showView) {
                    binding!!.bottomBar.visibility = View.VISIBLE
                } else {
                    if (selectCount == 0 && maxSelectNum > 1) {
                        binding!!.bottomBar.visibility = View.VISIBLE
                    } else {
                        binding!!.bottomBar.visibility = View.GONE
                    }
                }

            }

        binding!!.tvPhoto.setTextColor(Color.parseColor("#80FFFFFF"))
        binding!!.tvVideo.setTextColor(Color.parseColor("#FFFFFFFF"))
        binding!!.photoIndicator.visibility = View.INVISIBLE
        binding!!.videoIndicator.visibility = View.VISIBLE
        currentTab = 1
    }

    /**
     * Maps each pick to a TopicImgBean. The path prefers cutPath over realPath, crop dimensions
     * are used when they are non-zero, the index is the list position, and the type is "0" for
     * image MIME types and "1" otherwise. Example: realPath "/a.mp4", mime "video/mp4", crop 0×0
     * gives path "/a.mp4", the original size, and type "1".
     */
    private fun toTopicImgBeans(selectList: List<LocalMedia>): ArrayList<TopicImgBean> {
        val imgInfoList = ArrayList<TopicImgBean>()
        for (i in selectList.indices) {
            val media = selectList[i]
            val imgInfo = TopicImgBean()
            imgInfo.path =
                if (!TextUtils.isEmpty(media.cutPath)) media.cutPath else media.realPath
            imgInfo.index = i
            imgInfo.height = if (media.cropImageHeight == 0) media.height else media.cropImageHeight
            imgInfo.width = if (media.cropImageWidth == 0) media.width else media.cropImageWidth
            imgInfo.type =
                if (media.mimeType.startsWith("image")) "0" else "1" //0图 1视频
            imgInfoList.add(imgInfo)
        }
        return imgInfoList
    }

    /**
     * Returns the app-specific external directory "TecnoSpot", creating it when missing, with a
     * trailing separator so a file name can be appended. It assumes getExternalFilesDir returns
     * non-null.
     */
    fun getCropDirectory(): String {
        val filePath = getExternalFilesDir("")!!.absolutePath + File.separator + "TecnoSpot"
        val file = File(filePath)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + File.separator
    }

    /**
     * Launches the photo picker, then sets the bottom bar according to the calling page and topic
     * type.
     */
    private fun openImageSelector() {
        binding!!.fragmentContainer.removeAllViews()
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(SelectorImageEngine.createGlideEngine())
            .setSelectorUIStyle(selectorStyle)
            .setSelectedData(selectedImages)
            .setEditMediaInterceptListener(editListener)
            .setMaxSelectNum(maxSelectNum)
            .buildLaunch(R.id.fragment_container, object : OnResultCallbackListener<LocalMedia> {
                // Unlike the tab-click handler, this stores the result on any tab but returns it
                // only on the photo tab.
                override fun onResult(result: ArrayList<LocalMedia>) {
                    selectedImages = result
                    if (currentTab == 0) {
                        returnSelectedMedia()
                    }
                }

                override fun onCancel() {
                    finish()
                }
            }) { selectCount ->
                val showView = TextUtils.equals(fromPage, "MainActivity")
                if (showView) {
                    binding!!.bottomBar.visibility = View.VISIBLE
                } else {
                    if (selectCount == 0 && maxSelectNum > 1) {
                        binding!!.bottomBar.visibility = View.VISIBLE
                    } else {
                        binding!!.bottomBar.visibility = View.GONE
                    }
                }
            }

        // For the topic page, topicType decides the layout: 1 keeps photos without the bar, 2
        // moves to videos, and anything else shows the bar.
        if (TextUtils.equals(fromPage, "PublicTopicActivity")) {
            when (topicType) {
                1 -> {
                    binding!!.bottomBar.visibility = View.GONE
                    return
                }

                2 -> {
                    binding!!.bottomBar.visibility = View.GONE
                    // Replaces the photo picker launched just above with the video picker.
                    openVideoSelector()
                    return
                }
            }

            binding!!.bottomBar.visibility = View.VISIBLE
        } else {
            // A single-pick session on other pages hides the bar.
            if (maxSelectNum == 1) {
                binding!!.bottomBar.visibility = View.GONE
            }
        }
    }

    private fun returnSelectedMedia() {
        // Does nothing unless ClickUtils.isValidClick(), so no result is sent and the activity stays
        // open.
        if (!ClickUtils.isValidClick()) return
        // Uses the list of the tab that is current at call time, whichever path triggered the
        // call.
        val selectedMedia: ArrayList<LocalMedia>? =
            if (currentTab == 0) selectedImages else selectedVideos
        if (selectedMedia != null) {
            val imgInfoList = toTopicImgBeans(selectedMedia)
            if (TextUtils.equals(fromPage, "PrivateMessageFragment")) {
                // This branch posts the first item, when there is one, as the TopicImgBean
                // itself, not bean2.
                if (imgInfoList.size > 0) {
                    val bean = imgInfoList[0]
                    val bean2 = PictureBean()
                    bean2.url = bean.path
                    bean2.with = bean.width
                    bean2.height = bean.height
                    bean2.name = bean.imgName
                    EventBus.getDefault().post(MediaSelectEvent(bean))
                }
            } else if (TextUtils.equals(fromPage, "Comment") || TextUtils.equals(
                    fromPage,
                    "PersonalProfileActivity"
                )
            ) {
                // Returns the activity's own launching intent, so the caller's extras come back
                // together with "bean".
                val intent = intent
                if (imgInfoList.size > 0) {
                    val bean = imgInfoList[0]
                    val bean2 = PictureBean()
                    bean2.url = bean.path
                    bean2.with = bean.width
                    bean2.height = bean.height
                    bean2.name = bean.imgName
                    intent.putExtra("bean", bean2)
                    // The app-wide pictureCallback receives the pick only for "Comment".
                    if (MyApp.getInstance().pictureCallback != null && TextUtils.equals(fromPage, "Comment")) {
                        MyApp.getInstance().pictureCallback!!.onPicked(bean2)
                    }
                }
                // RESULT_OK is set even when the list is empty, in which case there is no "bean"
                // extra, and launch() hands back an empty list.
                setResult(RESULT_OK, intent)
            } else if (TextUtils.equals(fromPage, "PublicTopicActivity")) {
                val intent = intent
                if (imgInfoList.size > 0) {
                    intent.putExtra("data", ArrayList(imgInfoList))
                    val type = imgInfoList[0].type
                    // mType is the first item's type plus 1: images become 1 and videos become 2.
                    // This is the same 1/2 scheme that openImageSelector reads from topicType.
                    intent.putExtra("mType", type.toInt() + 1)
                }
                setResult(RESULT_OK, intent)
            } else {
                // For "MainActivity", null, or any other page, the pick opens the post editor.
                // topic_detail is forwarded only when there is at least one item.
                val intent = Intent(this, PostCommonContentActivity::class.java)
                if (imgInfoList.size > 0) {
                    intent.putExtra("data", ArrayList(imgInfoList))
                    val type = imgInfoList[0].type
                    intent.putExtra("mType", type.toInt() + 1)
                    if (topicDetail != null) {
                        intent.putExtra("topic_detail", topicDetail!!)
                    }
                }
                startActivity(intent)
            }
            // The activity finishes on every branch, but only when the current tab's list is
            // non-null.
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(events: PictureCropEvent) {
        // The crop target is the screen width by half of it, a 2:1 ratio. Example: a width of 1080
        // gives a crop of at most 1080×540.
        val targetWidth = DensityUtils.getScreenWidth(this)
        val targetHeight = targetWidth / 2
        val path = events.path
        // Content URIs are parsed as they are; any other path is treated as a file path.
        val sourceUri = if (PictureMimeType.isContent(path)) Uri.parse(path) else Uri.fromFile(
            File(path)
        )
        val destinationUri = Uri.fromFile(
            File(
                getCropDirectory(), DateUtils.getCreateFileName("CROP_") + ".jpeg"
            )
        )
        val uCrop = UCrop.of(sourceUri, destinationUri)
            .withAspectRatio(targetWidth.toFloat(), targetHeight.toFloat())
            .withMaxResultSize(targetWidth, targetHeight)
        // The result comes back through onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(this)
    }

    /**
     * Launches the picker in containerId, then hands the size of the selection it opens with to
     * onSelectCount (the served picker reports no later count changes).
     */
    private fun PictureSelectionModel.buildLaunch(
        containerId: Int,
        listener: OnResultCallbackListener<LocalMedia>,
        onSelectCount: (Int) -> Unit,
    ) {
        buildLaunch(containerId, listener)
        // Reads the shared static selection right after the launch, so the count reflects whatever
        // setSelectedData seeded.
        onSelectCount(SelectorProviders.getInstance().selectorConfig.selectedResult.size)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(events: VideoSelectEvent) {
        Logger.debug("=selectCount=gggg=")
        selectedVideos!!.clear()
        selectedVideos!!.add(events.localMedia)
        returnSelectedMedia()
    }
}
