/*
 * Drives the profile screen by binding a data-binding layout to MineViewModel and feeding its
 * LiveData into a banner, two config lists, user counters and a background image. Setup runs
 * through onWindowLayoutInfoAccept, which initView and reloadData both call, so adapters and click
 * listeners are rebuilt together on each call. Most taps check login first; when logged out, the
 * same action is handed to MyApp.doAfterLogin as a closure holding the tapped context. Tapping the
 * background starts the picture selector through a result launcher, and a returned path goes to
 * viewModel.upLoadImage.
 */
package com.transsion.tecnospot.mvvm.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.transsion.lib_domain.CacheUtils
import com.transsion.lib_domain.entity.HomeConfigureBean
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmDataBindingFragment
import com.transsion.tecnospot.activity.favorites.MyFavoritesActivity
import com.transsion.tecnospot.activity.mine.ActivityListActivity
import com.transsion.tecnospot.activity.mine.PersonalProfileActivity
import com.transsion.tecnospot.activity.mine.SettingActivity
import com.transsion.tecnospot.activity.webview.WebViewActivity
import com.transsion.tecnospot.activity.webview.WebViewStoryQueryActivity
import com.transsion.tecnospot.MyApp
import module.core.forum.config.ApiConfig
import com.transsion.tecnospot.databinding.FragmentMineNewBinding
import com.bumptech.glide.Glide
import vendor.spot.app.listener.OnBannerClickListener
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import vendor.spot.app.mine.banner.MineActivityBannerAdapter
import common.app.main.mine.dialog.UserInfoDialog
import vendor.spot.app.config.adapter.BottomConfigAdapter
import vendor.spot.app.config.adapter.TopConfigAdapter
import com.transsion.tecnospot.mvvm.ui.follower.FollowActivity
import com.transsion.tecnospot.mvvm.ui.task.TaskActivity
import com.transsion.tecnospot.mvvm.viewmodel.MineViewModel
import com.transsion.tecnospot.topicsearchresult.my.MyTopicActivity
import com.transsion.tecnospot.utils.AppVersionUtil
import com.transsion.tecnospot.utils.UserUtils
import windowlayout.WindowLayoutListener
import json.JsonUtils
import util.ScreenUtils

class MineFragment: BaseMvvmDataBindingFragment<FragmentMineNewBinding, MineViewModel>(), WindowLayoutListener {
	/**
	 * Replaced by initAdapter on every layout pass; observers read this property when they fire,
	 * so they always feed the current instance rather than the one present at observe time.
	 */
	private var topAdapter: TopConfigAdapter? = null
	private var bottomAdapter: BottomConfigAdapter? = null
	private var banner: MineActivityBannerAdapter? = null
	private var signInDialog: UserInfoDialog? = null

	/**
	 * The module-name strings are matched exactly against HomeConfigureBean.moduleName in
	 * setListeners, so a name that differs in case or spacing triggers nothing.
	 */
	companion object {
		const val MODE_DEFAULT = 0
		const val MODE_ALTERNATE = 1
		const val PERSONAL_PROFILE_MODULE = "Personal Profile"
		const val SIGN_MODULE = "Sign"
		const val POINTS_MODULE = "t points"
		const val WARRANTY_MODULE = "Warranty"
		const val ACTIVITY_MODULE = "Activity"
		const val COUPON_MODULE = "Coupon"
		const val STORE_QUERY_MODULE = "Store Query"
		/**
		 * The only result code the launcher acts on; any other code, such as a cancelled pick, is
		 * dropped without an upload.
		 */
		const val CROP_RESULT_CODE = 101
	}

	override fun onBindLayout(): Int = R.layout.fragment_mine_new

	override fun onBindVariableId(): MutableList<Pair<Int, Any>> = ArrayList()

	override fun onBindViewModel(): Class<MineViewModel> = MineViewModel::class.java

