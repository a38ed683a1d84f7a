/*
 * Builds a bottom-anchored share and moderation sheet for one post, shown as a full-width Dialog
 * with two five-column grids of action items. The upper grid holds fixed external share targets
 * plus the in-app friend share. The lower grid starts with copy, dislike and report, and is
 * extended asynchronously with edit, delete and ban items once the member permissions request
 * returns. A tap on any item sends its moduleName to share(), which builds the share URL and then
 * opens a screen, asks for confirmation, or calls a forumPlate endpoint. Successful moderation
 * calls broadcast a TopicDeleteEvent and then either notify the OnDeleteListener with mPosition or
 * finish the host activity, depending on the constructor flags.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ShareItemAdapter
import org.greenrobot.eventbus.EventBus
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.lib_domain.entity.Permissions
import com.transsion.lib_domain.entity.VideoList
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.base.TECNONewBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.home.NormalCommonBean
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.model.DialogUtil
import com.transsion.tecnospot.ui.others.ShareActionLauncher
import com.transsion.tecnospot.mvvm.ui.selectuser.NewSelectUsersActivity
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.post.MyPostsPageModel
import com.transsion.tecnospot.ui.post.PostEvent
import com.transsion.tecnospot.ui.post.PostCommonContentActivity
import com.transsion.tecnospot.ui.post.PostDraftDatabase
import com.transsion.tecnospot.utils.ActivityUtils
import com.transsion.tecnospot.utils.LoadingDialogUtils
import com.transsion.tecnospot.utils.TrackUtils
import com.transsion.tecnospot.utils.UserUtils
import json.JsonUtils
import common.ToastUtils
import common.ViewHelper
import module.core.forum.config.ApiConfig
import dialog.UserGeneratedContentFragment
import event.TopicDeleteEvent
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listener.OnDeleteListener
import listener.OnReasonSelectListener
import network.HttpClient
import foundation.base.app.dialog.TipDialog

/**
 * A Dialog rather than a Fragment despite its name; it is its own click listener only for the
 * close icon, while grid items report through the adapters' item listeners.
 */
class ShareFragment : Dialog, View.OnClickListener {
    /**
     * Set in initViews by casting the constructor context. Network callbacks, navigation and
     * finish() all act on this host.
     */
    private var activity: FragmentActivity? = null
    /**
     * Created on the first "Report" tap and reused afterwards, so its reason listener is attached
     * only once.
     */
    private var contentFragment: UserGeneratedContentFragment? = null
    private var tv_share: TextView? = null
    private var iv_close: ImageView? = null
    private var mRecyclerView: RecyclerView? = null
    private var bottom_RecyclerView: RecyclerView? = null
    private var mPostCategoryTopAdapter: ShareItemAdapter? = null
    private var mPostCategoryAdapter: ShareItemAdapter? = null
    private var mTopicId: String? = null
    /**
     * Chooses the success path in dislikeThread and reportThread: when false, the listener's
     * onDelete(mPosition) is called; when true, the host may be finished.
     */
    private var isFromList: Boolean = false
    /**
     * Becomes true only when loadPermissions sees a "reviewThread" permission for a non-author. It
     * then routes "Delete" to reviewThread instead of doDeleteTopic.
     */
    private var canReview: Boolean = false
    /**
     * Lower grid items. initShareItems adds copy, dislike and report, and permission items are
     * added later through the adapter.
     */
    private val bottom_list: MutableList<HomeConfigureBean> = ArrayList<HomeConfigureBean>()
    /**
     * Upper grid items in display order, five entries, which fill exactly one row of the five-span
     * grid.
     */
    private val top_list: MutableList<HomeConfigureBean> = ArrayList<HomeConfigureBean>()
    private val lists: MutableList<Any> = ArrayList()
    /**
     * Optional. Every success path that would call it checks for null first.
     */
    private var mDeleteListener: OnDeleteListener? = null
    /**
     * True only for the NormalCommonBean constructor. The other two constructors reset it to
     * false, which allows finishing the host after edit, delete, ban, review or dislike.
     */
    private var is_standalone: Boolean = false
    private var is_Special: Boolean = false
    private var is_ask: Boolean = false
    private var is_photography: Boolean = false
    /**
     * True when the post author id equals the signed-in user id. It adds Edit and Delete and
     * suppresses the review-based Delete.
     */
    private var is_author: Boolean = false
    /**
     * When false, dislike and report succeed silently for the post list and show the
     * fewer-articles toast instead of broadcasting a removal.
     */
    private var is_enabled: Boolean = false
    private var mSource: String? = null
    /**
     * Author id of the post, used as the target of Ban and as the uid field of a report.
     */
    private var uid: String = ""
    private val lists2: MutableList<Any> = ArrayList()
    /**
     * Passed to OnDeleteListener.onDelete so the caller can remove the row. It stays 0 unless the
     * video constructor sets it.
     */
    private var mPosition = 0
    /**
     * Read only by doDeleteTopic; false keeps a non-standalone host open after a successful
     * delete.
     */
    private var mFinishAfterAction: Boolean = true
    /**
     * At most one of these three sources is normally set. The order topicDetail, videoList,
     * normalBean decides both the share subject and which select-users intent is used.
     */
    private var topicDetail: TopicDetail? = null
    private var videoList: VideoList? = null
    private var normalBean: NormalCommonBean? = null

