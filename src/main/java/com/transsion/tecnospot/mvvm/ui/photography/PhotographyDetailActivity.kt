/*
 * Shows a single photography post. It inflates a data-bound layout, adds a comment fragment, asks
 * the view model to load the post, and rebinds the header, text, attachments and counts each time
 * the detail LiveData emits. Taps on links in the post text are routed by link type: share links
 * open in-app screens, other URLs open through an ACTION_VIEW intent, and mentions open user
 * profiles. The activity registers on the default EventBus in onCreate and unregisters in
 * onDestroy; a to-top event for the same tid scrolls the header.
 */
package com.transsion.tecnospot.mvvm.ui.photography

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.activity.home.topicdetail.ArticleDetailActivity
import com.transsion.tecnospot.activity.home.topicdetail.fragment.child.ArticleCommentFragment
import com.transsion.tecnospot.bean.AtUsers
import com.transsion.tecnospot.bean.home.AttachBean
import com.transsion.tecnospot.bean.home.TopicDetail
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.mvvm.ui.other.OtherActivity
import com.transsion.tecnospot.mvvm.viewmodel.PhotographyDetailViewModel
import com.transsion.tecnospot.utils.DateFormatUtils
import com.transsion.tecnospot.utils.UserUtils
import util.StatusBarHelper
import kj.PhotographyDetailBinding
import logging.Logger
import mj.ToTopEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import autolink.AutoLinkParser
import linkitem.PollResult
import zj.PhotographyCommentAdapter

class PhotographyDetailActivity : BaseMvvmActivity<PhotographyDetailViewModel>() {

    private lateinit var binding: PhotographyDetailBinding
    /**
     * Created in initAdapter; the null-safe call in bindDetail tolerates it being unset.
     */
    private var adapter: PhotographyCommentAdapter? = null
    /**
     * Receives each loaded detail in bindDetail and reports its counts back through the
     * setCommentData callback.
     */
    private var commentFragment: ArticleCommentFragment? = null

    override fun getLayoutId(): Int = R.layout.activity_photography_detail

    override fun getViewModelClass(): Class<PhotographyDetailViewModel> = PhotographyDetailViewModel::class.java

    override fun getScreenTitle(): String = ""

