/*
 * Lets the user change their phone number: it prefills the number and country code from the
 * launching intent, lets them pick a country on a child screen, requests an SMS code, and then
 * submits the new number. The send-code reply arrives on an HTTP callback and is passed through a
 * main-looper Handler. The Handler shows the server message and, on success, starts a 60-second
 * countdown that disables the send button. The update request runs as a suspending block handed to
 * PersonalProfileActivity.editProfileFieldAndObservePointChange. On a zero response code it
 * returns the new number to the caller with RESULT_OK and finishes. countryCode is the shared
 * state: it is set from the intent or the picker, checked before both requests and sent with each.
 */
package com.transsion.tecnospot.activity.mine

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View

import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.TECNOBaseActivity
import com.transsion.tecnospot.bean.BaseBean
import com.transsion.tecnospot.bean.mine.Nation
import com.transsion.tecnospot.model.RemoteApiException
import com.transsion.tecnospot.myview.sortlistview.GroupMemberBean

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference

import json.JsonUtils
import util.StatusBarHelper
import common.ToastUtils

import databinding.ActivityModifyPhoneBinding

import logging.Logger

import network.HttpClient
import network.HttpClient.HttpCallback

import kotlinx.coroutines.CompletableDeferred

class ModifyPhoneActivity : TECNOBaseActivity(), View.OnClickListener {
    private lateinit var binding: ActivityModifyPhoneBinding
    /**
     * Stays null until initView parses the country list from the asset file, and send-code clicks
     * are ignored while it is null.
     */
    private var nations: List<Nation>? = null

    private var countDownTimer: CountDownTimer? = null
    private var phone: String? = null
    private var mobileCc: String? = null
    /**
     * True from the start of a countdown until its onFinish, so a second success message cannot
     * start a second timer.
     */
    private var codeSending = false
    /**
     * The Handler holds the activity only weakly, so queued messages do not keep a destroyed
     * activity reachable.
     */
    private val handler = ActivityHandler(WeakReference(this))

    private var localName = ""

    //国家对应的编号
    private var countryCode: String = ""
    override fun getTitleResId(): String = getString(R.string.user_phone)

    override fun initStatusBar() {
        StatusBarHelper.setupStatusBar(this, window.decorView.rootView)
    }

    /**
     * A non-empty "mobileCc" extra both sets countryCode and shows it as "+cc" in dark text, so a
     * preset code passes the country check without using the picker.
     */
    public override fun initView() {
        super.initView()
        phone = intent.getStringExtra("phone")
        mobileCc = intent.getStringExtra("mobileCc")
        if (!TextUtils.isEmpty(phone)) {
            binding.etPhone.setText(phone.toString())
        }
        if (!TextUtils.isEmpty(mobileCc)) {
            countryCode = mobileCc!!
            binding.tvNation2.text = "+$mobileCc"
            binding.tvNation2.setTextColor(Color.parseColor("#333333"))
        }
        binding.tvNation2.setOnClickListener(this)
        binding.tvSend.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        nations = JsonUtils.parseList(readAssetFile("TcVerify.json"), Nation::class.java)
    }

    /**
     * Disables the send button and counts down 60000 ms in 1000 ms ticks, showing whole seconds
     * left; for example 45300 ms left shows "(45s)" by integer division.
     */
    private fun startCountdown() {
        if (codeSending) return
        codeSending = true
        binding.tvSend.isEnabled = false
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvSend.text =
                    getString(R.string.send_code) + "(" + millisUntilFinished / 1000 + "s)"
                binding.tvSend.setTextColor(Color.parseColor("#999999"))
            }

