/*
 * Hosts a search screen with a Compose search field above a three-page ViewPager, whose pages are
 * publication, user and topic result fragments kept in step with a tab bar. The query lives in
 * queryState, which is seeded from the "keyWord" intent extra. initData builds the tabs, fragments
 * and pager, and hands each fragment the trimmed keyword. onCreate then adds the search field, and
 * submitting it pushes the trimmed query to all three fragments. Each page switch sends a click
 * event for that tab and lets the selected fragment refresh, while onResume and onStop bracket a
 * browse-duration event.
 */
package com.transsion.tecnospot.activity.home.search

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.compose.ui.focus.FocusRequester
import androidx.viewpager.widget.ViewPager

import butterknife.BindView

import com.google.android.material.tabs.TabLayout
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.activity.home.search.publication.PublicationFragment
import com.transsion.tecnospot.activity.home.search.publication.SearchResultUserFragment
import com.transsion.tecnospot.db.SearchRecordsPresenter
import com.transsion.tecnospot.myview.MyTabLayout
import com.transsion.tecnospot.topicsearch.TopicNewFragment
import com.transsion.tecnospot.ui.others.createSearchView
import com.transsion.tecnospot.utils.EventTracker
import com.transsion.tecnospot.utils.UserUtils

import listener.OnTabChangeListener

import util.StatusBarHelper

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd

import zo.SearchPagerAdapter

class MultipleSearchActivity : TECNOBaseActivity() {

    /**
     * Holds the page selected before the current onPageSelected call. It starts at 0, the pager's
     * first page, and is only updated at the end of that callback.
     */
    private var currentPosition = 0



    private var publicationFragment: PublicationFragment? = null
    private var userFragment: SearchResultUserFragment? = null
    private var topicFragment: TopicNewFragment? = null
    private var searchRecordsPresenter: SearchRecordsPresenter? = SearchRecordsPresenter(this)

    private lateinit var searchView: FrameLayout

    @JvmField
    @BindView(R.id.back_btn)
    var backBtn: ImageView?=null
    private var suggestionList: MutableList<Any>? = mutableListOf()
    private var resultList: MutableList<Any>? = mutableListOf()
    @JvmField
    @BindView(R.id.tabs)
    var tabLayout: MyTabLayout?=null
    @JvmField
    @BindView(R.id.view_pager)
    var viewpager: ViewPager?=null
    private var tabTitles: MutableList<String> = mutableListOf()
    /**
     * The order of this list is the page order: index 0 is publications, 1 is users and 2 is
     * topics. Both the adapter and the index checks below depend on it.
     */
    var fragments: MutableList<Any> = mutableListOf()

    /**
     * This is the single source of the query text. Both the search composable and getTrimmedQuery
     * read it.
     */
    private val queryState = TextFieldState()
    /**
     * Shared with the search composable so that focus can be requested from this activity.
     */
    private val focusRequester = FocusRequester()

    private fun requestSearchFocus() {
        focusRequester.requestFocus()
    }

    override fun getLayoutId() = R.layout.activity_multiple_search
    override fun getTitleResId(): String? = null

    override fun initView() {
    }