    /**
     * Primary constructor; the other two delegate here, so every instance builds its views and
     * starts the permissions request inside this body.
     */
    constructor(
        context: Context,
        tid: String,
        authorId: String,
        showPage: String?,
        defaultPage: String?,
        isFromList: Boolean,
        is_enabled: Boolean,
        source: String?,
        normalBean: NormalCommonBean?
    ) : super(context, R.style.FullScreenDialogReal) {
        this.mTopicId = tid
        this.uid = authorId
        this.isFromList = isFromList
        this.normalBean = normalBean
        is_standalone = true
        // Compared once at construction, so a later sign-in or sign-out does not change which
        // permission items appear.
        is_author = TextUtils.equals(authorId, UserUtils.getUserId(context))
        // Only one of the three flags is set here, with showPage checked first. For example,
        // showPage "2" with defaultPage "11" sets is_Special only, and is_photography stays false.
        if (TextUtils.equals(showPage, "2")) {
            is_Special = true
        } else {
            if (TextUtils.equals(defaultPage, "10")) {
                is_ask = TextUtils.equals(defaultPage, "10")
            } else {
                if (TextUtils.equals(defaultPage, "11")) {
                    is_photography = true
                }
            }
        }
        this.is_enabled = is_enabled
        this.mSource = source
        // Must come after is_author is assigned, because the permissions callback started inside
        // initViews reads it.
        initViews(context)
    }


    /**
     * Sets topicDetail after the primary body has already run initViews. The field is read only at
     * tap time, so the late assignment is still seen.
     */
    constructor(
        context: Context,
        tid: String,
        authorId: String,
        showPage: String?,
        defaultPage: String?,
        isFromList: Boolean,
        is_enabled: Boolean,
        source: String?,
        topicDetail: TopicDetail?
    ) : this(context, tid, authorId, showPage, defaultPage, isFromList, is_enabled, source, null as NormalCommonBean?) {
        // Overrides the true set by the primary constructor, allowing the host to be finished
        // after actions.
        is_standalone = false
        this.topicDetail = topicDetail
    }

    // 视频专用构造
    constructor(
        context: Context,
        tid: String,
        authorId: String,
        saved: Boolean,
        position: Int,
        isDetail: Boolean,
        mFrom: String?,
        videoList: VideoList?
    ) : this(context, tid, authorId, null as String?, null as String?, false, isDetail, mFrom, null as NormalCommonBean?) {
        // Maps saved to is_Special, isDetail to is_enabled and mFrom to source. These assignments
        // run after initViews, but share() and the callbacks read them only later.
        is_standalone = false
        is_Special = saved
        this.videoList = videoList
        mPosition = position
    }

