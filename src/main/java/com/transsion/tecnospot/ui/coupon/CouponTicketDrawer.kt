package com.transsion.tecnospot.ui.coupon

/**
 * Fills the area with [bgColor], draws a closed curved path in [ticketColor] over it,
 * then draws the content.
 */
class CouponTicketDrawer(
    @JvmField val bgColor: Long,
    @JvmField val ticketColor: Long,
) : xq.k<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val target = p1 as k2.c_2
        // The background is drawn first so that the ticket shape covers it.
        k2.e_2.P0(target, androidx.compose.ui.graphics.y0_2(bgColor), 0L, 0L, 0.0f, null, 0, 126)

        val path = androidx.compose.ui.graphics.n_2.a()
        path.i(0.0f, 0.0f)
        val nodeScope = target as androidx.compose.ui.node.f0_2
        val drawScope = nodeScope.a
        // The size is packed as width in the high 32 bits and height in the low 32 bits
        path.l(Float.fromBits((drawScope.i() shr 32).toInt()), 0.0f)
        path.l(Float.fromBits((drawScope.i() shr 32).toInt()), Float.fromBits((drawScope.i() and 0xffffffffL).toInt()) / 2.0f)
        path.k(
            0.0f,
            0.0f,
            -Float.fromBits((drawScope.i() shr 32).toInt()) / 2.0f,
            Float.fromBits((0xffffffffL and drawScope.i()).toInt()) * 0.25f,
            -Float.fromBits((drawScope.i() shr 32).toInt()),
            0.0f,
        )
        path.e()
        k2.e_2.k0(target, path, androidx.compose.ui.graphics.y0_2(ticketColor), 0.0f, null, 60)
        // Content is drawn last, so it appears above both fills.
        nodeScope.a()

        return jq.v_2.a
    }
}
