/*
 * Linear layout whose clip wrapper is configured from XML by a DalvaVioLayoutWrapper.
 */
package com.transsion.tecnospot.utils

import android.content.Context
import android.util.AttributeSet

class DalvaVioLinearLayout @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0,
) : CustomClipLinearLayout(context, attrs, defStyleAttr) {

	/**
	 * Built once the parent constructor has created wrapper.
	 */
	val scWraper = DalvaVioLayoutWrapper(wrapper, context, attrs)
}
