/*
 * Shows the user's level and points, a seven-day sign-in strip and two task lists, and turns taps
 * on tasks into navigation. onCreate reads the launch intent into routeHolder, inflates the
 * binding, asks the ViewModel for sign-in data and wires adapters and click handlers. The
 * observers in initContent push each LiveData value into its view, and onResume reloads level and
 * task lists every time the screen returns. signIn sets the button state and stores totalDays in
 * viewModel.selectedTab, which markSignedIn later uses for the updated day count. Every task tap
 * goes through handleTaskAction and then hands the task name to routeHolder's callback.
 */
package com.transsion.tecnospot.mvvm.ui.task

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager
import com.transsion.lib_domain.entity.HomePage
import com.transsion.lib_domain.entity.LevelInfo
import com.transsion.lib_domain.entity.Sign
import com.transsion.lib_domain.entity.SignBean
import com.transsion.lib_domain.entity.TaskBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.activity.mine.ModifyUserInfoActivity
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import com.transsion.tecnospot.model.ActivityResultHelper
import com.transsion.tecnospot.model.ExposureTracker
import com.transsion.tecnospot.mvvm.ui.tPoints.TPointsListActivity
import com.transsion.tecnospot.mvvm.viewmodel.TaskViewModel
import kj.ActivityTaskBinding2
import common.AppManager as ActivityStackManager
import org.greenrobot.eventbus.EventBus
import util.StatusBarHelper
import rh.RecyclerViewHolder
import zj.SignInAdapter
import zj.TaskAdapter

class TaskActivity : BaseMvvmActivity<TaskViewModel>() {

    private lateinit var mBinding: ActivityTaskBinding2
    /**
     * These three adapters stay null until initAdapters runs, and the ?. calls elsewhere skip
     * their updates until then.
     */
    private var taskAdapter: TaskAdapter? = null
    private var pointsAdapter: TaskAdapter? = null
    private var signAdapter: SignInAdapter? = null
    private var pagerLayoutManager: PagerGridLayoutManager? = null
    private var exposureTracker: ExposureTracker? = null
    private var pendingItems: ArrayList<TaskBean> = arrayListOf()
    /**
     * Every TaskActivity instance passes the same companion-held listener, and getFactory returns
     * that same object to outside callers.
     */
    private val routeHolder = ActivityResultHelper(defaultFactory)

    companion object {
        private val defaultFactory = ActivityResultHelper.ArticleDetailListener()
        fun getFactory(): ActivityResultHelper.ArticleDetailListener = defaultFactory
        // Builds a plain explicit intent with no extras.
        fun createIntent(context: Context): Intent {
            return Intent(context, TaskActivity::class.java)
        }
    }