    //不喜欢这个帖子
    private fun dislikeThread(tid: String?) {
        // Sends the post id to the "doNotLikeThis" endpoint. On success the dialog is always
        // dismissed, and the flags decide what else happens; errors are ignored and leave the
        // dialog open.
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("forumPlate", "doNotLikeThis")
        val mUrl: String = HttpClient.getUrl("forumPlate", "doNotLikeThis")
        paramsMap["tid"] = tid
        HttpClient().post(mUrl, paramsMap, object : HttpClient.HttpCallback {
            override fun onError(message: String) {
            }

            override fun onSuccess(json: String) {
                // Example: is_enabled true and isFromList false posts the delete event, then calls
                // onDelete(mPosition).
                if (is_enabled) {
                    // Broadcast so other screens listening on the default bus can drop the post;
                    // -1 is passed as the first argument in every call in this class.
                    EventBus.getDefault().post(TopicDeleteEvent(-1, tid!!))
                    if (!isFromList) {
                        if (mDeleteListener != null) {
                            mDeleteListener!!.onDelete(mPosition)
                        }
                    } else {
                        if (!is_standalone) {
                            activity!!.finish()
                        }
                    }
                } else {
                    ToastUtils.show(context, activity!!.getString(R.string.fewer_articles_notice))
                }
                // Reached on both branches, after any finish() of the host.
                this@ShareFragment.dismiss()
            }
        })
    }

    /**
     * 屏蔽用户
     */
    private fun blockUser(uid: String?) {
        // Posts the user id to the "block" endpoint. The Ban confirmation has already dismissed
        // the dialog before this runs.
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("forumPlate", "block")
        val mUrl: String = HttpClient.getUrl("forumPlate", "block")
        paramsMap["uid"] = uid
        HttpClient().post(
            mUrl,
            paramsMap,
            object : HttpClient.HttpCallback {
                override fun onError(message: String) {}
                override fun onSuccess(json: String) {
                    // Carries the topic id, not the banned user id, so listeners remove the
                    // current post.
                    EventBus.getDefault().post(TopicDeleteEvent(-1, mTopicId!!))
                    // Unlike dislike and report, the branch here is chosen by is_Special, not by
                    // isFromList.
                    if (is_Special) {
                        if (mDeleteListener != null) mDeleteListener!!.onDelete(mPosition)
                    } else {
                        if (!is_standalone) {
                            activity!!.finish()
                        }
                    }
                }
            })
    }


    /**
     * Order matters. Adapters must exist before loadPermissions' callback and setItemListeners
     * dereference them, and the window setup needs the content to be set.
     */
    private fun initViews(context: Context) {
        // Android requires window features to be requested before setContentView, so this must
        // stay first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Throws ClassCastException if the dialog is built with a non-FragmentActivity context
        // such as an application context.
        activity = context as FragmentActivity
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_share, null)
        tv_share = view.findViewById(R.id.tv_share)
        iv_close = view.findViewById(R.id.iv_close)
        iv_close!!.setOnClickListener(this)
        //加粗
        val paint: TextPaint = tv_share!!.paint
        // Stroking the glyph outline with FILL_AND_STROKE thickens the title text into a bold look
        // without changing the typeface.
        paint.strokeWidth = 0.8f
        paint.style = Paint.Style.FILL_AND_STROKE
        mRecyclerView = view.findViewById(R.id.rc_view)
        bottom_RecyclerView = view.findViewById(R.id.rc_view_bottom)
        // Only the lower list receives these helper settings; the upper list keeps its defaults.
        ViewHelper.configRecyclerView(bottom_RecyclerView!!, false, false, false, true)
        // Five columns. The lower grid wraps to a second row once it holds more than five items,
        // for example copy, dislike, report, Edit, Delete and Ban for an author with
        // userManagement.
        val gridLayoutManager = GridLayoutManager(context, 5)
        mRecyclerView!!.layoutManager = gridLayoutManager
        val gridLayoutManager2 = GridLayoutManager(context, 5)
        bottom_RecyclerView!!.layoutManager = gridLayoutManager2

