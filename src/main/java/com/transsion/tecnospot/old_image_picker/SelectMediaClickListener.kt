/*
 * Forwards every view click to the activity's onClick; both variant branches run identical code.
 */
package com.transsion.tecnospot.old_image_picker

import android.view.View

class SelectMediaClickListener(val activity: SelectMediaFileActivity, val variant: Int) : View.OnClickListener {
  public override fun onClick(v: View) {
    when (variant) {
      0 -> {
        activity.onClick(v)
        return
      }
      else -> {
        activity.onClick(v)
        return
      }
    }
   }
  }
