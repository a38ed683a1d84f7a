/*
 * Holds the editable state of one post that is being written or edited, and sends it or saves it
 * as a draft. initStates must run first: it fills the fields from a stored draft, from an existing
 * post fetched by its id, or from defaults. The setters then change the topic, mentioned users and
 * attachments. post uploads every attachment, sends the post, deletes the drafts tied to it and
 * announces the result. saveToDraft stores the same snapshot that buildDraftState produces.
 */
package com.transsion.tecnospot.model

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.post.MyPostsPageModel
import com.transsion.tecnospot.ui.post.PostDraftDatabase
import com.transsion.tecnospot.ui.post.PostDraftEntity
import com.transsion.tecnospot.ui.post.PostDraftState
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import kotlin.time.TimeSource

internal class PostCommonContentPageModel {
    /**
     * Snapshot taken by initStates once the fields are filled.
     */
    private lateinit var draftState: PostDraftState
    /**
     * Draft this screen was opened from. Keeping it lets saveToDraft update that row and lets post
     * delete it.
     */
    private var draftEntity: PostDraftEntity? = null
    // null until set from a draft or from a loaded post
    private var anonymous: Boolean? = null
    var noticeTitle: String? = null; private set
    var noticeContent: String? = null; private set

    val detailState = LoadableValue<SelfPostDetail?>()
    val titleState = TextFieldState("")
    val contentState = TextFieldState("")

    // Each UpdatableState holds a value and its observable state; changes set both.
    private val topicState = UpdatableState<TopicItem?>(null)
    private val uploadItemsState = UpdatableState(mutableListOf<UploadFileItem>())
    private val atUsersState = UpdatableState(mutableListOf<UserMin>())
    @JvmField val recommendedState = UpdatableState<PostRecommendedItems?>(null)

    // null when there are no upload items, otherwise whether any of them is a video
    private val hasPendingUpload = mutableStateOf<Boolean?>(null)

    val topic get() = topicState.observableState.value

    val postState = LoadableValue<Long>()

    val topicListState = LoadableValue<List<TopicItem>>()

    /**
     * Precedence is a draft first, then a post id, then defaults. When both a draft and a post id
     * are given, the post id is ignored.
     */
    suspend fun initStates(
        context: Context,
        draftEntity: PostDraftEntity?,
        postTid: Long?,
        initialTopic: TopicItem?,
        noticeTitle: String?,
        noticeContent: String?
    ) {
        if (draftEntity != null) {
            initStatesFromDraft(context = context, entity = draftEntity)
            draftState = buildDraftState()
        } else if (postTid != null) {
            initStatesFromTid(context = context, tid = postTid)
            draftState = buildDraftState()
        } else {
            draftState = buildDraftState()

            anonymous = null
            topicState.value = initialTopic
            topicState.observableState.value = initialTopic
            this.noticeTitle = noticeTitle
            this.noticeContent = noticeContent

            uploadItemsState.value.clear()
            uploadItemsState.observableState.value = uploadItemsState.value
            refreshPendingUpload()
            detailState.setValue(null)
        }
    }

