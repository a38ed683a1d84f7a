/*
 * Emotion entry with image, name, placeholder and type strings, all defaulting to empty.
 */
package com.transsion.lib_domain

import com.transsion.lib_domain.base.BaseBean

data class EmotionBean( val img: String="",val name: String="",val placeholder: String="",val type: String="") :
    BaseBean()
