/*
 * Lets the signed-in user edit one profile field, picked by the integer "type" extra: 0 nickname,
 * 1 real name, 2 phone with captcha, 3 email, 4 living city, 5 signature, and any other value a
 * numeric phone entry in the main text box. initData shapes the form for that type, onClick routes
 * the confirm, nation picker and send-code buttons, checkForm validates the entry, and doModify
 * submits it and updates the cached login info before finishing. Phone editing adds a country
 * picker returned through onActivityResult and a captcha request whose success starts a resend
 * countdown driven by MessageHandler.
 */
package com.transsion.tecnospot.activity.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean
import com.transsion.tecnospot.utils.LoadingDialog
import com.transsion.tecnospot.utils.PhoneMasker
import com.transsion.tecnospot.utils.UserUtils
import json.JsonUtils
import util.StatusBarHelper
import common.ToastUtils
import logging.Logger
import databinding.ActivityModifyUserInfoBinding
import network.HttpClient
import java.lang.ref.WeakReference

class ModifyUserInfoActivity : TECNOBaseActivity() {

    private val tag = "ModifyUserInfoActivity"

    /**
     * Created in initView and cleared in onDestroy; sendCaptcha and the countdown post through it,
     * and the safe call there stops posting once the screen is destroyed.
     */
    private var handler: MessageHandler? = null

    private lateinit var binding: ActivityModifyUserInfoBinding

    override fun isViewBindingActivity() = true

    override fun getLayoutId() = R.layout.activity_modify_user_info

    /**
     * The caller must pass a "title" extra; without it the non-null assertion throws.
     */
    override fun getTitleResId(): String = intent.getStringExtra("title")!!

    /**
     * Fills in a default nation so a captcha can be sent before the user opens the nation picker,
     * loads the current user (a signed-in user is required, or the assertion throws), then
     * prefills and shows the widgets that match the type.
     */
    override fun initData() {
        this.selectedNation = GroupMemberBean()
        this.selectedNation.setPreg("^(\\+?0?86\\-?)?1[345789]\\d{9}$")
        this.selectedNation.local = "CN"
        this.selectedNation.phone = "86"
        this.selectedNation.name = "China"
        userInfo = UserUtils.getCurrentUser(this)!!
        type = intent.getIntExtra("type", 0)
        Logger.debug("type:$type")

        try {
            when (this.type) {
                0 -> {
                    binding.prefixText.visibility = View.VISIBLE
                    binding.remarkText.visibility = View.VISIBLE
                    binding.prefixText.text = resources.getString(R.string.modify_nickname_preface)+" "+ userInfo.username
                    // trimIndent strips the shared leading indentation, so the two remark strings
                    // end up on their own lines separated by one blank line.
                    binding.remarkText.text = """
                    ${resources.getString(R.string.modify_nickname_remark_nick_name_01)}
                    
                    ${resources.getString(R.string.modify_nickname_remark_nick_name_02)}
                    """.trimIndent()
                    binding.inputEditText.hint = resources.getString(R.string.modify_nickname_hint)
                    binding.inputEditText.setText(userInfo.username)

                }
                1 -> {
                    binding.remarkText.visibility = View.VISIBLE
                    // Splits the resource on newlines, drops trailing empty pieces and keeps only
                    // the first line, so later lines of the remark are not shown.
                    binding.remarkText.text =
                        resources.getString(R.string.modify_nickname_remark_real_name).split("\\n".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    binding.inputEditText.hint = resources.getString(R.string.modify_realname_hint)
                    binding.inputEditText.setText(userInfo.realName)
                }
                2 -> {
                    // The phone type hides the generic text box and uses the nation row with the
                    // separate phone and captcha fields; the preface shows the current number only
                    // in its masked form.
                    binding.nationRow.visibility = View.VISIBLE
                    binding.inputEditText.visibility = View.GONE
                    binding.prefixText.visibility = View.VISIBLE
                    binding.remarkText.visibility = View.VISIBLE
                    binding.remarkText.text = resources.getString(R.string.modify_nickname_remark_phone)
                    binding.prefixText.text =
                        resources.getString(R.string.modify_phone_preface) +" "+PhoneMasker.mask(userInfo.mobile)
                    binding.phoneEditText.setText(userInfo.mobile)
                }

                3 -> {
                    binding.inputEditText.hint = resources.getString(R.string.modify_email_hint)
                    binding.inputEditText.setText(userInfo.email)
                }

                4 -> {
                    binding.inputEditText.hint = resources.getString(R.string.modify_address_hint)
                    binding.inputEditText.setText(userInfo.livingCity)
                }

                5 -> {
                    binding.remarkText.visibility = View.VISIBLE
                    binding.remarkText.text =
                        resources.getString(R.string.modify_nickname_remark_sign).split("\\n".toRegex())
                            .dropLastWhile { it.isEmpty() }.toTypedArray()[0]
                    binding.inputEditText.hint = resources.getString(R.string.modify_signature_hint)
                    binding.inputEditText.setText(userInfo.signature)
                }

                else -> {
                    // Covers type 6 and any other unknown value: the phone number is edited in the
                    // generic box with a numeric keyboard and no captcha.
                    binding.remarkText.visibility = View.VISIBLE
                    binding.remarkText.text = resources.getString(R.string.modify_nickname_remark_phone)
                    binding.inputEditText.setText(userInfo.mobile)
                    binding.inputEditText.inputType = InputType.TYPE_CLASS_NUMBER
                }
            }
        } catch (ex: Exception) {
            // Any failure while filling the form is only printed, leaving the screen partly set up
            // rather than closing it.
            ex.printStackTrace()
        }
    }

    override fun initStatusBar() {
        val rootView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this@ModifyUserInfoActivity, rootView)
    }