    /**
     * When the draft refers to a post that has since changed on the server, the draft's contents
     * are dropped and the post is reloaded instead. draftEntity is set first, so that reload still
     * ends with the draft being deleted on post.
     */
    private suspend fun initStatesFromDraft(
        context: Context,
        entity: PostDraftEntity
    ) {
        this.draftEntity = entity
        val state = entity.state

        detailState.setLoading()
        state.originalPost?.let { originalPost ->
            val recentPostDetail = try {
                RemoteApi.getInstance().fetchSelfPostDetail(originalPost.id)!!
            } catch (ex: Throwable) {
                // A failed fetch leaves every other field as it was and ends initialisation with
                // detailState in error.
                detailState.setError(ex)
                return
            }
            // The draft's copy is compared with the server's copy as a whole value. Any difference
            // sends control to initStatesFromTid.
            if (originalPost != recentPostDetail) {
                initStatesFromTid(context = context, originalPost.id)
                return
            }
        }

        anonymous = state.initIsVideoAsset
        topicState.value = state.topic
        topicState.observableState.value = state.topic
        titleState.setTextAndPlaceCursorAtEnd(state.title)
        contentState.setTextAndPlaceCursorAtEnd(state.content)
        atUsersState.value.clear()
        atUsersState.value.addAll(state.atUsers)
        atUsersState.observableState.value = atUsersState.value
        state.recommendedItems?.let { recommendedItems ->
            val pair = Pair(recommendedItems.site, recommendedItems.items)
            // Saved recommended items are kept only when the list is non-empty and the saved site
            // matches the current site's country code, ignoring case. For example, "NG" matches
            // "ng". In every other case recommendedState is left as it was.
            val (_, checkedItems) = if (pair.second.isNotEmpty()) {
                val site = SpecialModel.getInstance().siteItem
                when (pair.first.equals(site.countryCode, ignoreCase = true)) {
                    true -> pair
                    false -> null
                }
            } else {
                null
            }.let { it ?: Pair(null, null) }
            if (checkedItems != null) {
                val copy = recommendedItems.copy(items = checkedItems.toMutableList())
                recommendedState.value = copy
                recommendedState.observableState.value = copy
            }
        }
        uploadItemsState.value.clear()
        uploadItemsState.value.addAll(state.uploadItems)
        uploadItemsState.observableState.value = uploadItemsState.value
        this.noticeTitle = state.titlePlaceholder
        this.noticeContent = state.contentPlaceholder
        refreshPendingUpload()
        detailState.setValue(state.originalPost)
    }

    /**
     * Fills every field from the server copy of post tid. Any exception, including a missing
     * detail or a topic without a section id, puts detailState in error. Fields already set before
     * the failure keep their new values.
     */
    private suspend fun initStatesFromTid(context: Context, tid: Long) {
        detailState.setLoading()
        val state = detailState
        try {
            val recentPostDetail = RemoteApi.getInstance().fetchSelfPostDetail(tid)!!
            anonymous = recentPostDetail.isVideoAsset
            titleState.setTextAndPlaceCursorAtEnd(recentPostDetail.title)
            // Builds an alternation of escaped "#name" tokens, one for each topic, and strips them
            // from the content, because post appends such a tag. With no topics the pattern is
            // empty: it only matches empty positions, so the content is unchanged.
            val pattern = recentPostDetail.topics.map { "#${it.second}" }.joinToString("|") { kotlin.text.Regex.escape(it) }
            contentState.setTextAndPlaceCursorAtEnd(recentPostDetail.content.replace(Regex(pattern), ""))
            // Only the first topic is kept. It takes the first fid as its section id, which is why
            // the fids list must be non-empty.
            val topic = recentPostDetail.topics.firstOrNull()?.let {
                if (recentPostDetail.fids.isEmpty()) {
                    throw Exception("fids is expected to be not empty.")
                }
                TopicItem(it.first, it.second, recentPostDetail.fids.first())
            }
            topicState.value = topic
            topicState.observableState.value = topic
            noticeTitle = context.getString(R.string.publish_post_title_notice)
            noticeContent = context.getString(R.string.publish_post_content_notice)
            uploadItemsState.value.apply {
                clear()
                addAll(
                    // Each attachment is the API's object: its url, asset id (aid) and size.
                    recentPostDetail.attachments.map { it.jsonObject }.map {
                        UploadFileItem(
                            it["url"]?.jsonPrimitive?.contentOrNull ?: "",
                            it["aid"]?.jsonPrimitive?.longOrNull,
                            isVideo = recentPostDetail.isVideoAsset,
                            name = "",
                            width = it["width"]?.jsonPrimitive?.intOrNull ?: 0,
                            height = it["height"]?.jsonPrimitive?.intOrNull ?: 0
                        )
                    }
                )
            }
            uploadItemsState.observableState.value = uploadItemsState.value
            refreshPendingUpload()
            atUsersState.value.apply {
                clear()
                addAll(recentPostDetail.atUsers.map { SpecialUtil.json.decodeFromJsonElement(UserMin.serializer(), it) })
            }
            atUsersState.observableState.value = atUsersState.value
            // An empty recommended list is ignored. The stored value is a copy with its own
            // mutable list, so later edits do not touch recentPostDetail.
            recentPostDetail.recommendedItems?.takeIf {
                it.items.isNotEmpty()
            }?.let { items ->
                val copy = items.copy(items = items.items.toMutableList())
                recommendedState.value = copy
                recommendedState.observableState.value = copy
            }
            state.setValue(recentPostDetail)
        } catch (ex: Throwable) {
            state.setError(ex)
        }
    }

