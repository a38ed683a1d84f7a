/*
 * Shows the signed-in user's profile and lets them edit its fields: avatar, nickname, real name,
 * mobile, email, address, gender, birthday and signature. A row tap goes through onClick to a text
 * dialog, a picker or another activity. Each accepted value passes through
 * editProfileFieldAndObservePointChange, which sends it to the server, and only then is the cached
 * login info in TecnoIdLoginModel updated and the screen rebound by bindUserInfo. That cached
 * login info is the state all methods share. The skipResume flag stops onResume from rebinding
 * right after the mobile activity returns.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.lifecycleScope
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.PictureBean
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.RemoteApiException
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.TimeFormatter
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.showEditTextDialog
import com.transsion.tecnospot.ui.others.OsSingleSelectDialogSimple
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.utils.ImageLoadManager
import com.zhy.http.okhttp.OkHttpUtils
import databinding.PersonalProfileBinding
import json.JsonUtils
import util.StatusBarHelper
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import logging.Logger
import network.HttpClient
import java.io.File
import kotlin.NotImplementedError
import kotlin.text.Regex

class PersonalProfileActivity : TECNOBaseActivity() {
    companion object {
        // Runs the edit behind a loading dialog and toasts the points gained by it, if any
        fun editProfileFieldAndObservePointChange(activity: TECNOBaseActivity, block: suspend () -> Unit) {
            activity.lifecycleScope.launch {
                DialogUtil.showLoadingDialogAutoDismiss(activity) {
                    runCatching {
                        // Runs inside runCatching, so if this fetch fails, block is never run.
                        val before = RemoteApi.instance.fetchUserPointChangeList(1, 1).firstOrNull()
                        block()
                        before
                    }.onSuccess { before ->
                        val after = runCatching { RemoteApi.instance.fetchUserPointChangeList(1, 1).first() }.getOrNull()
                        val text = if (after != null && after != before) {
                            activity.getString(R.string.tip_received_n_points).format(after.points)
                        } else {
                            activity.getString(R.string.success)
                        }
                        Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                    }.onFailure {
                        it.printStackTrace()
                        val text = if (it is RemoteApiException && it.message != null) {
                            it.message!!
                        } else {
                            activity.getString(R.string.unsuccessful_operation)
                        }
                        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun getTitleResId(): String = resources.getString(R.string.user_title)

    override fun getLayoutId() = R.layout.activity_personal_profile

    override fun isViewBindingActivity() = true

    private lateinit var binding: PersonalProfileBinding
    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView, false)
    }

    /**
     * Uses binding, so binding must already be assigned in onCreate. Both launchers are registered
     * here, and registerForActivityResult has to be called before the activity is started. Until
     * then the launchers stay null, and the click paths that use them do nothing.
     */
    override fun initView() {
        ImageLoadManager.getInstance()
            .load(
                this,
                TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.avatarImg ?: "",
                binding.ivUserHeader,
                R.mipmap.ic_user_default,
                R.mipmap.ic_user_default
            )
        // The picker returns a PictureBean under the key "bean". Its url is a local path, which
        // setUserHeader uploads.
        pictureLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.data != null && result.resultCode == Activity.RESULT_OK) {
                    if (result.data?.getSerializableExtra("bean") != null) {
                        val bean = result.data?.getSerializableExtra("bean") as PictureBean
                        setUserHeader(bean.url)
                    }
                }
            }
        // The mobile is saved to the cache and shown directly, without a server call from this
        // screen. An empty or missing "mobile" extra changes nothing.
        mobileLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.data != null && result.resultCode == Activity.RESULT_OK) {
                    val mobile = result.data?.getStringExtra("mobile")
                    if (!mobile.isNullOrEmpty()) {
                        TecnoIdLoginModel.instance.updateLoginInfo {
                            it?.userInfo?.mobile = mobile
                            it
                        }
                        binding.tvUserMobile.text = mobile
                    }
                }
            }
    }

    /**
     * Does nothing when there is no logged-in user info. The birthday and gender rows skip the
     * isEditLocked check; all other rows check it. Rows map to dialog types: name 0, real name 1,
     * email 3, address 4, signature 5.
     */
    fun onClick(view: View) {
        TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.let { info ->
            when (view.id) {
                R.id.ll_user_header -> if (!isEditLocked()) {
                    openPictureSelector()
                }

                R.id.ll_user_name -> if (!isEditLocked()) {
                    showEditSingleTextInfoDialog(0)
                }

                R.id.ll_user_realname -> if (!isEditLocked()) {
                    showEditSingleTextInfoDialog(1)
                }

                R.id.ll_user_mobile -> if (!isEditLocked()) {
                    mobileLauncher?.let {
                        // Makes the onResume that follows the return from ModifyPhoneActivity skip
                        // bindUserInfo. The result callback has already written the new mobile by
                        // then.
                        skipResume = true
                        val intent = Intent(this, ModifyPhoneActivity::class.java)
                        intent.putExtra("phone", info.mobile)
                        intent.putExtra("mobileCc", info.mobileCc)
                        it.launch(intent)
                    }
                }

                R.id.ll_user_email -> if (!isEditLocked()) {
                    showEditSingleTextInfoDialog(3)
                }

                R.id.ll_user_address -> if (!isEditLocked()) {
                    showEditSingleTextInfoDialog(4)
                }

                R.id.ll_user_gender -> ComposeDialogFragment.showDialogFragment(supportFragmentManager, composableContent = {
                    val controller = LocalNavigatorController.current
                    val configuration = LocalConfiguration.current
                    val genderTexts by remember(configuration) {
                        mutableStateOf(
                            listOf(
                                getString(R.string.user_gender_male),
                                getString(R.string.user_gender_female),
                            )
                        )
                    }
                    // Stored gender is 1-based, 0 means not set
                    val selectedIndex = TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.gender?.let { v ->
                        if (v == 0) null else v - 1
                    }
                    OsSingleSelectDialogSimple(
                        null,
                        { 2 },
                        { index: Int -> genderTexts[index] },
                        selectedIndex,
                        { index: Int? ->
                            if (index != null) {
                                // Converts the 0-based list index to the stored 1-based code:
                                // index 0 becomes 1 (male) and index 1 becomes 2 (female). The
                                // dialog closes only after the edit succeeds, because
                                // controller.pop() runs inside the block.
                                val gender = index + 1
                                editProfileFieldAndObservePointChange(this@PersonalProfileActivity) {
                                    RemoteApi.instance.editPersonalProfile("gender", gender)
                                    TecnoIdLoginModel.instance.updateLoginInfo { login ->
                                        if (login != null) {
                                            info.gender = gender
                                        }
                                        login
                                    }
                                    bindUserInfo()
                                    controller.pop()
                                }
                            }
                        },
                    )
                })

                R.id.ll_user_birthday -> {
                    // The picker opens only while no birthday is set (null or 0). Once one is
                    // saved, tapping the row does nothing, which matches the set-once warning in
                    // showBirthdayPicker.
                    val birthday = info.birthday
                    if (birthday == null || birthday == 0L) {
                        showBirthdayPicker(this, birthday) {
                            if (it != null) {
                                editProfileFieldAndObservePointChange(this) {
                                    RemoteApi.instance.editPersonalProfile("birthday", it)
                                    TecnoIdLoginModel.instance.updateLoginInfo { login ->
                                        if (login != null) {
                                            info.birthday = it
                                        }
                                        login
                                    }
                                    bindUserInfo()
                                }
                            }
                        }
                    }
                }

                R.id.ll_user_signature -> if (!isEditLocked()) {
                    showEditSingleTextInfoDialog(5)
                }

                else -> {}
            }
        }
    }

    /**
     * Set only by the mobile row before launching ModifyPhoneActivity, and cleared on every
     * onResume, so it suppresses exactly one rebind.
     */
    private var skipResume = false

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the back icon again so it matches the new configuration.
        setBackIcon(R.mipmap.icon_back_common)
    }

    override fun initData() {

    }

    /**
     * Inflates the binding and installs it as the content view before the inset and click setup,
     * since both look views up in it. Insets pad the top bar on left, top and right, and the
     * scroll view on left, right and bottom. Every profile row sends its clicks to onClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PersonalProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewBindingInit()
        StatusBarHelper.applyInsetsPadding(findViewById<View>(R.id.rl_top)!!, true, true, true, false)
        StatusBarHelper.applyInsetsPadding(binding.scrollview, true, false, true, true)

        listOf(
            R.id.ll_user_header, R.id.ll_user_name, R.id.ll_user_realname, R.id.ll_user_mobile,
            R.id.ll_user_email, R.id.ll_user_address, R.id.ll_user_gender, R.id.ll_user_birthday,
            R.id.ll_user_signature
        ).forEach { viewId ->
            findViewById<View>(viewId)!!.setOnClickListener { view ->
                onClick(view)
            }
        }
        isFromChatGdp = intent.getBooleanExtra("isFromChatGdp", false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any OkHttpUtils requests still tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds on every resume, except the single one flagged by skipResume.
        if (!skipResume) {
            bindUserInfo()
        }
        skipResume = false
    }

    /**
     * Real name, mobile, email and address are written only when they are non-empty, so an empty
     * value leaves the text the view already shows. Nickname and signature are always overwritten.
     * Any exception while binding is printed and swallowed, which leaves the views partly filled.
     */
    private fun bindUserInfo() {
        try {
            val info = TecnoIdLoginModel.instance.loggedInInfo?.userInfo ?: return
            binding.tvUserNickname.text = info.userName
            if (!TextUtils.isEmpty(info.realName)) {
                binding.tvUserRealname.text = info.realName
            }
            if (!TextUtils.isEmpty(info.mobile)) {
                binding.tvUserMobile.text = info.mobile
            }
            Logger.debug("=tvUserMobile=" + info.mobile)
            if (!TextUtils.isEmpty(info.email)) {
                binding.tvUserEmail.text = info.email
            }
            if (!TextUtils.isEmpty(info.livingCity)) {
                binding.tvUserAddress.text = info.livingCity
            }
            // Codes other than 1 and 2, including 0 for not set, show an empty gender.
            val genderText: CharSequence = when (info.gender) {
                1 -> getString(R.string.user_gender_male)
                2 -> getString(R.string.user_gender_female)
                else -> ""
            }
            binding.tvUserGender.text = genderText.trim { it <= ' ' }.toString()
            binding.tvUserSignature.text = info.signature
            // Creation time is stored in seconds
            binding.tvUserRegisterTime.text =
                TimeFormatter.formatTime(this, (info.regDate ?: 0L) * 1000, dateOnly = null, withTime = false)
            val birthday = info.birthday
            // The birthday is already in milliseconds, the same unit the picker's timestamps use.
            // A value of 0 means not set, so the field is left as it was.
            if (birthday != null && birthday != 0L) {
                binding.tvUserBirthday.text =
                    TimeFormatter.formatTime(this, birthday, dateOnly = true, withTime = false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always returns false, so every row guarded by it can be edited.
     */
    fun isEditLocked(): Boolean {
        return false
    }

    private var pictureLauncher: ActivityResultLauncher<Intent>? = null
    private var mobileLauncher: ActivityResultLauncher<Intent>? = null
    private var isFromChatGdp = false

    /**
     * Asks the media selector for a single picture. The result comes back through
     * pictureLauncher's callback in initView.
     */
    fun openPictureSelector() {
        pictureLauncher?.let {
            val intent = Intent(this, SelectMediaFileActivity::class.java).apply {
                putExtra("KEY_PICTURE_SELECT_NUMBER", 1)
                putExtra("KEY_MEDIA_FILE_SELECT_FROM_PAGE", "PersonalProfileActivity")
            }
            it.launch(intent)
        }
    }

    /**
     * Calls onResult exactly once: with null when the picker is cancelled, the date is in the
     * future, or the confirmation is declined; with the timestamp only when the confirmation
     * result is exactly true. The picker's upper bound is set to the current time.
     */
    fun showBirthdayPicker(context: Context, birthday: Long?, onResult: (Long?) -> Unit) {
        DialogUtil.showDatePickerDialog(
            context,
            false,
            birthday,
            DateTimeSelectorState.defaultRange().copy(second = System.currentTimeMillis())
        ) { ts ->
            if (ts == null) {
                onResult(null)
                return@showDatePickerDialog
            }
            // A second check on top of the picker's range. It rejects a timestamp later than now
            // with a toast.
            if (ts > System.currentTimeMillis()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.tip_invalid_birthday_date),
                    Toast.LENGTH_SHORT
                ).show()
                onResult(null)
                return@showDatePickerDialog
            }
            println("!!ts: $ts")
            DialogUtil.showConfirmDialog(
                supportFragmentManager,
                null,
                getString(R.string.warning_allowed_modify_birthday_only_once),
                getString(R.string.confirm),
                null,
                OsButtonColor.Highlight,
            ) { confirmed ->
                if (confirmed == true) {
                    onResult(ts)
                } else {
                    onResult(null)
                }
            }
        }
    }

    /**
     * Turns the callback-based upload into a suspend step with a CompletableDeferred, so the
     * helper can wait for it and report the result. An upload error completes the deferred with a
     * plain Exception, so the toast shows the generic failure text. A response code other than 0
     * throws RemoteApiException, so the server's message is shown instead.
     */
    fun setUserHeader(path: String) {
        editProfileFieldAndObservePointChange(this) {
            val file = File(path)
            val deferred = CompletableDeferred<String>()
            val map = HttpClient.buildParams("member", "uploadAvatarImage")
            val reqData = HttpClient.buildUrl("member", "uploadAvatarImage")
            HttpClient().uploadWithProgress(reqData, map, "file", file, this@PersonalProfileActivity,
                object : HttpClient.UploadCallback {
                    override fun onSuccess(json: String) {
                        deferred.complete(json)
                    }

                    override fun onError(message: String) {
                        deferred.completeExceptionally(Exception(message))
                    }

                    override fun onProgress(progress: Float) {

                    }
                })
            val response = JsonUtils.fromJson(deferred.await(), BaseBean::class.java) as BaseBean
            // On code 0, data holds the new avatar URL. It is shown at once and cached in the
            // login info.
            if (response.code == 0) {
                ImageLoadManager.getInstance().load(this@PersonalProfileActivity, response.data,
                    binding.ivUserHeader, R.mipmap.ic_user_default, R.mipmap.ic_user_default)
                TecnoIdLoginModel.instance.updateLoginInfo {
                    it?.userInfo?.avatarImg = response.data
                    it
                }
            } else {
                throw RemoteApiException(response.code, response.message)
            }
        }
    }

    /**
     * Replaces each run of line breaks with one, so "a\n\n\nb" becomes "a\nb".
     */
    private fun String.collapseNewlines(): String = Regex("\\n+").replace(this, "\n")

    /**
     * Builds the dialog's title, current value, remark, hint and line mode from infoType. onClick
     * only passes 0, 1, 3, 4 and 5; types 2 and 6 throw NotImplementedError while reading the
     * current value, before any dialog is shown. Only the signature (5) uses multi-line input.
     */
    fun showEditSingleTextInfoDialog(infoType: Int) {
        val user = TecnoIdLoginModel.instance.loggedInInfo?.userInfo ?: return

        val title : String = when (infoType) {
            0 -> getString(R.string.user_nickname)
            1 -> getString(R.string.user_realname)
            2 -> getString(R.string.user_phone)
            3 -> getString(R.string.user_email)
            4 -> getString(R.string.user_address)
            5 -> getString(R.string.user_sinature)
            6 -> getString(R.string.user_phone)
            else -> throw NotImplementedError()
        }

        // Throws for 2, 6 and unknown types. This is the step that stops those types from reaching
        // the dialog.
        val content : String? = when (infoType) {
            0 -> user.userName
            1 -> user.realName
            2 -> throw NotImplementedError()
            3 -> user.email
            4 -> user.livingCity
            5 -> user.signature
            6 -> throw NotImplementedError()
            else -> throw NotImplementedError()
        }

        val message : String = when (infoType) {
            // The two nickname remark lines are joined with a newline. collapseNewlines then
            // merges any extra breaks, including those inside the strings themselves.
            0 -> getString(R.string.modify_nickname_remark_nick_name_01) + "\n" + getString(
                R.string.modify_nickname_remark_nick_name_02)

            1 -> getString(R.string.modify_nickname_remark_real_name)
            2 -> ""
            3 -> ""
            4 -> ""
            5 -> getString(R.string.modify_nickname_remark_sign)
            else -> ""
        }.collapseNewlines()

        val hint : String = when (infoType) {
            0 -> getString(R.string.modify_nickname_hint)
            1 -> getString(R.string.modify_realname_hint)
            2 -> ""
            3 -> getString(R.string.modify_email_hint)
            4 -> getString(R.string.modify_address_hint)
            5 -> getString(R.string.modify_signature_hint)
            else -> ""
        }

        val multiline: Boolean = when (infoType) {
            0 -> false
            1 -> false
            2 -> false
            3 -> false
            4 -> false
            5 -> true
            6 -> false
            else -> throw NotImplementedError()
        }

        val confirm = getString(R.string.confirm)
        val cancel = getString(R.string.cancel)
        DialogUtil.showEditTextDialog(
            supportFragmentManager,
            title,
            message,
            content,
            multiline,
            hint,
            confirm,
            cancel,
        ) { newValue ->
            if (!newValue.isNullOrEmpty()) {
                editProfileFieldAndObservePointChange(this) {
                    // Maps the dialog type to the server field name, and editPersonalProfile sends
                    // the value under that key. The cache is updated only after the request
                    // returns without throwing.
                    val key = when (infoType) {
                        0 -> "username"
                        1 -> "realName"
                        2, 6 -> "phone"
                        3 -> "email"
                        4 -> "livingCity"
                        5 -> "signature"
                        else -> throw NotImplementedError()
                    }
                    RemoteApi.instance.editPersonalProfile(key, newValue)
                    TecnoIdLoginModel.instance.updateLoginInfo { login ->
                        if (login != null) {
                            val info = login.userInfo
                            when (infoType) {
                                // The cached value has characters at or below space trimmed from
                                // both ends, so "  Bob " is stored as "Bob". The mobile branch
                                // stores the value as typed.
                                0 -> info.userName = newValue.trim { it <= ' ' }
                                1 -> info.realName = newValue.trim { it <= ' ' }
                                2, 6 -> info.mobile = newValue
                                3 -> info.email = newValue.trim { it <= ' ' }
                                4 -> info.livingCity = newValue.trim { it <= ' ' }
                                5 -> info.signature = newValue.trim { it <= ' ' }
                            }
                        }
                        login
                    }
                    bindUserInfo()
                }
            }
        }
    }
}