    override fun initView() {
        this.handler = MessageHandler(this)
        binding.inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //抑制特殊字符输入
                if (type == 6) {
                    val currentText =
                        binding.inputEditText.text.toString().trim { it <= ' ' }
                    if (hasInvalidChar(currentText)) {
                        //发现特殊字符，撤销本次输入，调用setText相当于撤销输入的特殊字符
                        binding.inputEditText.setText(trimmedText)
                        return
                    }
                    // Remembers the latest accepted text so a later invalid keystroke can be
                    // undone.
                    trimmedText =
                        binding.inputEditText.text.toString().trim { it <= ' ' }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the one used when opening NationActivity; the chosen nation arrives
        // as a serializable "info" extra and is shown as the region code followed by "+" and its
        // dial code.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            this.selectedNation = data!!.getSerializableExtra("info") as GroupMemberBean
            binding.nationText.text =
                selectedNation.local + "+" + selectedNation.phone
        }
    }


    var type = 0

    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_comfirm -> if (checkForm()) {
                doModify()
            }

            // Opens the nation list with request code 100, which onActivityResult matches.
            R.id.tv_nation2 -> startActivityForResult(
                Intent(this@ModifyUserInfoActivity, NationActivity::class.java), 100
            )

            // A captcha is requested only when the phone box is not blank; otherwise the phone
            // error label appears.
            R.id.tv_send -> {
                val mobile =
                    binding.phoneEditText.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(mobile)) {
                    binding.phoneError.visibility = View.VISIBLE
                } else {
                    sendCaptcha()
                }
            }

        }
    }

    /**
     * Holds the activity only weakly, so a delayed countdown message still queued does not keep a
     * finished screen alive.
     */
    internal class MessageHandler(activity: ModifyUserInfoActivity) :
        Handler() {
        private val activityRef: WeakReference<ModifyUserInfoActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = activityRef.get()
            activity?.let {
                // Message 1 is one countdown tick. Starting from 61, the first tick shows "(60)"
                // and re-posts itself after 1000 ms; after the tick that reaches 0 the button text
                // and enabled state are restored and the counter goes back to 61 for the next
                // request.
                if (msg.what == 1) {
                    it.countdown -= 1
                    it.binding.sendCodeButton.text =
                        (it.resources.getString(R.string.login_resend) + "(" + it.countdown + ")")
                    it.binding.sendCodeButton.isEnabled = false
                    if (it.countdown > 0) {
                        it.handler!!.sendEmptyMessageDelayed(1, 1000)
                    } else {
                        it.binding.sendCodeButton.text =
                            it.resources.getString(R.string.login_send)
                        it.binding.sendCodeButton.isEnabled = true
                        it.countdown = 61
                    }
                }

            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyUserInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.viewBindingInit()
        // Pads the root view only at the top and bottom by the system insets.
        StatusBarHelper.applyInsetsPadding(binding.rootView, left = false, top = true, right = false, bottom = true)

        // Setup click listeners
        listOf(R.id.tv_nation2, R.id.tv_send, R.id.tv_comfirm).forEach { id ->
            findViewById<View>(id)?.setOnClickListener { view ->
                onClick(view)
            }
        }
        currentActivity = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending countdown ticks so they do not run after the screen is gone.
        this.handler?.removeCallbacksAndMessages(null)
        this.handler = null
    }


    /**
     * Returns whether the entry may be submitted, showing an error for the current type when not.
     * Lengths are counted after trimming characters up to and including the space.
     */
    fun checkForm(): Boolean {
        Logger.debug("checkForm:$type")
        val trim = binding.inputEditText.text.toString().trim { it <= ' ' }

        if (type == 0) {
            // A nickname must be 3 to 30 characters; on failure the remark text turns red instead
            // of showing a toast.
            if (trim.length >= 3 && trim.length <= 30) {
                return true
            } else {
                binding.remarkText.setTextColor(resources.getColor(R.color.ems_red))
                return false
            }
        }

        // Real name, living city and signature must be non-empty and free of invalid characters;
        // real name is also limited to 3 to 50 characters, so "Al" fails and "Ali" passes.
        if (type == 1
            || type == 5
            || type == 4
        ) {

            if (TextUtils.isEmpty(trim)) {
                ToastUtils.showError(this, resources.getString(R.string.modify_hint))
                return false
            }

            if (type == 1 &&
                (trim.length < 3 || trim.length > 50)
            ) {
                ToastUtils.showError(this, resources.getString(R.string.modify_hint))
                return false
            }

            if (TextUtils.isEmpty(trim) || !hasInvalidChar(trim)) {
                return true
            } else {
                ToastUtils.showError(this, getString(R.string.emoticons_error_notice))
                return false
            }
        }

        // The phone type ignores the generic box and checks the phone and captcha fields instead.
        if (type == 2) {
            return checkPhoneForm()
        }

        // Email only gets the invalid-character check here; empty input is accepted at this step.
        if (type == 3) {

            if ((TextUtils.isEmpty(trim) ||
                        !hasInvalidChar(trim))
            ) {
                return true
            } else {
                ToastUtils.showError(this, getString(R.string.emoticons_error_notice))
                return false
            }

        }

        if (type == 6) {

            if ((TextUtils.isEmpty(trim))) {
                ToastUtils.showError(this, getString(R.string.login_phone_error))
                return false
            } else{
                return true
            }

        }
        // Any other type is accepted without checks.
        return true

    }

    private lateinit var selectedNation: GroupMemberBean

    /**
     * Seconds left before another captcha may be requested; 61 means the countdown is idle.
     */
    private var countdown = 61

    /**
     * Hides both error labels first so only the current problem stays visible, then requires a
     * phone number and then a captcha, stopping at the first empty one.
     */
    fun checkPhoneForm(): Boolean {
        binding.phoneError.visibility = View.INVISIBLE
        binding.captchaError.visibility = View.INVISIBLE
        val mobile =
            binding.phoneEditText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(mobile)) {
            binding.phoneError.visibility = View.VISIBLE
            return false
        }
        val captcha =
            binding.captchaEditText.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(captcha)) {
            binding.captchaError.visibility = View.VISIBLE
            return false
        }
        return true
    }

    private lateinit var currentActivity: Activity

    /**
     * Last text in the type 6 box that passed the character check, used to undo a rejected
     * keystroke.
     */
    private var trimmedText: String = ""

    //输入的时候抑制四字节、Unicode转义序列、表情符号输入
    fun hasInvalidChar(text: String): Boolean {
        val length = text.length
        for (i in 0 until length) {
            if (!isValidChar(text[i])) {
                return true
            }
        }
        return false
    }

    private lateinit var userInfo: UserInfo

    /**
     * Every type, email and city included, needs at least 3 characters after trimming, taken from
     * the phone box for type 2 and from the generic box otherwise. The type then picks the server
     * field name, and types 2 and 6 both map to "phone".
     */
    fun doModify() {
        val trim = (if (type == 2) binding.phoneEditText else binding.inputEditText)
            .text.toString().trim { it <= ' ' }
        if (trim.length < 3) {
            ToastUtils.showError(
                this@ModifyUserInfoActivity,
                getString(R.string.insufficient_characters)
            )
            return
        }
        val field = when (type) {
            0 -> "username"
            1 -> "realName"
            2, 6 -> "phone"
            3 -> "email"
            4 -> "livingCity"
            else -> "signature"
        }
        // The block sends the edit to the server, updates the matching field in the cached login
        // info from the current text, and closes the screen.
        PersonalProfileActivity.editProfileFieldAndObservePointChange(this@ModifyUserInfoActivity) {
            val remoteApi = RemoteApi.getInstance()
            remoteApi.editPersonalProfile(field, trim)
            val userLoginModel = TecnoIdLoginModel.instance
            // The update block receives the login info, changes it only when it is not null, and
            // returns it; for types 2 and 6 the mobile is stored as typed, without trimming.
            userLoginModel.updateLoginInfo {
                if (it != null) {
                    val userInfo = it.userInfo
                    if (type == 0) {
                        userInfo.userName =
                            binding.inputEditText.text.toString().trim { it <= ' ' }
                    } else if (type == 1) {
                        userInfo.realName =
                            binding.inputEditText.text.toString().trim { it <= ' ' }
                    } else if (type == 2
                        || type == 6
                    ) {
                        userInfo.mobile = (if (type == 2) binding.phoneEditText else binding.inputEditText)
                            .text.toString()
                    } else if (type == 3) {
                        userInfo.email =
                            binding.inputEditText.text.toString().trim { it <= ' ' }
                    } else if (type == 4) {
                        userInfo.livingCity =
                            binding.inputEditText.text.toString().trim { it <= ' ' }
                    } else {
                        userInfo.signature =
                            binding.inputEditText.text.toString().trim { it <= ' ' }
                    }
                }
                it
            }
            finish()
        }
    }

    /**
     * Shows a loading dialog, then posts the trimmed phone number with the selected nation's dial
     * code as "cc" and a fixed request "type" of 3. The dialog is dismissed on both failure and
     * success.
     */
    fun sendCaptcha() {
        LoadingDialog.show(this)
        val params = HttpClient.buildParams("authorization", "captchaPhone")
        val url = HttpClient.buildUrl("authorization", "captchaPhone")
        params["phone"] = binding.phoneEditText.text.toString()
            .trim { it <= ' ' }
        params["type"] = "3"
        params["cc"] = selectedNation.phone
        HttpClient().post(url, params, object : HttpClient.HttpCallback {
            override fun onFailure(errorMsg: String) {
                LoadingDialog.dismiss(this@ModifyUserInfoActivity)
                ToastUtils.showError(this@ModifyUserInfoActivity, errorMsg)
            }

            override fun onSuccess(responseData: String) {
                LoadingDialog.dismiss(this@ModifyUserInfoActivity)
                val baseBean =
                    JsonUtils.fromJson(responseData, BaseBean::class.java)
                // Only a response code of 0 counts as success; it shows the server's message and
                // starts the countdown with the first tick. Any other code shows the server
                // message as an error and leaves the button enabled.
                if (baseBean.code == 0) {
                    ToastUtils.showSuccess(
                        this@ModifyUserInfoActivity,
                        baseBean.message
                    )
                    handler?.sendEmptyMessage(1)
                } else {
                    ToastUtils.showError(
                        this@ModifyUserInfoActivity,
                        baseBean.message
                    )
                }
            }
        })
    }

    /**
     * Accepts NUL, tab, newline and carriage return, then every code unit from space up to just
     * below the surrogate range and from the private-use start through U+FFFD. Surrogate code
     * units fall outside these ranges, so any character outside the Basic Multilingual Plane, such
     * as most emoji, is rejected; control characters below space other than those listed and
     * U+FFFE and U+FFFF are rejected too.
     */
    fun isValidChar(c: Char): Boolean {
        return (c == '\u0000' || c == '\t' || c == '\n' || c == '\r'
                || c in ' '..'\uD7FF' || c in '\uE000'..'\uFFFD' || c.code >= 65536 && c.code <= 1114111)
    }

}
