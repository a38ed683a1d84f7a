/*
 * Lets the user type an IMEI, query the warranty card for it, and open a result screen. Text typed
 * into the search field is trimmed into viewModel.keyWord on every change. The keyboard search
 * action sends that keyword to queryIMEI. The card LiveData observed in initContent serializes
 * each returned card to JSON and starts WarrantyCheckResultActivity with it, while each emission
 * on message shows a fixed toast instead. mBinding is set in onCreate and used by every listener
 * and by onConfigurationChanged.
 */
package com.transsion.tecnospot.mvvm.ui.warranty

import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.transsion.tecnospot.R
import com.transsion.tecnospot.activity.base.BaseMvvmActivity
import com.transsion.tecnospot.mvvm.viewmodel.WarrantyCheckViewModel
import databinding.ActivityWarrantyCheckBinding
import json.JsonUtils
import util.StatusBarHelper
import base.ui.app.utils.KeyboardUtils

/**
 * Warranty service activity
 */
class WarrantyCheckActivity : BaseMvvmActivity<WarrantyCheckViewModel>() {

    companion object {
        /**
         * Builds an explicit intent for this screen with no extras, since the keyword is entered
         * on the screen itself.
         */
        fun newIntent(context: android.content.Context) = android.content.Intent(context, WarrantyCheckActivity::class.java)
    }

    /**
     * View binding object for accessing UI components
     */
    private lateinit var mBinding: ActivityWarrantyCheckBinding

    /**
     * Handle configuration changes
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Sets the back icon again so its drawable is resolved from the resources of the new
        // configuration; mBinding must already have been set by onCreate.
        mBinding.backButton.setImageResource(R.mipmap.icon_back_common)
    }

    /**
     * Return the screen title
     */
    override fun getScreenTitle(): String {
        return ""
    }

    /**
     * Return the layout resource ID
     */
    override fun getLayoutId(): Int = R.layout.activity_warranty_check

    /**
     * Return the ViewModel class
     */
    override fun getViewModelClass(): Class<WarrantyCheckViewModel> {
        return WarrantyCheckViewModel::class.java
    }

    /**
     * Initialize status bar appearance
     */
    override fun initStatusBar() {
        val decorView = window.decorView.rootView
        StatusBarHelper.setupStatusBar(this, decorView, false)
    }

    /**
     * Initialize activity content
     */
    override fun initContent() {
        // Each card the ViewModel emits is serialized to JSON and handed to createIntent, which
        // stores it under the extra key that WarrantyCheckResultActivity reads back.
        viewModel.card.observe(this){ card ->
            val replyIntent = WarrantyCheckResultActivity.createIntent(this,
                JsonUtils.toJson(card!!)
            )
            startActivity(replyIntent)
        }

        // The emitted message value is not shown; every emission displays the same fixed string
        // resource.
        viewModel.message.observe(this){message->
            Toast.makeText(this, R.string.please_contact_carlcare, Toast.LENGTH_SHORT).show()
        }

    }


    override fun initView() {

    }

    override fun initData() {

    }

    /**
     * Initialize activity components and data
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize view binding
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_warranty_check)
        val scrollView = mBinding.scrollview
        // Asks the helper to apply inset padding to the scroll view on all four sides.
        StatusBarHelper.applyInsetsPadding(scrollView, top = true, bottom = true, left = true, right = true)
        // Setup UI event listeners
        setupListeners()
        // Joins the localized dial text with the fixed code, whose hash characters are kept
        // exactly as written.
        mBinding.dialTextView.text = "${getString(R.string.dial)}*＃06＃"
    }

    /**
     * Setup UI event listeners
     */
    private fun setupListeners() {
        // Back button click listener
        mBinding.backButton.setOnClickListener(::onBackClick)

        // Text change listener for search input
        mBinding.searchInput.addTextChangedListener(object : TextWatcher {
            // The cursor is made visible again both before and during each change, undoing the
            // hide done by the search action.
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int,
                after: Int
            ) {
                mBinding.searchInput.isCursorVisible = true
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int,
                count: Int
            ) {
                mBinding.searchInput.isCursorVisible = true
            }

            override fun afterTextChanged(s: Editable?) {
                // Stores the trimmed text after every edit, so the keyword is current when search
                // is pressed; for example "  3521 " becomes "3521", and whitespace-only input
                // becomes empty.
                viewModel.keyWord = s.toString().trim()
            }
        })

        // Click listener for search input
        mBinding.searchInput.setOnClickListener(::onSearchClick)

        // Editor action listener for search input
        mBinding.searchInput.setOnEditorActionListener(::onEditorAction)
    }

    /**
     * Handle search input click events
     */
    private fun onSearchClick(view: View) {
        mBinding.searchInput.isCursorVisible = true
    }

    /**
     * Handle editor action events
     */
    private fun onEditorAction(
        v: TextView?, actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the IME search action is handled and consumed by returning true; any other action
        // returns false so the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mBinding.searchInput.isCursorVisible = false
            // A blank keyword skips the query, but the cursor is still hidden and the keyboard
            // still closed.
            if (viewModel.keyWord.isNotEmpty()) {
                viewModel.queryIMEI(viewModel.keyWord)
            }
            KeyboardUtils.hideKeyboard(this)
            return true
        }
        return false
    }

    /**
     * Handle back button click events
     */
    private fun onBackClick(view: View) {
        finish()
    }

}
