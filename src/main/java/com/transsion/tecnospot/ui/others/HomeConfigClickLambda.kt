/*
 * Forwards a two-argument click callback to handleMineItemClick with the stored context and the
 * clicked item. The Int argument is ignored, and both id branches do the same work.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import com.transsion.tecnospot.model.HomeConfigureBean

class HomeConfigClickLambda : Function2<HomeConfigureBean, Int, Unit> {
    @JvmField val id: Int;
    @JvmField val context: Context;

    override operator fun invoke(p1: HomeConfigureBean, p2: Int): Unit {
        when (id) {
            0-> {
                val item = p1
                handleMineItemClick(context, item)
            }
            else-> {
                val item = p1
                handleMineItemClick(context, item)
            }
        }
    }

    constructor(context: Context, id: Int) {
        this.id = id;
        this.context = context;
    }
}
