package com.transsion.tecnospot.listener

import com.transsion.lib_domain.EmotionBean

/** A tap on the delete mark of a picked emoji's preview. */
interface OnEmotionDeleteListener {
    fun onDelete(item: EmotionBean)
}
