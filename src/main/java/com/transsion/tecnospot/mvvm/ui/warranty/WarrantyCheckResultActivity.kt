/*
 * Shows the warranty card passed in by WarrantyCheckActivity along with fixed support contact
 * details. createIntent stores the card JSON under "card_info". onCreate reads that same key,
 * parses it into an ElectronicCard, binds it and shows the first IMEI entry. The contact texts are
 * set afterwards whether or not a card was bound.
 */
package com.transsion.tecnospot.mvvm.ui.warranty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.transsion.lib_domain.entity.ElectronicCard
import com.transsion.tecnospot.R
import databinding.ActivityWarrantyCheckResultBinding
import json.JsonUtils

/**
 * Warranty service result activity
 */
class WarrantyCheckResultActivity : AppCompatActivity(){

    companion object {

        /**
         * Create an intent that opens WarrantyCheckResultActivity
         * @param context Context
         * @param cardInfo card data as JSON
         */
        fun createIntent(context: Context, cardInfo: String):Intent{
            // This key must match the one read in onCreate; the card travels as a JSON string, not
            // as a parcelable object.
            return Intent(context, WarrantyCheckResultActivity::class.java).putExtra("card_info", cardInfo)
        }
    }



    private lateinit var mBinding: ActivityWarrantyCheckResultBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_warranty_check_result)
        // If the extra is missing or fromJson yields null, the card is not bound and only the
        // contact texts below are filled.
        intent?.getStringExtra("card_info")?.let { jsonData ->
            JsonUtils.fromJson(jsonData, ElectronicCard::class.java)?.let { obj ->
                mBinding.apply {
                    card = obj
                    obj.imei?.let {
                        // Guards the index so an empty IMEI collection leaves imeiText untouched;
                        // only the first entry is ever shown.
                        if(it.isNotEmpty()){
                            imeiText.text = it[0]
                        }
                    }
                    // Applies the bound card to the views right away rather than waiting for the
                    // next frame.
                    executePendingBindings()
                }

            }
        }

        // Each contact line is built by appending its fixed pieces in order, so any spacing
        // between the pieces comes only from the appended strings.
        mBinding.indiaPhone.text = StringBuffer().apply {
            append("+91")
            append(" ")
            append("180000")
            append("00000")
            append(" (India)")
        }.toString()

        mBinding.africaPhone.text = StringBuffer().apply {
            append("+254")
            append(" 700000000 ")
            append("(Africa)")
        }.toString()
        mBinding.russiaPhone.text = StringBuffer().apply {
            append("+7")
            append("(800) 000-00-00")
            append("(Россия)")
        }.toString()

        mBinding.emailText.text = StringBuffer().apply {
            append("service@support.example")
        }.toString()

    }
}
