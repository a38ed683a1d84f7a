package com.transsion.tecnospot.mvvm.ui.im

import android.content.Context
import android.content.Intent
import com.transsion.lib_domain.entity.IMPush
import com.transsion.tecnospot.message.activity.NewMyMessageActivity
import json.JsonUtils

/** The messages screen that a chat push (IM) opens: the message centre, with the push it came from. */
class MessageActivity : NewMyMessageActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newIntent(context: Context, push: IMPush? = null): Intent {
            val intent = Intent(context, MessageActivity::class.java)
            if (push != null) intent.putExtra("im_push", JsonUtils.toJson(push))
            return intent
        }
    }
}
