package adapter

import com.transsion.lib_domain.entity.Medal

/** Hears a tap on a medal of [MedalAdapter], or on the header's way to the whole medal wall. */
interface OnMedalClickListener {
    fun onMedalClick(medal: Medal)

    fun onMoreClick() {}
}