    /**
     * The first login call is told to ignore its cache. A null result means no user is logged in,
     * which is treated as a cancelled login.
     */
    suspend fun loadTopics() {
        try {
            topicListState.setLoading()
            val model = TecnoIdLoginModel.getInstance()
            if (model.login(ignoreCache = true) == null) {
                throw CanceledLoginException()
            }
            // Taken before the request and passed to the second login as validDate when the server
            // reports the user as not logged in. The topic request is then retried exactly once.
            val startingInstant = TimeSource.Monotonic.markNow()
            val topics = try {
                RemoteApi.getInstance().fetchTopicsForPosting()
            } catch (ex: NotLoginException) {
                if (model.login(ignoreCache = false, validDate = startingInstant) == null) {
                    throw ex
                }
                RemoteApi.getInstance().fetchTopicsForPosting()
            }
            topicListState.setValue(topics.map { TopicItem(it.id, it.name, it.sectionId) })
        } catch (ex: Throwable) {
            topicListState.setError(ex)
        }
    }

    /**
     * A second call while a post is in flight throws to the caller without touching postState.
     * Every later failure is caught and recorded in postState instead.
     */
    suspend fun post() {
        if (postState.getState() is LoadingState.Loading) {
            throw Exception("Post state is Loading.")
        }
        postState.setLoading()
        try {
            val model = TecnoIdLoginModel.getInstance()
            val uid = model.getLoggedInInfo()?.let { it.userInfo.uid.toString() } ?: throw NotLoginException(-1, null)
            val tid = (detailState.getValueOrNull() as SelfPostDetail?)?.id
            // A missing topic throws here and ends as a postState error.
            val topic = this.topic!!
            val title = titleState.text.toString()
            var content = contentState.text.toString()
            val atUsers = atUsersState.observableState.value
            val uploadItems = uploadItemsState.observableState.value
            // Falls back to whether any attachment is a video when anonymous was never set. With
            // no attachments it falls back to false.
            val anonymous = this@PostCommonContentPageModel.anonymous ?: hasPendingUpload.value ?: false

            // Editing an existing post, or an anonymous one, puts the topic back into the text as
            // a tag. For example, topic "Camera" adds " #Camera".
            if ((anonymous || tid != null) && topic.name.isNotEmpty()) {
                content += " #${topic.name}"
            }

            // Runs all uploads in parallel, and coroutineScope waits for every one of them. An
            // upload that throws cancels the others and reaches the outer catch.
            coroutineScope {
                uploadItems.forEach { uploadItem ->
                    launch { uploadItem.upload(uid) }
                }
            }

            // A missing result counts as a failure too. The first failed item sets the error and
            // stops the post before anything is sent.
            for (uploadItem in uploadItems) {
                val result = uploadItem.result
                if (result == null || result.isFailure) {
                    val exception = result?.exceptionOrNull()
                        ?: ExceptionWithErrCode(3847923, "")
                    postState.setError(exception)
                    return
                }
            }
            // Safe to force here because the loop above returned on every null or failed result.
            val aids = uploadItems.map { it.result?.getOrNull()!! }

            val topics = listOf(Pair(topic.id, topic.name))
            val atsListForServer = atUsers.map { Pair(it.uid, it.name) }
            val recommendedItems = recommendedState.observableState.value
            val fidsForServer = listOf(topic.sectionId)

            val repository = RemoteApi.getInstance()
            // A video post sends its upload as the video object, any other post its pictures.
            val recentPostId = repository.postCommonContentRaw(
                pid = tid, title = title, description = content,
                sortid = fidsForServer.first(),
                refUsers = ArrayList(atsListForServer.map { (id, name) -> buildJsonObject { put("uid", id); put("name", name) } }),
                imgs = if (anonymous) emptyList() else aids.map { it.toString() },
                third = ArrayList(), sTags = recommendedItems,
                over = if (anonymous) aids.map { it.toString() } else emptyList()
            )

            val draftDao = PostDraftDatabase.Companion.getDatabase().draftDao()
            // Drafts saved against the edited post are removed along with the draft this screen
            // came from. Each removal is announced with true.
            if (tid != null) {
                draftDao.getByTid(tid).forEach {
                    draftDao.deleteById(it.id)
                    MyPostsPageModel.emitDraftEvent(it, true)
                }
            }
            draftEntity?.let {
                draftDao.deleteById(it.id)
                MyPostsPageModel.emitDraftEvent(it, true)
            }
            draftEntity = null

            // tryEmit does not suspend. If the event cannot be accepted it throws, so postState
            // ends in error even though the post was already sent.
            val emitResult = MyPostsPageModel.postEvents.tryEmit(Pair(recentPostId, buildDraftState()))
            if (!emitResult) {
                throw RuntimeException("too many onPostEvent")
            }

            postState.setValue(1)
        } catch (ex: Throwable) {
            ex.printStackTrace()
            postState.setError(ex)
        }
    }