	/**
	 * Registered as a property initializer because registerForActivityResult must be called before
	 * the fragment is created; registering later, inside a click handler, would throw.
	 */
	private val launcher =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
			if (result.resultCode == CROP_RESULT_CODE) {
				// A result without this extra leaves path null, so nothing is uploaded.
				val path = result.data?.getStringExtra("KEY_CROP_PICTURE_PATH")
				if (path != null) {
					viewModel.upLoadImage(path)
				}
			}
		}

	override fun initViewObservable() {
		// Each emission makes the banner visible and decides auto-scroll by size: 1 item stops it,
		// while 3 items and also an empty list start it.
		viewModel.activity.observe(viewLifecycleOwner) {
			binding?.mineBanner?.visibility = View.VISIBLE
			banner?.setData(it)
			if (it.size == 1) {
				binding?.mineBanner?.stop()
			} else {
				binding?.mineBanner?.start()
			}
		}
		viewModel.userInfo.observe(viewLifecycleOwner) {
			if (it != null) {
				// Only the first non-null user is bound in full and saved through UserUtils.
				// Every later emission refreshes just the four counters, so other fields keep
				// their first values until isLoad is reset.
				if (!viewModel.isLoad) {
					binding?.setUserInfo(it)
					viewModel.isLoad = true

					// Persists the same bean alongside its JSON form so other screens can read the
					// user without this view model.
					UserUtils.saveUserInfo(requireActivity(), it, JsonUtils.toJson(it), false)
				} else {
					binding?.tvFollowNum?.text = it.followNumToString
					binding?.tvFansNum?.text = it.fansNumToString
					binding?.tvThreadNum?.text = it.threadNumToString
					binding?.tvFavoriteNum?.text = it.favoriteNumToString
				}
			}
		}
		viewModel.topTask.observe(viewLifecycleOwner) { topAdapter?.setItems(it) }
		// A null list is skipped, so the bottom adapter keeps its previous items.
		viewModel.bottomTask.observe(viewLifecycleOwner) {
			it?.let { it1 -> bottomAdapter?.setItems(it1) }
		}
		// A null URL or a fragment with no activity leaves the current background untouched;
		// otherwise Glide loads the URL into ivBackground.
		viewModel.backgroundImage.observe(viewLifecycleOwner) { url ->
			if (url != null) {
				val context = activity
				if (context != null) {
					Glide.with(context).load(url).into(binding?.ivBackground!!)
				}
			}
		}
	}

	override fun initView(mView: View) {
		val activity = this.activity

		if (activity != null) {
			// Logged-out users get the placeholder profile before adapters are built; with no
			// activity attached, neither the reset nor the layout setup runs.
			if (!viewModel.isLogin(activity))
				resetUserInfo()

			onWindowLayoutInfoAccept(ScreenUtils.isLargeScreen())
		}
	}

	override fun initData() {
	}

	override fun onResume() {
		super.onResume()
	}

	/**
	 * Posted to the main looper so the placeholders are applied after the current message
	 * finishes; counters show "-" rather than 0 to mark that no user is loaded.
	 */
	private fun resetUserInfo() {
		handler.post {
			binding?.ivAvatar?.setBackgroundResource(R.mipmap.ic_user_default_round)
			binding?.ivAvatar?.setImageResource(R.mipmap.ic_user_default_round)
			binding?.ivBackground?.setImageResource(R.mipmap.icon_minefragment_bg)
			binding?.tvName?.setText(R.string.login_title)
			binding?.tvSignature?.text = ""
			binding?.tvFollowNum?.text = "-"
			binding?.tvFansNum?.text = "-"
			binding?.tvThreadNum?.text = "-"
			binding?.tvFavoriteNum?.text = "-"
		}
	}

	private fun openActivity(context: Context) {
		val intent = Intent(context, ActivityListActivity::class.java)
		startActivity(intent)
	}

	private fun openCoupon(context: Context) {
		startActivity(Intent(context, WebViewActivity::class.java)
			.putExtra("web_view_url", ApiConfig.couponLandingUrl))
	}

	/**
	 * Each call builds a new dialog and overwrites signInDialog; the dialog starts from
	 * viewModel.user, and its callback writes the edited user back to the same field.
	 */
	private fun openSign(context: Context) {
		signInDialog = UserInfoDialog(context).also {
			it.setCallback { userInfo ->
				viewModel.user = userInfo
			}
		}
		signInDialog?.setUserInfo(viewModel.user)
		signInDialog?.show()
	}

	private fun openStoreQuery(context: Context) {

		// TextUtils.equals copes with a null site, so a missing value falls through to the
		// non-"in" page.
		val currentSiteNew = CacheUtils.getInstance(context).getString("current_site_new")

		val target = if (TextUtils.equals(currentSiteNew, "in")) {
			"https://in.shop.example/stores/?isApp=1"
		} else {
			"https://www.shop.example/stores/?isApp=1#/"
		}
		// Stored on the view model, then read back for the intent extra, so both hold the same
		// URL.
		viewModel.storeUrl = target

		val intent = Intent(context, WebViewStoryQueryActivity::class.java)
		intent.putExtra("web_view_url", viewModel.storeUrl)
		startActivity(intent)
	}

	private fun openWarranty(context: Context) {
		val currentSiteNew = CacheUtils.getInstance(context).getString("current_site_new")
		// Site selection: null, empty or "us" give the global page; "in" uses its own host; any
		// other code, say "fr", is placed in the path on the main host.
		val target: String = if (TextUtils.isEmpty(currentSiteNew) || currentSiteNew == "us") {
			"https://service.example/global/service/service-list.html"
		} else if (currentSiteNew == "in") {
			"https://in-service.example/$currentSiteNew/service/service-list.html"
		} else {
			"https://service.example/$currentSiteNew/service/service-list.html"
		}
		viewModel.electronic = target

		val intent = Intent(context, WebViewActivity::class.java)
		intent.putExtra("web_view_url", viewModel.electronic)
		startActivity(intent)
	}

	// Compares the installed version code with the latest known one to toggle the update hint
	private fun showUpDataPoint() {
		val context = this.activity

		if (context != null) {
			val localPoint = AppVersionUtil.getVersionCode()
			val lastPoint = UserUtils.getLatestVersion(context)
			// Example: installed code 40 and latest 42 show the hint only while
			// isSettingPointShown is false; equal codes, such as 42 and 42, always hide it.
			if (localPoint < lastPoint) {
				if (!UserUtils.isSettingPointShown(context)) {
					binding?.tvUpdatePoint?.visibility = View.VISIBLE
				} else {
					binding?.tvUpdatePoint?.visibility = View.GONE
				}
			} else {
				binding?.tvUpdatePoint?.visibility = View.GONE
			}
		}
	}

	private fun pickAvatar(context: Context) {
		val intent = Intent(context, SelectMediaFileActivity::class.java)
		// Limits the selector to one picture and tags the request with this page's name.
		intent.putExtra("KEY_PICTURE_SELECT_NUMBER", 1)
		intent.putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "MineFragment")
		launcher.launch(intent)
	}

	/**
	 * Fresh adapters are filled straight from the current LiveData values, because the observers
	 * already delivered those values to the old adapters and will not fire again until the data
	 * changes.
	 */
	private fun initAdapter(isFoldScreen: Boolean) {
		binding?.rvTop?.adapter = TopConfigAdapter().also { topAdapter = it }
		binding?.rvBottom?.adapter = BottomConfigAdapter().also { bottomAdapter = it }
		val bannerAdapter = MineActivityBannerAdapter()
		banner = bannerAdapter
		binding?.mineBanner?.setAdapter(bannerAdapter)
		viewModel.topTask.value?.let { topAdapter?.setItems(it) }
		viewModel.bottomTask.value?.let { bottomAdapter?.setItems(it) }
		viewModel.activity.value?.let { bannerAdapter.setData(it) }
		// The large-screen flag picks the gallery-effect values; other screens pass 0 for both.
		if (isFoldScreen) {
			binding?.mineBanner?.setBannerGalleryEffect(120, 10)
		} else {
			binding?.mineBanner?.setBannerGalleryEffect(0, 0)
		}

	}

	private fun setListeners() {
		binding?.ivBackground?.setOnClickListener { view ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				pickAvatar(context)
			} else {
				// Runs the same pick once login completes, using the context captured at tap time.
				MyApp.getInstance()
					.doAfterLogin { pickAvatar(context) }
			}
		}

		binding?.ivSetting?.setOnClickListener { view ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				val intent = Intent(context, SettingActivity::class.java)
				startActivity(intent)
			} else {
				MyApp.getInstance()
					.doAfterLogin {
						val intent = Intent(context, SettingActivity::class.java)
						startActivity(intent)
					}
			}
		}

		binding?.ivAvatar?.setOnClickListener { view ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				val intent = Intent(context, PersonalProfileActivity::class.java)
				startActivity(intent)
			} else {
				MyApp.getInstance()
					.doAfterLogin {
						val intent = Intent(context, PersonalProfileActivity::class.java)
						startActivity(intent)
					}
			}
		}

		banner?.setOnBannerClickListener(object : OnBannerClickListener {

			override fun onClick(url: String) {
				val context = activity
				if (context != null) {
					val i = Intent(context, WebViewActivity::class.java)
					i.putExtra("web_view_url", url)
					i.putExtra("shouldFinish", false)
					startActivity(i)
				}
			}
		})

		// Follow list request: type 1 for the current user's uid and username; the fans handler
		// below uses type 0 with the same arguments.
		binding?.layoutFollow?.setOnClickListener { view ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				startActivity(
					FollowActivity.createIntent(
						context, viewModel.user?.uid!!, 1, viewModel.user?.username!!
					)
				)
			} else {
				MyApp.getInstance()
					.doAfterLogin {
						startActivity(
							FollowActivity.createIntent(
								context, viewModel.user?.uid!!, 1, viewModel.user?.username!!
							)
						)
					}
			}
		}

		binding?.layoutFans?.setOnClickListener { view ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				startActivity(
					FollowActivity.createIntent(
						context, viewModel.user?.uid!!, 0, viewModel.user?.username!!
					)
				)
			} else {
				MyApp.getInstance()
					.doAfterLogin {
						startActivity(
							FollowActivity.createIntent(
								context, viewModel.user?.uid!!, 0, viewModel.user?.username!!
							)
						)
					}
			}
		}

		binding?.layoutTopic?.setOnClickListener { view ->
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				startActivity(Intent(activity, MyTopicActivity::class.java))
			} else {
				MyApp.getInstance()
					.doAfterLogin {
						startActivity(Intent(activity, MyTopicActivity::class.java))
					}
			}
		}

		binding?.layoutFavorite?.setOnClickListener { view ->
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				startActivity(Intent(activity, MyFavoritesActivity::class.java))
			} else {
				MyApp.getInstance()
					.doAfterLogin {
						startActivity(Intent(activity, MyFavoritesActivity::class.java))
					}
			}
		}

		binding?.tvName?.setOnClickListener {
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnClickListener
			if (viewModel.isLogin(context)) {
				val intent = Intent(context, PersonalProfileActivity::class.java)
				startActivity(intent)
			} else {
				// When logged out, the tap only starts the login flow; the empty callback means no
				// profile screen opens afterwards.
				MyApp.getInstance()
					.doAfterLogin { }
			}
		}


		//底部的
		bottomAdapter?.setOnConfigureClickListener { item: HomeConfigureBean, _: Int ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnConfigureClickListener
			if (viewModel.isLogin(context)) {
				// Bottom entries cover store query, activity list, warranty and coupon; any other
				// module name does nothing in either branch.
				when (item.moduleName) {
					STORE_QUERY_MODULE -> openStoreQuery(context)
					ACTIVITY_MODULE -> openActivity(context)
					WARRANTY_MODULE -> openWarranty(context)
					COUPON_MODULE -> openCoupon(context)
				}
			} else {
				MyApp.getInstance().doAfterLogin {
					when (item.moduleName) {
						STORE_QUERY_MODULE -> openStoreQuery(context)
						ACTIVITY_MODULE -> openActivity(context)
						WARRANTY_MODULE -> openWarranty(context)
						COUPON_MODULE -> openCoupon(context)
					}
				}
			}
		}


		topAdapter?.setOnConfigureClickListener { item: HomeConfigureBean, _: Int ->
			@Suppress("DEPRECATION")
			val context = activity ?: return@setOnConfigureClickListener
			if (viewModel.isLogin(context)) {
				// Top entries cover points tasks, personal profile and sign; the logged-out branch
				// repeats the same mapping inside doAfterLogin.
				when (item.moduleName) {
					POINTS_MODULE -> {
						startActivity(
							TaskActivity.createIntent(context)
						)
					}
					PERSONAL_PROFILE_MODULE -> startActivity(
						Intent(
							context,
							PersonalProfileActivity::class.java
						)
					)
					SIGN_MODULE -> openSign(context)
				}
			} else {
				MyApp.getInstance().doAfterLogin {
					when (item.moduleName) {
						POINTS_MODULE -> {

							startActivity(
								TaskActivity.createIntent(context)
							)
						}
						PERSONAL_PROFILE_MODULE -> startActivity(
							Intent(
								context,
								PersonalProfileActivity::class.java
							)
						)
						SIGN_MODULE -> openSign(context)
					}
				}
			}
		}
	}

	/**
	 * Builds new adapters, then attaches listeners, then refreshes the update hint. setListeners
	 * must run after initAdapter, because it binds to the banner, topAdapter and bottomAdapter
	 * instances created there. New adapters are filled from the current topTask, bottomTask and
	 * activity values.
	 */
	override fun onWindowLayoutInfoAccept(isFoldScreen: Boolean) {
		initAdapter(isFoldScreen)
		setListeners()
		showUpDataPoint()
	}

	/**
	 * Created at construction, before initView, so resetUserInfo can post to it during the first
	 * setup.
	 */
	private var handler = Handler(Looper.getMainLooper())

	/**
	 * Public entry to refresh the screen: logged-in users refetch through viewModel.initData,
	 * logged-out users get placeholders, and both paths then rebuild adapters and listeners.
	 */
	fun reloadData() {
		activity?.let {
			if (viewModel.isLogin(it)) {
				viewModel.initData()
			} else {
				resetUserInfo()
			}
		}

		// Runs even when no activity is attached; showUpDataPoint and the listeners check activity
		// themselves, so this step then only rebuilds adapters.
		onWindowLayoutInfoAccept(isFoldScreen = ScreenUtils.isLargeScreen())
	}
}
