package com.transsion.tecnospot.ui.post

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.transsion.lib_domain.entity.TopicBean
import com.transsion.lib_domain.entity.TopicResponse
import com.transsion.tecnospot.R
import com.transsion.tecnospot.bean.home.TopicImgBean
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import com.transsion.tecnospot.model.ComposeActivity
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.TopicItem
import com.transsion.tecnospot.model.UploadFileItem
import com.transsion.tecnospot.model.UserMin
import com.transsion.tecnospot.mvvm.ui.selectuser.NewSelectUsersActivity
import com.transsion.tecnospot.mvvm.ui.topic.TopicActivity
import com.transsion.tecnospot.myview.mentionedittext.bean.UserSearchResult
import com.transsion.tecnospot.ui.TransparentSysBars
import com.transsion.tecnospot.ui.widget.TransAnimation
import com.transsion.tecnospot.ui.widget.Navigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CompletableDeferred

/**
 * 通用发帖内容页（Activity）。
 * 负责接收入参、组装 Compose 页面与系统层能力（选话题、选@用户、选媒体）。
 */
class PostCommonContentActivity : FragmentActivity() {
    // Activity 回写回调表，Compose 打开系统页面后在这里接结果。
    private val pendingCallbacks: MutableMap<Int, (Int, Int, Intent?) -> Unit> = mutableMapOf()
    private var requestCounter = 0

    /**
     * 将 Compose 回调注册到 Activity 上，生成可用于 startActivityForResult 的 requestCode。
     */
    private fun registerResultCallback(callback: (Int, Int, Intent?) -> Unit): Int {
        // pendingCallbacks and requestCounter have no locking, so registration must happen on the
        // main thread, where onActivityResult also runs.
        assert(Thread.currentThread() == Looper.getMainLooper().thread)
        // Pre-increment makes the first code 1, and codes are never reused within one activity
        // instance.
        val code = ++requestCounter
        assert(!pendingCallbacks.containsKey(code))
        // 以 requestCode 为 key 保存回调，onActivityResult 时精确分发。
        pendingCallbacks[code] = callback
        return code
    }