    override fun initData() {
        // searchView is assigned here, and onCreate later adds the search composable to it. If
        // this line has not run first, reading the lateinit property throws.
        searchView=findViewById<FrameLayout>(R.id.search_view)!!
        tabTitles = mutableListOf()
        fragments = mutableListOf()
        val keyword = intent.getStringExtra("keyWord") // Keep initial query sync
        // The extra is written before the fragments are created, so the setKeyword calls below see
        // it. Without the extra, the field stays empty and each fragment gets an empty keyword.
        if (keyword != null) queryState.setTextAndPlaceCursorAtEnd(keyword)
        tabTitles.add(resources.getString(R.string.search_topics))
        tabTitles.add(resources.getString(R.string.search_users))
        tabTitles.add(resources.getString(R.string.topic_fragment_title))
        publicationFragment = PublicationFragment()
        fragments.add(publicationFragment!!)
        userFragment = SearchResultUserFragment()
        fragments.add(userFragment!!)
        topicFragment = TopicNewFragment()
        fragments.add(topicFragment!!)
        // The focus request is posted so it runs after the current pass, which gives onCreate time
        // to attach the composable that uses focusRequester.
        searchView.post {
            requestSearchFocus()
        }
        for (i in tabTitles.indices) {
            tabLayout!!.addTab(tabTitles[i])
        }
        tabLayout!!.setOnTabChangeListener(object : OnTabChangeListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewpager!!.currentItem = tab.position
            }
        })
        // The adapter receives the same list that is filled above, so each page index maps
        // straight to a fragment.
        viewpager!!.adapter = SearchPagerAdapter(supportFragmentManager, fragments)
        // This listener moves the inner tab indicator when the user swipes, while the tab listener
        // above moves the pager when a tab is tapped.
        viewpager!!.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout!!.tabLayout))
        viewpager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        if (publicationFragment != null) {
                            // Results are cleared only on a real switch, for example from page 1
                            // to 0 (currentPosition 1 differs from 0). Selecting page 0 again does
                            // not clear them.
                            if (currentPosition != position) {
                                publicationFragment!!.onResultsCleared()
                            }
                            val map1 = HashMap<String, String>()
                            map1["action"] = "search_tab_click"
                            map1["page"] = "search"
                            map1["event_ts"] = "" + System.currentTimeMillis()
                            map1["uid"] = UserUtils.getUid(this@MultipleSearchActivity).orEmpty()
                            map1["sub_tab"] = "Publications"
                            EventTracker.track("tspot_common_click", map1)
                        }
                    }

                    1 -> {
                        if (userFragment != null) {
                            // This runs on every selection of the users page, not only on a
                            // change. It always passes the current trimmed field text.
                            userFragment!!.search(getTrimmedQuery())                     // Trigger user search/load if needed

                            // Track click event
                            val map = HashMap<String, String>()
                            map["action"] = "search_tab_click"
                            map["page"] = "search"
                            map["event_ts"] = "" + System.currentTimeMillis()
                            map["uid"] = UserUtils.getUid(this@MultipleSearchActivity).orEmpty()
                            map["sub_tab"] = "users"
                            EventTracker.track("tspot_common_click", map)

                            // This compares against the page that was selected before this one,
                            // because currentPosition is updated only at the end of this method.
                            if (currentPosition != position) {
                                userFragment!!.onTabClick()
                            }
                        }
                    }

                    else -> {
                        if (topicFragment != null) {
                            val map = HashMap<String, String>()
                            map["action"] = "search_tab_click"
                            map["page"] = "search"
                            map["event_ts"] = "" + System.currentTimeMillis()
                            map["uid"] = UserUtils.getUid(this@MultipleSearchActivity).orEmpty()
                            map["sub_tab"] = "Topic"
                            EventTracker.track("tspot_common_click", map)
                            topicFragment!!.onPageSelected()
                        }
                    }
                }
                // This must stay last so that the currentPosition checks above compare against the
                // previous page.
                currentPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // With three pages, a limit of 2 keeps both other pages alive from any page. The fragments
        // therefore keep their state while the user switches tabs.
        viewpager!!.offscreenPageLimit = 2
        tabLayout!!.setupWithViewPager(viewpager)

        // The trimmed text is used, so a "  phone " extra becomes "phone". An absent extra gives
        // an empty string.
        val initialKeyword = getTrimmedQuery()
        // Each cast is guarded by a size check and a type check, so a missing or different
        // fragment at that index is skipped.
        if (fragments.size > 0 && fragments[0] is PublicationFragment) {
            (fragments[0] as PublicationFragment).setKeyword(initialKeyword)
        }
        if (fragments.size > 1 && fragments[1] is SearchResultUserFragment) {
            (fragments[1] as SearchResultUserFragment).setKeyword(initialKeyword)
        }
        if (fragments.size > 2 && fragments[2] is TopicNewFragment) {
            (fragments[2] as TopicNewFragment).setKeyword(initialKeyword)
        }
        backBtn!!.setOnClickListener { view: View ->
            onBackClicked(view)
        }
    }

    override fun initStatusBar() {
        val statusBarView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, statusBarView, false)
    }

    override fun onContextMenuClosed(menu: Menu) {
        super.onContextMenuClosed(menu)
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The insets are applied to the top bar once per creation, in transparent, non-padding
        // mode.
        val topBar = findViewById<View>(R.id.top_bar)
        StatusBarHelper.applyTopBarInsets(topBar, initDarkMode = false, isColored = true, usePadding = false, isOpaque = false)
        // The composable shares queryState and focusRequester with the rest of the activity. Its
        // search action routes through submitQueryToFragments.
        searchView.addView(
            createSearchView(
                context = searchView.context,
                state = queryState,
                focusRequester = focusRequester,
                placeholderText = getString(R.string.search_hint),
                onSearch = { query -> submitQueryToFragments(query) }
            )
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // Inside apply, the assignment targets the activity field, so each list is emptied before
        // its reference is dropped.
        suggestionList?.apply {
            clear()
            suggestionList = null
        }
        resultList?.apply {
            clear()
            resultList = null
        }
        searchRecordsPresenter = null
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // createTime is reset on every resume, so the duration sent from onStop covers only the
        // latest visible stretch. For example, resuming at 1000 and stopping at 4000 sends "3000".
        createTime = System.currentTimeMillis()
    }

    override fun onStop() {
        super.onStop()
        val map2 = HashMap<String, String>()
        map2["action"] = "search_browse"
        map2["page"] = "search"
        map2["dur"] = "" + (System.currentTimeMillis() - createTime)
        map2["event_ts"] = "" + System.currentTimeMillis()
        map2["uid"] = UserUtils.getUid(this).orEmpty()
        EventTracker.track("tspot_common_browse", map2)
    }


    /* Select the Topic Tab */
    fun selectTopicTab(text: String) {
        // Moving to page 2 fires onPageSelected through the listener. If the pager was on another
        // page, that call tracks the Topic click and notifies the topic fragment.
        viewpager!!.currentItem = 2
    }

    /**
     * The predicate strips every leading and trailing char at or below a space, control characters
     * included. For example, "\t hi \n" becomes "hi".
     */
    private fun getTrimmedQuery(): String =
        queryState.text.trim { it <= ' ' }.toString()

    private fun submitQueryToFragments(it: String) {
            // The query comes from queryState rather than from the callback argument, so it always
            // matches the trimmed field text.
            val query = getTrimmedQuery()
            // A blank query such as "   " trims to "" and returns before any fragment is touched.
            if (query.isEmpty()) return
            if (fragments.size > 0 && fragments[0] is PublicationFragment) {
                (fragments[0] as PublicationFragment).search(query)
            }
            if (fragments.size > 1 && fragments[1] is SearchResultUserFragment) {
                (fragments[1] as SearchResultUserFragment).search(query)
            }
            // Topics are loaded through loadTopics, while the other two fragments use search.
            if (fragments.size > 2 && fragments[2] is TopicNewFragment) {
                (fragments[2] as TopicNewFragment).loadTopics(query)
            }

    }
}