    override fun initStatusBar() {
        val decorView = window.decorView
        val decoverContent = decorView.rootView
        StatusBarHelper.setupStatusBar(this, decoverContent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotographyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The boolean flags choose which inset side each view pads for: one side for the header
        // and a different side for the bottom bar.
        StatusBarHelper.applyInsetsPadding(binding.headerView, false, true, false, false)
        StatusBarHelper.applyInsetsPadding(binding.bottomView, false, false, false, true)
        initAdapter()
        initExtras()
        // Paired with the unregister in onDestroy; without it the default bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().register(this)
        binding.bottomView.setOnCommentButtonClicked {
            refreshComments()
        }
        commentFragment = ArticleCommentFragment()
        // The fragment's two counts are summed in updateCommentCount and replace the total first
        // shown by bindDetail.
        commentFragment?.setCommentData { articleCount, commentCount ->
            updateCommentCount(articleCount, commentCount)
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, commentFragment!!)
            .commit()
        // The loaded post arrives through the detail LiveData observed in initContent.
        viewModel.loadPostDetail()
    }

    private fun initAdapter() {
        adapter = PhotographyCommentAdapter()
        binding.photoList.adapter = adapter
    }

    override fun initView() {

    }

    override fun initContent() {
        // Observed with the activity as lifecycle owner, so bindDetail runs only while the screen
        // is active and the observer is removed on destroy.
        viewModel.getDetail().observe(this) {
            bindDetail(it)
        }
    }

    override fun initData() {
    }

    private fun bindDetail(detail: TopicDetail) {
        binding.detail = detail
        // The mention row is hidden when atUsers is null or empty.
        if (detail.atUsers != null && detail.atUsers.size > 0) {
            binding.atUsersView.visibility = View.VISIBLE
            binding.atUsersView.setData(detail.atUsers);
        } else {
            binding.atUsersView.visibility = View.GONE
        }
        val hrefList = ArrayList<String>()
        val atList = ArrayList<AtUsers>()
        // The same atList instance is handed to handleLinkClick, so mention taps are matched
        // against whatever that list holds at click time.
        AutoLinkParser().bind(binding.content, hrefList, ArrayList<Any>(), atList) { it1: PollResult ->
            handleLinkClick(
                atList,
                pollResult = it1
            )
        }
        val emojis = detail.emojis
        if (emojis.isNotEmpty()) {
            binding.content.setEmojiText(emojis, detail.message)
        } else {
            binding.content.text = detail.message
        }
        binding.dateView.text = DateFormatUtils.formatDate(detail.dateline, null)
        // Initial total, for example 3 replies plus 2 comments shows "5 " followed by the comment
        // title.
        val commentCount = detail.replies + detail.commentNum
        binding.commentCountView.text =
            commentCount.toString() + " " + getString(R.string.video_comment_title)
        binding.headerView.bind(detail, true)
        commentFragment?.bindDetail(detail)
        binding.bottomView.bindData(detail, detail.tid)
        adapter?.setData(detail.attlist as List<AttachBean>)
    }

    /**
     * Chooses an action from the name of the link's type; link types not named below do nothing.
     */
    private fun handleLinkClick(atList: ArrayList<AtUsers>?, pollResult: PollResult) {
        val originalText = pollResult.url
        val flag: String = pollResult.type.name
        if (TextUtils.equals(flag, "Url")) {
            // Links containing this forms host are ignored.
            if (originalText.contains("https://forms.gle")) {
                return
            }
            Logger.debug("url:$originalText")
            // Share links are opened in-app, based on their query parameters
            if (originalText.startsWith("https://community.example/share")) {
                if (originalText.contains("?")) {
                    // Takes the text after the first '?', for example "…/share?id=42&tspot_type=1"
                    // gives "id=42&tspot_type=1".
                    val urlPara = originalText.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val urlParam: String = urlPara.getOrElse(1) { "" };
                    if (!TextUtils.isEmpty(urlParam)) {
                        var id = ""
                        var tspotType = ""
                        var location_type = ""
                        val urlParams =
                            urlParam.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // Keys are matched by substring and a later match overwrites an earlier
                        // one; the value is the part after the first '='.
                        for (property in urlParams) {
                            if (property.contains("id")) {
                                id = property.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                                    .toTypedArray().getOrElse(1) { "" }
                            }
                            if (property.contains("tspot_type")) {
                                tspotType =
                                    property.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray().getOrElse(1) { "" }
                            }
                            if (property.contains("location_type")) {
                                location_type =
                                    property.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                                        .toTypedArray().getOrElse(1) { "" }
                            }
                        }
                        Logger.debug("==id=$id=tspot_type==$tspotType")
                        // Type "2" opens the post sheet only when id parses as a Long. Types "1"
                        // and "3" open the article screen, and type "3" adds article type "10".
                        // Any other type does nothing, so share links never reach the browser.
                        if (TextUtils.equals(tspotType, "2")) {
                            id.toLongOrNull()?.let { SpecialUtil.showPostSheet(this, null, null, Pair(it, false)) }
                            return
                        } else if (TextUtils.equals(tspotType, "1") || TextUtils.equals(
                                tspotType,
                                "3"
                            )
                        ) {
                            val intent =
                                Intent(this@PhotographyDetailActivity, ArticleDetailActivity::class.java)
                            intent.putExtra("id", id)
                            var type = ""
                            if (TextUtils.equals(tspotType, "3")) {
                                type = "10"
                            }
                            Logger.debug("=sepcial===$type")
                            intent.putExtra("article_type_key", type)
                            intent.putExtra("is_push", true)
                            startActivity(intent)
                            return
                        }
                    }
                }
            } else {
                val uri = Uri.parse(originalText)
                val intent = Intent(Intent.ACTION_VIEW)
                if (originalText.startsWith("http://") || originalText.startsWith("https://")) intent.setData(
                    uri
                )
                else intent.setData(Uri.parse("http://$originalText"))
                startActivity(intent)
            }
        } else if (TextUtils.equals(
                flag,
                "Custom"
            ) || TextUtils.equals(flag, "Phone") || TextUtils.equals(flag, "Mention")
        ) {
            // Acts only when the trimmed text starts with '@'. An unmatched name yields an empty
            // AtUsers, whose uid is then compared and passed on as is.
            val atUsers: AtUsers = findAtUser(originalText, atList)
            if ((originalText.trim { it <= ' ' }).startsWith("@")) {
                // The current user's own mention opens their own profile instead of OtherActivity.
                if (atUsers.getUid() == UserUtils.getUid(this)) {
                    SpecialUtil.openOwnProfile(this)
                    return
                }
                val profileIntent = Intent(this, OtherActivity::class.java)
                profileIntent.putExtra("uid", atUsers.getUid())
                startActivity(profileIntent)
            }
        } else if (TextUtils.equals(flag, "Hashtag")) {
            Logger.debug("==originalText 3333:$originalText")
            val atUsers: AtUsers = findAtUser(originalText, atList)
            if (atUsers.getUid() == UserUtils.getUid(this)) {
                SpecialUtil.openOwnProfile(this)
                return
            }
            val profileIntent = Intent(this, OtherActivity::class.java)
            profileIntent.putExtra("uid", atUsers.getUid())
            startActivity(profileIntent)
        }
    }


    private fun initExtras() {

    }

    /**
     * Called after the bottom bar's comment button is clicked, so the fragment reloads its list.
     */
    private fun refreshComments() {
        commentFragment?.reset()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * For example 4 and 6 give 10, which updates both the bottom bar, as a Long, and the header
     * text.
     */
    private fun updateCommentCount(articleCount: Int, commentCount: Int) {
        val total = articleCount + commentCount
        binding.bottomView.updateCommentCount(total.toLong())
        binding.commentCountView.text = total.toString() + " " + getString(R.string.video_comment_title)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMain(event: ToTopEvent?) {
        // Ignores null events and events for other posts.
        if (event != null && TextUtils.equals(event.getTid(), viewModel.getTid())) {
            // Posting defers the scroll until the container has been laid out, so its height is
            // measured.
            binding.contentContainer.post { scrollHeaderToTop() }
        }
    }

    private fun scrollHeaderToTop() {
        // Scrolls the header scroll view down by the content container's full height.
        binding.headerScrollView.scrollTo(0, binding.contentContainer.height)
    }

    /**
     * Compares the trimmed link text with "@" plus each trimmed name; the first match wins, and a
     * null list or no match returns a new empty AtUsers.
     */
    fun findAtUser(originalText: String, list: ArrayList<AtUsers>?): AtUsers {
        if (list != null) {
            for (atUsers in list) {
                val atStr = ("@" + atUsers.getName().trim { it <= ' ' })
                if (originalText.trim { it <= ' ' } == atStr) {
                    return atUsers
                }
            }
        }
        return AtUsers()
    }

    companion object {
        /**
         * The post id travels as the "tid" extra.
         */
        fun createIntent(context: Context, tid: String): Intent {
            return Intent(context, PhotographyDetailActivity::class.java)
                .putExtra("tid", tid)
        }
    }
}
