/*
 * Groups an emoji package's id, name and image with its list of emojis.
 */
package com.transsion.lib_domain.entity

import com.transsion.lib_domain.EmotionBean
import com.transsion.lib_domain.base.BaseBean

class EmoList(var packageId: Int, var name: String, var img: String, var emojis: ArrayList<EmotionBean>) :
    BaseBean()