    /**
     * 统一接住系统页返回值并按 requestCode 分发到对应 Compose 回调。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The callback is removed before it runs, so it fires at most once. A code that was never
        // registered gives null and goes only to super.
        val callback = pendingCallbacks.remove(requestCode)
        callback?.invoke(requestCode, resultCode, data)
        // super still runs so that results meant for fragments are dispatched as usual.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 解析入参并决定页面模式（普通发帖 / 摄影帖 / 发问页）。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val postImageList = intent.getSerializableExtra("data")?.let {
            @Suppress("UNCHECKED_CAST")
            (it as List<TopicImgBean>).map { item -> item.toPostImage() }
        }

        val isAsk = intent.getBooleanExtra("isAsk", false)

        // 页面入参解析：
        // 1) draft: 恢复草稿
        // 2) isPhotography/photographyFid: 摄影专栏发帖
        // 3) isAsk: 发问模式
        // 4) 默认：普通发帖（可携带话题）
        val initialData: TopicItem?
        var topicFid: Long
        val title: String
        val content: String
        var canPublishTopic = false
        var showBottomOptions = false

        // Photography is checked first, so it wins when both isPhotography and isAsk are set.
        if (intent.getBooleanExtra("isPhotography", false)) {
            // A missing photographyFid falls back to 60. A non-numeric string makes toLong throw
            // while the page is being created.
            topicFid = intent.getStringExtra("photographyFid")?.toLong() ?: 60L
            initialData = TopicItem(-1, "", topicFid)
            title = getString(R.string.publish_post_title_notice)
            content = getString(R.string.publish_post_content_notice)
        } else if (isAsk) {
            // Ask mode uses a fixed fid and literal title/content text instead of string
            // resources, and it disables topic picking.
            topicFid = 65L
            initialData = TopicItem(-1, "", topicFid)
            title = "Hit us with your issue! Just the headlines"
            content = "Now, lets dive in. Tell us more about your issue"
            showBottomOptions = true
        } else {
            // Without a topic_detail extra, initialData is null. Only this default mode allows
            // picking a topic.
            initialData = intent.getSerializableExtra("topic_detail")?.let { topic ->
                topic as TopicBean
                TopicItem(topic.topicId.toLong(), topic.topicName, topic.sectionId.toLong())
            }
            title = getString(R.string.publish_post_title_notice)
            content = getString(R.string.publish_post_content_notice)
            canPublishTopic = true
            showBottomOptions = true
        }

        // 草稿序列化在 Activity 层处理，页面层只消费结果模型。
        val draft = intent.getStringExtra("draft")?.let {
            SpecialUtil.json.decodeFromString(PostDraftEntity.serializer(), it)
        }
        // A non-numeric tid string throws. A missing one leaves tid null.
        val tid = intent.getStringExtra("tid")?.toLong()

        setContent {
            TransparentSysBars()
            val scope = rememberCoroutineScope()
            val context = LocalContext.current
            // The lambdas below capture this local var and see each other's writes. It becomes
            // false after the first finish().
            var allowExit = remember { true }

            /**
             * 将多个系统级接口注入 Compose 使用。
             * 每次呼出系统页都 suspend 等待回调，再把 Activity 结果转成 Compose 侧数据模型返回。
             */
            val navigatorController = remember {
                object : NavigatorController(
                    false,
                    {
                        PostCommonContentPage(
                            draft = draft,
                            postTid = tid,
                            uploadItems = postImageList,
                            initTopic = initialData,
                            canPublishTopic = canPublishTopic,
                            showBottomOptions = showBottomOptions,
                            titlePlaceholder = title,
                            contentPlaceholder = content,
                            onTopicPick = {
                                val result = CompletableDeferred<TopicResponse?>()
                                val code = registerResultCallback { _, resultCode, data ->
                                    if (resultCode == RESULT_OK) {
                                        result.complete(data?.getSerializableExtra("choose_topic") as TopicResponse?)
                                    } else {
                                        result.complete(null)
                                    }
                                }
                                startActivityForResult(TopicActivity.createIntent(this), code)
                                result.await()?.let { topic ->
                                    TopicItem(topic.topicId.toLong(), topic.topicName, topic.sectionId.toLong())
                                }

                            },
                            onMentionPick = {
                                val result = CompletableDeferred<UserSearchResult?>()
                                val code = registerResultCallback { _, resultCode, data ->
                                    if (resultCode == RESULT_OK) {
                                        result.complete(data?.getSerializableExtra("") as UserSearchResult?)
                                    } else {
                                        result.complete(null)
                                    }
                                }
                                startActivityForResult(
                                    NewSelectUsersActivity.newTypeIntent(this, "2"),
                                    code
                                )
                                result.await()?.let { user ->
                                    UserMin(
                                        user.uid.toLong(),
                                        user.username,
                                        user.avatarImg,
                                        null,
                                        null,
                                    )
                                }
                            },
                            onMediaPick = { isPhotography: Boolean?, maxSize: Int? ->
                                val result = CompletableDeferred<List<TopicImgBean>?>()
                                val intent = Intent(this, SelectMediaFileActivity::class.java)
                                intent.putExtra(
                                    "PublicTopicActivity_type",
                                    when (isPhotography) {
                                        // null, false and true become 0, 1 and 2 for
                                        // PublicTopicActivity_type.
                                        null -> 0
                                        true -> 2
                                        false -> 1
                                    }
                                )
                                if (maxSize != null) {
                                    // When maxSize is null, no limit extra is sent.
                                    intent.putExtra("KEY_PICTURE_SELECT_NUMBER", maxSize)

                                }
                                intent.putExtra(
                                    "KEY_MEDIA_FILE_SELECT_FROM_PAGE",
                                    "PublicTopicActivity"
                                )
                                val code = registerResultCallback { _, resultCode, data ->
                                    if (resultCode == RESULT_OK) {
                                        @Suppress("UNCHECKED_CAST")
                                        result.complete(data?.getSerializableExtra("data") as List<TopicImgBean>?)
                                    } else {
                                        result.complete(null)
                                    }
                                }

                                // Compose 触发系统相册选择时，通过 SelectMediaFileActivity 获取媒体结果。
                                startActivityForResult(
                                    intent,
                                    code
                                )
                                result.await()?.map { image -> image.toPostImage() }

                            },
                        )
                    },
                    null,
                    null,
                    null,
                    {
                        // The first back request finishes the activity and clears allowExit. Later
                        // requests do nothing more, but still report true so they count as
                        // consumed.
                        if (allowExit) {
                            finish()
                            allowExit = false
                            true
                        } else {
                            true
                        }
                    },
                    scope
                ) {
                    override fun pushSync(
                        animation: TransAnimation,
                        onPop: ((Any?) -> Unit)?,
                        content: @Composable () -> Unit
                    ) {
                        // Once the activity is finishing, new screens open in a separate
                        // ComposeActivity instead of being pushed onto this navigator.
                        if (!allowExit) {
                            ComposeActivity.start(context) { content() }
                        } else {
                            super.pushSync(animation, onPop, content)
                        }
                    }
                }
            }
            Navigator(controller = navigatorController)
        }
    }

    companion object {
        /**
         * 启动发帖页并传入草稿。
         */
        fun start(context: Context, draft: PostDraftEntity) {
            val intent = Intent(context, PostCommonContentActivity::class.java)
                .putExtra(
                    "draft",
                    SpecialUtil.json.encodeToString(PostDraftEntity.serializer(), draft)
                )
            context.startActivity(intent)
        }
    }
}

/** 将系统媒体返回的 TopicImgBean 转为页面内部 UploadFileItem（type "1" 为视频）。 */
private fun TopicImgBean.toPostImage() = UploadFileItem(
    url = this@toPostImage.path,
    assetId = this@toPostImage.aid?.toLong(),
    isVideo = type == "1",
    name = this@toPostImage.imgName ?: "",
    width = width,
    height = height
)