            // Clears the guard and restores the enabled button, its plain label and its colour, so
            // a new code can be requested.
            override fun onFinish() {
                codeSending = false
                binding.tvSend.isEnabled = true
                binding.tvSend.text = getString(R.string.send_code)
                binding.tvSend.setTextColor(Color.parseColor("#0096FF"))
                cancel()
            }
        }
        countDownTimer?.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches the picker launch in onClick. The picker's result carries a
        // GroupMemberBean under "info", whose phone field becomes the displayed "+code" and the
        // new countryCode.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            val groupMemberBean = data!!.getSerializableExtra("info") as GroupMemberBean?
            binding.tvNation2.text = "+" + groupMemberBean?.phone
            binding.tvNation2.setTextColor(Color.parseColor("#333333"))
            localName = groupMemberBean?.local.toString()
            countryCode = groupMemberBean?.phone.toString()
        }
    }

    /**
     * Dispatches by view id: the country label opens the picker, send validates and requests a
     * code, and confirm validates and submits the change.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_nation2) {
            startActivityForResult(
                Intent(
                    this@ModifyPhoneActivity,
                    NationActivity::class.java
                ), 100
            )
        } else if (v?.id == R.id.tv_send) {
            if (nations == null) {
                return
            }
            if (TextUtils.isEmpty(countryCode)) {
                ToastUtils.show(this@ModifyPhoneActivity, getString(R.string.select_country))
                return
            }
            // The trimmed length is not used here: the raw field must be 3 to 15 characters long,
            // so 16 digits are rejected and 15 are accepted.
            if (!TextUtils.isEmpty(countryCode) && (binding.etPhone.text.length < 3 || binding.etPhone.text.length >= 16)) {
                ToastUtils.show(this@ModifyPhoneActivity, getString(R.string.mobile_format_error))
                return
            }
            sendSmsCode()
        } else if (v?.id == R.id.tv_confirm) {
            if (TextUtils.isEmpty(countryCode)) {
                ToastUtils.show(this@ModifyPhoneActivity, getString(R.string.select_country))
                return
            }
            if (!TextUtils.isEmpty(countryCode) && (binding.etPhone.text.length < 3 || binding.etPhone.text.length >= 16)) {
                ToastUtils.show(this@ModifyPhoneActivity, getString(R.string.mobile_format_error))
                return
            }
            // Confirm also needs a non-empty verification code, on top of the same country and
            // length checks as send.
            if (TextUtils.isEmpty(binding.etCode.text.toString())) {
                ToastUtils.show(this@ModifyPhoneActivity, getString(R.string.verification_code))
                return
            }
            requestModifyMobile()
        }
    }

    override fun isViewBindingActivity(): Boolean = true

    /**
     * The binding is inflated and set as the content view before viewBindingInit, and the activity
     * declares itself a view-binding activity.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.viewBindingInit()
        StatusBarHelper.applyInsetsPadding(
            binding.rootView,
            false,
            true,
            false,
            true
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_modify_phone

    /**
     * Cancels the timer so its ticks stop touching views after destroy, and drops any queued
     * send-code messages.
     */
    public override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Joins the asset's lines with no separators between them. On an IOException it returns
     * whatever was read up to the failure.
     */
    private fun readAssetFile(fileName: String): String {
        val sb = StringBuilder()
        try {
            val assetManager = assets
            val inputStream = assetManager.open(fileName)
            val isr = InputStreamReader(inputStream)
            val reader = BufferedReader(isr)
            reader.use {
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    sb.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val string = sb.toString()
        sb.setLength(0) //清空
        return string
    }

    /**
     * Public read-only access to countryCode, which requestModifyMobile sends as "mobileCc".
     */
    val countryCode1: String
        get() = countryCode

    /**
     * Posts type "phone", the country code and the trimmed number. A failed call is only logged,
     * with no toast and no countdown. A reply with code 0 becomes message what=1, and any other
     * code becomes what=0. Either way the server text rides along in obj.
     */
    private fun sendSmsCode() {
        val params2 = HttpClient.buildParams("member", "sendCode")
        params2.put("type", "phone")
        params2.put("cc", countryCode)
        params2.put("phone", binding.etPhone.text.toString().trim())
        val url = HttpClient.buildUrl("member", "sendCode")
        HttpClient().post(url, params2, object : HttpCallback {
            override fun onFailure(message: String) {
                Logger.debug("sendCode:" + message)
            }

            override fun onSuccess(json: String) {
                Logger.debug("sendCode:" + json)
                val baseBean = JsonUtils.parseObject(json, BaseBean::class.java)
                val code = baseBean.code
                val message = Message.obtain()
                if (code == 0) {
                    message.what = 1
                } else {
                    message.what = 0
                }
                message.obj = baseBean.message
                handler?.sendMessage(message)
            }
        })
    }

    /**
     * Turns the callback-based call into a suspending one with a CompletableDeferred. A transport
     * failure is thrown from await, and a nonzero server code is thrown as RemoteApiException. On
     * success it puts the trimmed number under "mobile" on the activity's own launching intent and
     * returns that intent as the result.
     */
    fun requestModifyMobile() {
        PersonalProfileActivity.editProfileFieldAndObservePointChange(this, block = {
            val deferredResult = CompletableDeferred<String>()
            val params = HttpClient.buildParams("member", "updateMobile")
            params.put("code", binding.etCode.text.toString().trim())
            params.put("mobileCc", countryCode1)
            params.put("mobile", binding.etPhone.text.toString().trim())
            val url = HttpClient.buildUrl("member", "updateMobile")
            HttpClient().postJson(url, JsonUtils.toJson(params), object : HttpCallback {
                // Turns the callback failure into an exception raised at await, so the rest of the
                // block does not run.
                override fun onFailure(message: String) {
                    deferredResult.completeExceptionally(Exception(message))
                }

                override fun onSuccess(json: String) {
                    deferredResult.complete(json)
                }
            })
            val response = deferredResult.await()
            Logger.debug("sendCode:" + response)
            val baseBean = JsonUtils.parseObject(response, BaseBean::class.java)
            val code = baseBean.code
            if (code != 0) {
                // Carries the server's code and message out of the block, which skips setResult
                // and finish.
                throw RemoteApiException(code, baseBean.message)
            }
            val intent = this@ModifyPhoneActivity.intent
            intent.putExtra("mobile", binding.etPhone.text.toString().trim())
            setResult(RESULT_OK, intent)
            this@ModifyPhoneActivity.finish()
        })
    }

    /**
     * Handles messages on the main looper, since the HTTP callback thread cannot be assumed to be
     * the UI thread.
     */
    class ActivityHandler (wrActivity: WeakReference<ModifyPhoneActivity?>) : Handler(
        Looper.getMainLooper()
    ) {
        private val activityRef: WeakReference<ModifyPhoneActivity?>?

        init {
            this.activityRef = wrActivity
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // If the activity has already been collected, the message is dropped without showing
            // anything.
            val activity: ModifyPhoneActivity? = activityRef!!.get()
            if (activity != null) {
                when (msg.what) {
                    0 -> {
                        ToastUtils.show(activityRef.get() as Context?, msg.obj.toString())
                    }

                    // Success shows the server message and only then starts the countdown.
                    1 -> {
                        ToastUtils.show(activityRef.get() as Context?, msg.obj.toString())
                        activity.startCountdown()
                    }
                }
            }
        }
    }
}
