/*
 * Acts as a one-argument function whose job is picked by mode: mode 0 pairs its Int argument with
 * index, mode 1 writes a sub_tab name chosen by index into a Bundle, and any other mode writes
 * index plus one into the Bundle as img_index.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle

class DynamiteClickLambda(@JvmField val index: Int, @JvmField val mode: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        return when (mode) {
            0 -> (p1 as Int) to index
            1 -> {
                val bundle = p1 as Bundle
                val async = index
                val value = when (async) {
                    0 -> {
                        "Publications"
                    }
                    1 -> {
                        "users"
                    }
                    2 -> {
                        "Topic"
                    }
                    else -> ""
                }
                bundle.putString("sub_tab", value)
            }
            else -> {
                val bundle = p1 as Bundle
                val async = index + 1
                // Example: index 0 is stored as 1.
                bundle.putInt("img_index", async)
            }
        }
    }
}