        // Creates both adapters. It has to run before loadPermissions, whose callback uses
        // mPostCategoryAdapter.
        initShareItems()
        loadPermissions()
        // Called after the adapters are set up; setupWindow then adjusts the window this creates.
        setContentView(view)
        setupWindow()
        setItemListeners()
    }

    /**
     * Deletes the post on the server and then, on code 0, clears the local draft with the same id
     * and notifies the posts list.
     */
    private fun doDeleteTopic() {
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("forumPlate", "deleteThread")
        val mUrl: String = HttpClient.getUrl("forumPlate", "deleteThread")
        paramsMap["tid"] = mTopicId
        paramsMap["uid"] = UserUtils.getUserId(activity!!)
        // The loading dialog is shown only for a live host, and both callbacks check liveness
        // again before dismissing it or showing toasts.
        if (ActivityUtils.isAlive(activity)) LoadingDialogUtils.show(activity)
        HttpClient().post(mUrl, paramsMap, object : HttpClient.HttpCallback {
            override fun onError(message: String) {
                if (ActivityUtils.isAlive(activity)) {
                    LoadingDialogUtils.dismiss()
                    ToastUtils.show(
                        activity,
                        message
                    )
                }
            }

            override fun onSuccess(json: String) {
                // If the host was destroyed during the request, the whole result is dropped,
                // including the event broadcast and the draft cleanup.
                if (ActivityUtils.isAlive(activity)) {
                    LoadingDialogUtils.dismiss()
                    val bean = JsonUtils.fromJson(
                        json,
                        BaseBean::class.java
                    )
                    // A non-zero code shows the server message and leaves the dialog and host
                    // untouched.
                    if (bean!!.code == 0) {
                        ToastUtils.showSuccess(
                            activity,
                            context.getString(R.string.delete_success)
                        )
                        EventBus.getDefault().post(TopicDeleteEvent(-1, mTopicId!!))
                        // Runs off the main thread without being tied to the dialog's lifetime, so
                        // the cleanup continues even if the host finishes next.
                        GlobalScope.launch {
                            try {
                                // A non-numeric id makes toLong throw. The catch then skips both
                                // the draft delete and the emitted event, while the UI steps below
                                // still run.
                                val id: Long = mTopicId!!.toLong()
                                PostDraftDatabase.Companion.getDatabase().draftDao()
                                    .delete(id)
                                MyPostsPageModel.postEvents.tryEmit(PostEvent.Deleted(id))
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }
                        // A standalone instance never finishes its host; otherwise
                        // setFinishAfterAction(false) can keep the host open.
                        if (!is_standalone) {
                            if (mFinishAfterAction) {
                                activity!!.finish()
                            }
                        }
                    } else {
                        ToastUtils.show(
                            activity,
                            bean.message
                        )
                    }
                }
            }
        })
    }

    /**
     * Call before a delete is confirmed, because doDeleteTopic reads the value when the response
     * arrives.
     */
    fun setFinishAfterAction(finish: Boolean) {
        this.mFinishAfterAction = finish
    }

    /**
     * Used instead of a plain delete when the viewer holds the review permission but is not the
     * author. It sends the post id with fixed type and isPass values.
     */
    private fun reviewThread(tid: String?) {
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("forumPlate", "reviewThread")
        val mUrl: String = HttpClient.getUrl("forumPlate", "reviewThread")
        paramsMap["id"] = tid
        // Sent as fixed string constants, so every call submits the same review decision.
        paramsMap["type"] = "1"
        paramsMap["isPass"] = "0"
        HttpClient().post(mUrl, paramsMap, object : HttpClient.HttpCallback {
            override fun onError(message: String) {
                if (ActivityUtils.isAlive(activity)) {
                    ToastUtils.show(
                        activity,
                        message
                    )
                }
            }

            override fun onSuccess(json: String) {
                // The success path does not dismiss this dialog; only the list or host is updated.
                EventBus.getDefault().post(TopicDeleteEvent(-1, mTopicId!!))
                if (is_Special) {
                    if (mDeleteListener != null) {
                        mDeleteListener!!.onDelete(mPosition)
                    }
                } else {
                    if (!is_standalone) {
                        activity!!.finish()
                    }
                }
            }
        })
    }


    /**
     * Fetches the member's permissions and adds matching moderation items to the lower grid. A
     * failed request or non-zero code leaves only copy, dislike and report.
     */
    private fun loadPermissions() {
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("member", "getPermissions")
        val paramsUrl: String = HttpClient.getUrl("member", "getPermissions")
        HttpClient().get(paramsUrl, paramsMap, object : HttpClient.HttpCallback {
            override fun onError(message: String) {
            }

            override fun onSuccess(json: String) {
                val bean: BaseBean? = JsonUtils.fromJson(json, BaseBean::class.java)
                val mData: MutableList<HomeConfigureBean?> = ArrayList<HomeConfigureBean?>()
                // Every item added to mData is a newly built non-null bean, so the cast to a
                // non-null list before addItems holds.
                if (bean != null && bean.code == 0) {
                    val edit: HomeConfigureBean = HomeConfigureBean()
                    edit.moduleLocalName=context.getString(R.string.edit)
                    edit.moduleName = "Edit"
                    edit.iconChecked = "https://cdn.example/AppConfig/FiDqyCTh8_Y2TJBtD0pyULckG650.png"
                    // For authors the order is Edit then Delete, ahead of any permission-based
                    // items.
                    if (is_author)
                        mData.add(edit)
                    val data: MutableList<Permissions> = JsonUtils.fromJsonList(bean.data, Permissions::class.java)
                    if (is_author) {
                        val delete = HomeConfigureBean()
                        delete.moduleLocalName=context.resources.getString(R.string.delete)
                        delete.moduleName = "Delete"
                        delete.iconChecked = "https://cdn.example/AppConfig/FgXrvSpvvytFZeUqBpev63nZKh9S.png"
                        mData.add(delete)
                    }
                    // Permissions are handled in server order. Example: a non-author with
                    // [reviewThread, userManagement] yields [Delete, Ban] and sets canReview.
                    if (data.size>0){
                        var i = 0
                        val size: Int = data.size
                        while (i < size) {
                            // A permission listed twice adds its item twice, because duplicates
                            // are not checked.
                            if (data.get(i).permissionName == "userManagement"){
                                val block = HomeConfigureBean()
                                block.moduleName = "Ban"
                                block.moduleLocalName = context.resources.getString(R.string.ban)
                                block.iconChecked =
                                    "https://cdn.example/AppConifg/FvBY644d0HJ6ZEyE0sffsODf6Alx.png"
                                mData.add(block)
                            } else if (!is_author && data.get(i).permissionName == "reviewThread"){
                                val mReview = HomeConfigureBean()
                                mReview.moduleName ="Delete"
                                mReview.moduleLocalName = context.resources.getString(R.string.delete)
                                mReview.iconChecked =
                                    "https://cdn.example/AppConfig/FgXrvSpvvytFZeUqBpev63nZKh9S.png"
                                mData.add(mReview)
                                // This value is read at tap time in the Delete confirmation, so a
                                // tap made before this response arrives uses false.
                                canReview = true
                            }
                            i++
                        }

                    }
                    // Handed to the bottom adapter only after the full list is built, so all
                    // permission items reach the grid in one call.
                    mPostCategoryAdapter!!.addItems(mData as MutableList<HomeConfigureBean>)
                }
            }
        })
    }

    /**
     * Central dispatcher for both grids. It receives an item's moduleName; an unknown name builds
     * the URL and then does nothing.
     */
    private fun share(homeItem: String) {
        val host: FragmentActivity = activity ?: return
        if (host.isFinishing) return
        // Picks the regional share base and the matching location_type by checking whether the
        // configured API base URL contains "ind".
        val isInd: Boolean = ApiConfig.baseUrl.contains("ind")
        var seo_url = ""
        seo_url = if (isInd) {
            "https://india.share.example/#/share/" //印度官网
        } else {
            "https://global.share.example/#/share/"
        }
        // The friend share always uses its own base, whatever the region.
        if (homeItem == "Friend") {
            seo_url = "https://global.share.example/share/"
        }
        // Regional sites get "1" and all others "2".
        val locationType = if (isInd) "1" else "2"
        // is_Special takes priority over is_ask. Example: not special, is_ask true, id 123,
        // non-regional gives the query "?id=123&tspot_type=3&location_type=2".
        val shareUrl = if (is_Special) {
            "${seo_url}?id=$mTopicId&tspot_type=2&location_type=$locationType"
        } else {
            if (is_ask) {
                "${seo_url}?id=$mTopicId&tspot_type=3&location_type=$locationType"
            } else {
                "${seo_url}?id=$mTopicId&tspot_type=1&location_type=$locationType"
            }
        }
        // Falls back through the three sources in turn and ends with an empty subject when none is
        // set.
        val subject = topicDetail?.subject ?: videoList?.subject ?: normalBean?.subject ?: ""

        // Only the first share target, Edit, Friend and Copy link dismiss the dialog here. Dislike
        // and Report dismiss it from their callbacks, while Ban does so when confirmed.
        when (homeItem) {
            "Facebook" -> {
                // The two base-class checks are independent, so a host of neither type shares
                // nothing but still records the share and dismisses the dialog.
                if (host is TECNOBaseActivity) {
                    host.shareToFacebook(shareUrl, mTopicId)
                }
                if (host is TECNONewBaseActivity) {
                    host.shareLink(shareUrl, mTopicId!!)
                }
                // Records the share on the server whether or not the host could share.
                shareThread(mTopicId)
                dismiss()
            }


            "Instagram" -> {
                // The trailing () invokes the launcher; the integer chooses the target and the
                // dialog stays open.
                ShareActionLauncher(host, subject, shareUrl, 2)()
            }

            "WhatsApp" -> {
                ShareActionLauncher(host, subject, shareUrl, 0)()
            }

            "Twitter" -> {
                ShareActionLauncher(host, subject, shareUrl, 1)()
            }


            "Edit" -> {
                // The photography flag takes priority over the forum id check. Only the forum id
                // "65" adds the isAsk extra, and it is only checked when topicDetail is present.
                if (is_photography) {
                    host.startActivity(
                        Intent(
                            context,
                            PostCommonContentActivity::class.java
                        ).putExtra("tid", this.mTopicId)
                            .putExtra("isPhotography", this.is_photography)
                    )
                } else {
                    if (topicDetail != null && topicDetail!!.fid != null && topicDetail!!.fid=="65") {
                        host.startActivity(
                            Intent(
                                context,
                                PostCommonContentActivity::class.java
                            ).putExtra("tid", this.mTopicId)
                                .putExtra("isAsk", true)
                        )
                    } else {
                        host.startActivity(
                            Intent(
                                context,
                                PostCommonContentActivity::class.java
                            ).putExtra("tid", this.mTopicId)
                        )
                    }
                }
                // The host is finished right after starting the editor, unless the dialog is
                // standalone.
                if (!is_standalone) {
                    host.finish()
                }
                this@ShareFragment.dismiss()
            }

            "Delete" -> {
                // The confirmation is shown through the host's fragment manager on top of this
                // still-open dialog.
                val supportFragmentManager = host.supportFragmentManager
                val string = host.resources.getString(R.string.delete_post_notice)
                val string2 = host.resources.getString(R.string.confirm)
                val string3 = host.resources.getString(R.string.cancel)
                DialogUtil.showAlertDialog(
                    supportFragmentManager,
                    null,
                    string,
                    string2,
                    string3,
                    OsButtonColor.Error
                ) { value ->
                    if (java.lang.Boolean.TRUE == value) {
                        // Only an explicit TRUE confirms; a null or false result does nothing.
                        if (canReview){
                            reviewThread(mTopicId)
                        }else{
                            doDeleteTopic()
                        }
                    }
                }

            }

            "Ban" -> {
                // Confirming dismisses this dialog before the request, so the block result cannot
                // update the sheet.
                TipDialog(host).apply {
                    setTipMessage("Ban this user？")
                    setConfirmButton(
                        host.resources.getString(R.string.confirm)
                    ) {
                        // Uses the post author id captured at construction.
                        this@ShareFragment.dismiss()
                        blockUser(this@ShareFragment.uid)
                    }
                    setCancelButton(host.resources.getString(R.string.search_cancel), null)
                }.show()
            }

            "Copy link" -> {
                // Copies the same URL the external share targets use, then logs the copy action
                // with the current user and timestamp.
                val cm = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                cm.text = shareUrl
                ToastUtils.show(host, host.getString(R.string.topic_copy_success))
                val params = HashMap<String, String?>()
                params.put("action", "postcmnt_more_click")
                params.put("page", "postcmnt")
                params.put(
                    "action_type",
                    "Copy"
                )
                params.put("uid", UserUtils.getUserId(host))
                // Epoch milliseconds converted to a string by concatenation.
                params.put("event_ts", "" + System.currentTimeMillis())
                params.put("post_type", "2")
                params.put("post_id", mTopicId)
                TrackUtils.track("tspot_common_click", params)
                dismiss()
            }

            "Friend" -> {
                // The dialog is dismissed right away below, so the select-users screen opens only
                // if the login check runs the lambda.
                UserUtils.checkLogin(host) {
                    openSelectUsers(host, shareUrl)
                }
                // Runs regardless of whether the user is logged in.
                dismiss()
            }

            "Dislike" -> {
                dislikeThread(mTopicId)
            }

            "Report" -> {
                // The fragment is built once, so later taps reuse the same instance and arguments.
                if (contentFragment == null) {
                    contentFragment = UserGeneratedContentFragment()
                    val bundle = Bundle()
                    bundle.putInt("bundle_key_position", 0)
                    contentFragment!!.arguments = bundle
                    contentFragment!!.setOnReasonSelectListener(object : OnReasonSelectListener {
                        override fun onSelect(index: Int, content: String) {
                            contentFragment!!.dismiss()
                            // The "see_fewer" reason routes to the dislike endpoint instead of
                            // filing a report.
                            if (content == "see_fewer") {
                                dislikeThread(mTopicId)
                            } else {
                                val uid = UserUtils.getUserId(host)
                                // Passes the post author as uid and the current viewer's id as the
                                // commentId argument, which reportThread sends as pid.
                                reportThread(this@ShareFragment.uid, uid, mTopicId, content)
                            }
                            contentFragment!!.dismiss()
                        }

                    })
                }
                // Shown with a fixed tag on the host's fragment manager, over this dialog.
                contentFragment!!.show(host.supportFragmentManager, "UserGeneratedContentFragment")
            }


        }

    }

    /**
     * Both grids feed the same dispatcher, so a moduleName behaves the same wherever it appears.
     */
    private fun setItemListeners() {
        mPostCategoryAdapter!!.setOnItemClickListener { item ->
            share(item!!)
        }

        mPostCategoryTopAdapter!!.setOnItemClickListener { item ->
            share(item!!)
        }
    }

    /**
     * Picks the intent factory from the first non-null source. With none set, nothing is started.
     */
    private fun openSelectUsers(
        activity: FragmentActivity?,
        content: String?
    ) {
        if (activity == null) return
        // Checking topicDetail first means it wins if more than one source is present.
        if (topicDetail != null) {
            activity.startActivity(
                NewSelectUsersActivity.newTopicIntent(
                    activity,
                    topicDetail!!,
                    content.orEmpty()
                )
            )
        } else if (videoList != null) {
            activity.startActivity(
                NewSelectUsersActivity.newVideoIntent(
                    activity,
                    videoList!!,
                    content.orEmpty()
                )
            )
        } else if (normalBean != null) {
            activity.startActivity(
                NewSelectUsersActivity.newNormalCommonIntent(
                    activity,
                    normalBean!!,
                    content.orEmpty()
                )
            )
        }
    }

    /**
     * Records a share of the post. Both callbacks ignore the result, so nothing in the UI depends
     * on it.
     */
    private fun shareThread(tid: String?) {
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("forumPlate", "share")
        val mUrl: String = HttpClient.getUrl("forumPlate", "share")
        paramsMap["tid"] = tid
        HttpClient().post(mUrl, paramsMap, object : HttpClient.HttpCallback {
            override fun onError(message: String) {}
            override fun onSuccess(json: String) {}
        })
    }

    /**
     * Builds the fixed items and binds the two adapters. moduleName is the key share() matches,
     * while moduleLocalName is the shown label.
     */
    private fun initShareItems() {
        val facebook: HomeConfigureBean = HomeConfigureBean()
        facebook.moduleName = "Facebook"
        facebook.moduleLocalName = "Facebook"
        facebook.iconChecked = "https://cdn.example/AppConfig/FrouUag0qrqlBUH-ivDLPQabVnbZ.png"

        val twitter: HomeConfigureBean = HomeConfigureBean()
        twitter.moduleName = "Twitter"
        twitter.moduleLocalName = "X"
        twitter.iconChecked = "file:///android_asset/vector/bitmap/twitter.png"
        val Instagram: HomeConfigureBean = HomeConfigureBean()
        Instagram.moduleName = "Instagram"
        Instagram.moduleLocalName = "Instagram"
        Instagram.iconChecked =
            "file:///android_asset/vector/bitmap/Instagram_Glyph_Gradient.png"

        val whatApp: HomeConfigureBean = HomeConfigureBean()
        whatApp.moduleName = "WhatsApp"
        whatApp.moduleLocalName = "WhatsApp"
        whatApp.iconChecked = "file:///android_asset/vector/bitmap/whatapp.png"

        // The first four external targets come first, then Friend, for five top items.
        top_list.add(facebook)
        top_list.add(twitter)
        top_list.add(Instagram)
        top_list.add(whatApp)

        val friend: HomeConfigureBean = HomeConfigureBean()
        friend.moduleLocalName=context.resources.getString(R.string.friend)
        friend.moduleName = "Friend"
        friend.iconChecked = "https://cdn.example/AppConfig/FhEyBhPvQ1HtCJadtmhMDWqj7q0h.png"
        // Friend's label comes from resources, unlike the hard-coded external target labels.
        top_list.add(friend)

        val copy: HomeConfigureBean = HomeConfigureBean()
        copy.moduleName = "Copy link"
        copy.moduleLocalName = context.resources.getString(R.string.copy_link)
        copy.iconChecked = "https://cdn.example/AppConfig/FroYl8BDbVkikZVs7nLdJ8TbS63r.png"

        val dislike: HomeConfigureBean = HomeConfigureBean()
        dislike.moduleLocalName=context.resources.getString(R.string.dislike)
        dislike.moduleName = "Dislike"
        dislike.iconChecked = "https://cdn.example/AppConfig/Fm5iGlCRcxVh5WLc1mP2ApVaG_YC.png"

        val report: HomeConfigureBean = HomeConfigureBean()
        report.moduleLocalName=context.resources.getString(R.string.report)
        report.moduleName = "Report"
        report.iconChecked = "https://cdn.example/AppConfig/Fr7oPJQJPOqngfq58Z8nl-GAmP-w.png"

        // Base lower items in this order; permission items follow them.
        bottom_list.add(copy)
        bottom_list.add(dislike)
        bottom_list.add(report)

        // Requires activity to be set, which initViews does before calling this.
        mPostCategoryTopAdapter = ShareItemAdapter(activity!!, top_list)
        mPostCategoryAdapter = ShareItemAdapter(activity!!, bottom_list)
        mRecyclerView!!.adapter = mPostCategoryTopAdapter
        bottom_RecyclerView!!.adapter = mPostCategoryAdapter
    }

    /**
     * Anchors the sheet to the bottom edge at full screen width, with height fitted to its
     * content.
     */
    private fun setupWindow() {
        ViewHelper.configDialog(this, false, true)
        val window = this.window!!
        // The gravity is set on the live attributes object, then carried along when wl is
        // reassigned.
        window.attributes.gravity = Gravity.BOTTOM
        val wl = window.attributes
        wl.width = WindowManager.LayoutParams.MATCH_PARENT
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = wl
        window.setWindowAnimations(R.style.BottomStyle)
        // Color value 0 is fully transparent, so only the layout's own background shows around the
        // sheet.
        window.setBackgroundDrawable(ColorDrawable(0))
    }


    /**
     * Call before any item is tapped; dislike, report, ban and review read the listener only when
     * their request succeeds.
     */
    fun setDeleteListener(mDeleteListener: OnDeleteListener?) {
        this.mDeleteListener = mDeleteListener
    }

    /**
     * 举报
     * topicId：举报主题id
     * uid: 恶意评论人id
     * reportType: 举报类型
     */
    private fun reportThread(uid: String?, commentId: String?, topicId: String?, reportType: String) {
        val paramsMap: MutableMap<String, String?> = HttpClient.buildParams("forumPlate", "report")
        val mUrl: String = HttpClient.getUrl("forumPlate", "report")
        // Unrecognised reasons keep "0". For example, "Illegal content" sends "2" and "Duplicated
        // post" sends "4".
        var report_type = "0"
        when (reportType) {
            "adverting" -> {
                report_type = "1"
            }

            "Illegal content" -> {
                report_type = "2"
            }

            "Malicious irrigation" -> {
                report_type = "3"
            }

            "Duplicated post" -> {
                report_type = "4"
            }
        }
        // Form fields uid, pid and tid are filled from the first three arguments in order.
        paramsMap["uid"] = uid
        paramsMap["pid"] = commentId
        paramsMap["tid"] = topicId
        paramsMap["reportType"] = report_type
        HttpClient().post(mUrl, paramsMap, object : HttpClient.HttpCallback {
            override fun onError(message: String) {}
            override fun onSuccess(json: String) {
                // The same branching as dislikeThread: with is_enabled, isFromList true finishes
                // the host, and false calls the listener.
                if (is_enabled) {
                    EventBus.getDefault().post(TopicDeleteEvent(-1, topicId!!))
                    if (isFromList) {
                        activity!!.finish()
                    } else {
                        if (mDeleteListener != null) mDeleteListener!!.onDelete(mPosition)
                    }
                } else {
                    ToastUtils.show(context, activity!!.getString(R.string.fewer_articles_notice))
                }
                // Dismissed after every success, even when only the toast was shown.
                this@ShareFragment.dismiss()
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Only the close icon registers this listener, so this is its only case.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