    /**
     * The two icons are set again so their drawables are resolved under the new configuration's
     * resources.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mBinding.ivBack.setImageResource(R.mipmap.icon_back_common)
        mBinding.ivRightArrow.setImageResource(R.mipmap.icon_white_right)
    }

    override fun getLayoutId(): Int = R.layout.activity_task

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The intent is read here, before any task tap can reach invokeRoute.
        routeHolder.readIntent(intent)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_task2)
        exposureTracker = ExposureTracker()
        viewModel.time = System.currentTimeMillis().toString()
        viewModel.fetchSignIn()
        initAdapters()
        bindClickListeners()
        StatusBarHelper.applyInsetsPadding(mBinding.scrollview, true, false, true, true)
        StatusBarHelper.applyInsetsPadding(mBinding.topBar, false, true, false, false)
    }

    override fun initView() {}

    override fun initStatusBar() {
        val rootView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, rootView)
    }

    override fun getScreenTitle(): String = ""

    override fun getViewModelClass(): Class<TaskViewModel> = TaskViewModel::class.java

    private fun initAdapters() {
        taskAdapter = TaskAdapter()
        mBinding.rvTask.adapter = taskAdapter
        pointsAdapter = TaskAdapter()
        mBinding.rvDailyTask.adapter = pointsAdapter
        // one row of seven days, horizontal, not reversed
        pagerLayoutManager = PagerGridLayoutManager(1, 7, 0, false)
        mBinding.rvSign.layoutManager = pagerLayoutManager
        signAdapter = SignInAdapter()
        mBinding.rvSign.adapter = signAdapter

        // Both lists share handleTaskAction. Their handlers differ only in the source code they
        // pass to trackTaskClick.
        taskAdapter?.setOnItemClickListener { vh, item, pos -> onTaskItemClick(vh, item, pos) }
        pointsAdapter?.setOnItemClickListener { vh, item, pos -> onDailyTaskItemClick(vh, item, pos) }
    }

    private fun bindClickListeners() {
        mBinding.layoutPoints.setOnClickListener { onPointsClick(it) }
        mBinding.ivBack.setOnClickListener { onBackClick(it) }
        mBinding.tvSign.setOnClickListener { onSignClick(it) }
    }

    override fun initData() {}

    override fun onDestroy() {
        // The lambda gets a Bundle as its receiver (this), which putStatus fills before the report
        // is sent.
        exposureTracker?.report("tasks", "task_list_exposure") {
            putStatus(this)
        }
        super.onDestroy()
    }

    private fun putStatus(bundle: Bundle) {
        // The value of viewModel.resultCode at destroy time is stored under "status".
        bundle.putInt("status", viewModel.resultCode)
    }

    override fun initContent() {
        viewModel.levelInfo.observe(this) { levelInfo ->
            run {
                updateLevel(levelInfo)
            }
        }
        // taskListType2 feeds rvTask through taskAdapter, and taskListType1 feeds rvDailyTask
        // through pointsAdapter.
        viewModel.taskListType2.observe(this) { list ->
            run {
                updateTaskList(list as ArrayList<TaskBean>?)
            }
        }
        viewModel.taskListType1.observe(this) { list ->
            run {
                updateDailyTaskList(list as ArrayList<TaskBean>?)
            }
        }
        viewModel.userInfo.observe(this) {
            run {
                onUserInfoChanged()
            }
        }
        // Emits the index of the day that doSign has just signed.
        viewModel.signDay.observe(this) { index ->
            run {
                markSignedIn(index)
            }
        }
        viewModel.signIn.observe(this) { signBean ->
            run {
                updateSignState(signBean)
            }
        }
    }

    private fun updateLevel(info: LevelInfo) {
        mBinding.setLevelInfo(info)
        mBinding.tvPoints.text = info.tpoints.toString()
        // Only levels 1 to 10 have an icon. Any other value matches no branch, so ivLevel keeps
        // its previous background.
        when (info.level.toInt()) {
            1 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_one)
            2 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_two)
            3 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_three)
            4 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_four)
            5 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_five)
            6 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_six)
            7 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_seven)
            8 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_eight)
            9 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_nine)
            10 -> mBinding.ivLevel.setBackgroundResource(R.mipmap.icon_level_ten)
        }
    }

    private fun updateTaskList(list: ArrayList<TaskBean>?) {
        // setData gets a non-null list. A null emission throws NullPointerException at the !!.
        taskAdapter?.setData(list!!)
    }

    private fun updateDailyTaskList(list: ArrayList<TaskBean>?) {
        pointsAdapter?.setData(list!!)
    }

    private fun onUserInfoChanged() {
    }

    /**
     * A null index, a non-Sign item or an out-of-range index throws inside the try. The error is
     * only printed, and the button and count below are still updated.
     */
    private fun markSignedIn(index: Int?) {
        signAdapter?.let { adapter ->
            try {
                (adapter.getItem(index!!) as Sign).isSignIn = true
                adapter.notifyItemChanged(index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Disabling the button stops a second tap from requesting another sign-in.
        mBinding.tvSign.setBackgroundResource(R.drawable.task_sign_button_signedin_shape)
        mBinding.tvSign.text = getString(R.string.home_checkin_already_sign)
        mBinding.tvSign.isEnabled = false
        // selectedTab still holds the totalDays stored by updateSignState, so a total of 3 now
        // shows as 4.
        mBinding.tvSignDays.text = getString(R.string.totally_signed_for_days, viewModel.selectedTab + 1)
    }

    /**
     * Sets the button to signed or unsigned and replaces the seven-day strip with
     * bean.dailySignInVO.
     */
    private fun updateSignState(bean: SignBean) {
        if (bean.isSignIn) {
            mBinding.tvSign.setBackgroundResource(R.drawable.task_sign_button_signedin_shape)
            mBinding.tvSign.isEnabled = false
            mBinding.tvSign.text = getString(R.string.home_checkin_already_sign)
        } else {
            mBinding.tvSign.setBackgroundResource(R.drawable.task_sign_button_shape)
            mBinding.tvSign.isEnabled = true
            mBinding.tvSign.text = getString(R.string.home_checkin_sign)
        }
        signAdapter?.setData(bean.dailySignInVO)
        mBinding.tvSignDays.text = getString(R.string.totally_signed_for_days, bean.totalDays)
        // Stored so that markSignedIn can show the count plus one after a successful sign-in.
        viewModel.selectedTab = bean.totalDays
    }

    /**
     * Runs on every return to this screen, for example after a profile edit, so points and task
     * states are reloaded.
     */
    override fun onResume() {
        super.onResume()
        viewModel.queryLevelInfo()
        viewModel.loadAllTaskLists()
    }

    private fun onSignClick(view: View) {
        // forEachIndexed is inline, so return leaves onSignClick after the first unsigned day. For
        // [signed, signed, unsigned, unsigned], only doSign(2) is called. A null list, or one
        // where every day is signed, does nothing.
        viewModel.dailySignInVO?.forEachIndexed { index, sign ->
            if (!sign.isSignIn) {
                viewModel.doSign(index)
                return
            }
        }
    }

    private fun onPointsClick(view: View) {
        startActivity(TPointsListActivity.createIntent(this))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onDailyTaskItemClick(vh: RecyclerViewHolder, item: TaskBean, pos: Int) {
        handleTaskAction(item)
        // The third argument tags the list the tap came from: "2" for the daily list, "1" for the
        // other.
        viewModel.trackTaskClick(item.id.toString(), item.name, "2")
    }

    private fun onTaskItemClick(vh: RecyclerViewHolder, item: TaskBean, pos: Int) {
        handleTaskAction(item)
        viewModel.trackTaskClick(item.id.toString(), item.name, "1")
    }

    fun handleTaskAction(bean: TaskBean) {
        // Matching is on the exact task name string. Names that are not listed, and the empty
        // group below, start nothing.
        when (bean.name) {
            "Change Nickname" -> {
                val intent = Intent(this, ModifyUserInfoActivity::class.java).apply {
                    putExtra("type", 0)
                    putExtra("title", resources.getString(R.string.user_nickname))
                }
                startActivity(intent)
            }

            "Fill in Gender", "Fill in Birthday",
            "Upload avatar", "Complete information" -> {
                startActivity(Intent(this, PersonalProfileActivity::class.java))
            }

            "Fill in Signature" -> {
                val intent = Intent(this, ModifyUserInfoActivity::class.java).apply {
                    putExtra("type", 5)
                    putExtra("title", resources.getString(R.string.user_sinature))
                }
                startActivity(intent)
            }

            "Update Background Image" -> {
                // finish() only schedules the activity to close, so the event below is still
                // posted.
                finish()
                EventBus.getDefault().post(HomePage(7))
            }

            "Be collected", "Liked",
            "Be Replied", "Input phone number" -> {
                // handled only by the route callback below
            }

            "Reply post", "Collect post", "Like post" -> {
                // The event is posted before returnToMain is called.
                EventBus.getDefault().post(HomePage(6))
                ActivityStackManager.returnToMain()
            }

            "Publish post" -> {
                val intent = Intent(this, SelectMediaFileActivity::class.java).apply {
                    putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "MainActivity")
                }
                startActivity(intent)
            }
        }
        // Runs after every branch, including those that finished the activity or started another
        // screen.
        invokeRoute(bean)
    }

    /**
     * If getCallback returns null, ?. skips the call. Because the cast is unchecked, a callback of
     * another function type fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    private fun invokeRoute(bean: TaskBean) {
        (routeHolder.getCallback() as ((String?) -> Unit)?)?.invoke(bean.name)
    }
}