    /**
     * Upserts the current snapshot and announces it with false. An existing draft keeps its id and
     * tid and gets only a new date and state.
     */
    suspend fun saveToDraft() {
        val state = buildDraftState()
        val draftDao = PostDraftDatabase.Companion.getDatabase().draftDao()
        val now = System.currentTimeMillis()
        val newDraftEntity = draftEntity?.copy(
            date = now,
            state = state
        ) ?: PostDraftEntity(
            date = now,
            tid = (detailState.getValueOrNull() as SelfPostDetail?)?.id,
            state = state.run {
                PostDraftState(
                    originalPost = null,
                    initIsVideoAsset = initIsVideoAsset,
                    topic = topic,
                    title = title,
                    content = content,
                    atUsers = atUsers,
                    recommendedItems = recommendedItems,
                    uploadItems = uploadItems,
                    titlePlaceholder = titlePlaceholder,
                    contentPlaceholder = contentPlaceholder
                )
            }
        )
        val updatedId = draftDao.updateOrInsert(newDraftEntity)
        // The inserted or updated id is applied to the copy that gets announced.
        val finalEntity = newDraftEntity.copy(id = updatedId)
        MyPostsPageModel.emitDraftEvent(finalEntity, false)
    }

    /**
     * Copies the topic, the detail, the lists and the recommended items, so later edits on this
     * screen do not change a snapshot that was already taken. A recommended value with an empty
     * item list is stored as null.
     */
    fun buildDraftState(): PostDraftState {
        return PostDraftState(
            originalPost = (detailState.getValueOrNull() as SelfPostDetail?)?.copy(),
            initIsVideoAsset = anonymous,
            topic = topic?.copy(),
            title = titleState.text.toString(),
            content = contentState.text.toString(),
            atUsers = atUsersState.observableState.value.toList(),
            recommendedItems = recommendedState.observableState.value
                ?.takeIf { it.items.isNotEmpty() }
                ?.let { it.copy(items = it.items.toMutableList()) },
            uploadItems = uploadItemsState.observableState.value.toList(),
            titlePlaceholder = noticeTitle,
            contentPlaceholder = noticeContent
        )
    }

    fun getHasPendingUpload(): Boolean? = hasPendingUpload.value

    val atUsers: List<UserMin> get() = atUsersState.observableState.value

    val uploadItems: List<UploadFileItem> get() = uploadItemsState.observableState.value

    /**
     * Sets the stored value and the observable state together, as each UpdatableState needs.
     */
    fun setTopic(topic: TopicItem) {
        topicState.value = topic
        topicState.observableState.value = topic
    }

    /**
     * Appends to the same list instance and assigns it back to the observable state.
     */
    fun addAtUser(user: UserMin) {
        atUsersState.value.add(user)
        atUsersState.observableState.value = atUsersState.value
    }

    /**
     * Recomputes hasPendingUpload, because adding a video changes how post sends the attachments.
     */
    fun addUploadItems(items: List<UploadFileItem>) {
        uploadItemsState.value.addAll(items)
        uploadItemsState.observableState.value = uploadItemsState.value
        refreshPendingUpload()
    }

    /**
     * For example, two images give false, an image plus a video gives true, and no items give
     * null.
     */
    private fun refreshPendingUpload() {
        val uploadItems = uploadItemsState.observableState.value
        if (uploadItems.isEmpty()) {
            hasPendingUpload.value = null
        } else {
            hasPendingUpload.value = uploadItems.firstOrNull { it.isVideo } != null
        }
    }
}
