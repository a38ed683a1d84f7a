/*
 * Runs one of several unrelated one-argument bodies, chosen by kind, on the captured index and
 * target and the invoke argument p. Each branch casts target and p to the types it needs, so each
 * kind must come with matching objects or the cast throws ClassCastException. The branches walk
 * items from index, build a list through SnapshotStateList.c, swap an activity's soft input mode
 * for a disposable scope, scale and shift a pager layer, fill Bundle string keys, or route a
 * Surface into a page model. Branches 2 and 3 return their own value, and the rest return
 * jq.v_2.a.
 */
package androidx.compose.foundation.lazy

import android.app.Activity
import android.os.Bundle
import android.view.Surface
import androidx.compose.foundation.lazy.layout.w0_2
import androidx.compose.foundation.pager.h0_2
import androidx.compose.runtime.a0_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.q_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.t0
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.ui.post.tabNames
import com.transsion.tecnospot.ui.video.FollowingContentPageModel
import com.transsion.tecnospot.ui.video.VideoDetailPageModel
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import z8.LogConfig
import z8.LogSystem

class b0_2(val index:Int,val target:Any?,val kind:Int):xq.k {
    /**
     * Takes target before index and forwards to the primary constructor with the first two
     * arguments swapped.
     */
    constructor(target: Any?, index: Int, kind: Int) : this(index, target, kind)

    override fun invoke(p: Any?): Any? {
        when(kind) {
            0 -> {
                target as d0
                val visitor = p as w0_2
                // 切换到不记录读取的快照后再恢复
                val snapshot = q_2.f()
                val readObserver = snapshot?.e()
                q_2.n(snapshot, q_2.k(snapshot), readObserver)
                val numberOfItemsToTraverse = visitor.a
                // A visitor value of -1 becomes 2, so with index 5 the loop calls visitor.a with 5
                // and 6. Any other value is used directly as the count, and zero gives no calls.
                val nonNegative = if (numberOfItemsToTraverse != -1) numberOfItemsToTraverse else 2
                for (i in 0 until nonNegative) {
                    val itemIndex = index + i
                    visitor.a(itemIndex)
                }
                return jq.v_2.a
            }
            1 -> {
                target as androidx.compose.foundation.lazy.grid.v_2
                val visitor = p as w0_2
                // 切换到不记录读取的快照后再恢复
                val snapshot = q_2.f()
                val readObserver = snapshot?.e()
                q_2.n(snapshot, q_2.k(snapshot), readObserver)
                val numberOfItemsToTraverse = visitor.a
                val nonNegative = if (numberOfItemsToTraverse != -1) numberOfItemsToTraverse else 2
                for (i in 0 until nonNegative) {
                    val itemIndex = index + i
                    visitor.a(itemIndex)
                }
                return jq.v_2.a
            }
            2 -> {
                return SnapshotStateList.c(index, target as Collection<*>, p as List<*>)
            }
            3 -> {
                val act = target as Activity
                val disposableEffectScope = p as a0_2
                // The current mode is read before index is applied so that the dispose block can
                // restore it. Reading it afterwards would restore index instead.
                val softMode = act.window.attributes.softInputMode
                val logger = LogSystem.logger
                val message = "!!ImePaddingEffect(): $softMode, $index"
                val severity = Severity.Debug
                // Logs only when the configured minimum severity is Debug or lower.
                if ((logger.b_3 as LogConfig).minSeverity.compareTo(severity) <= 0) {
                    logger.H(severity, "", message, null)
                }
                act.window.setSoftInputMode(index)
                return disposableEffectScope.onDispose {
                    act.window.setSoftInputMode(softMode)
                }
            }
            4->{
                val pagerState=target as h0_2
                val graphicsLayerScope=p as f0_2
                // A positive pageOffsetF keeps full size. For a negative value whose ob.k.N result
                // is 0.5, scale = 0.5 * 0.16 + 0.84 = 0.92.
                val pageOffsetF=(pagerState.d.e()-index+pagerState.d.f())
                val pageOffset = abs(pageOffsetF)
                val minScale = 0.84f
                val maxScale = 1.0f

                val scale = if(pageOffsetF > 0) maxScale else (1f - ob.k.N(pageOffset, 0f, 1f)) * (maxScale - minScale) + minScale

                val layer = graphicsLayerScope as t0
                layer.h(scale)
                layer.j(scale)
                // The shift is half the shrink of the float held in the upper 32 bits of layer.w.
                // Scale 0.92 with 400 there gives 0.08 * 400 / 2 = 16, applied as -16. Positive
                // offsets have scale 1, so their shift is 0.
                val offset = (1f - scale) * Float.fromBits((layer.w shr 32).toInt()) / 2f
                layer.o(if (pageOffsetF > 0) offset else -offset)
            }
            5->{
                val getHomeConfigureBean=target as HomeConfigureBean
                val getBundle=p as Bundle
                getBundle.putString("gate_index", index.toString())
                getBundle.putString("gate_nm", getHomeConfigureBean.moduleName)
            }
            6->{
                val previousTab=target as Ref.ObjectRef<Int?>
                val getBundle=p as Bundle
                // An index outside tabNames, or a null previous tab, leaves the matching key unset
                // rather than failing.
                tabNames.getOrNull(index)?.let {
                    getBundle.putString("tab_name",it)
                }
                previousTab.element?.let {
                    tabNames.getOrNull(it)?.let {
                        getBundle.putString("pre_tab",it)
                    }
                }
            }
            7->{
                val data=target as ProductCategoryMin
                val bundle=p as Bundle
                bundle.putString("item_id", index.toString())
                bundle.putString("item_type", "productmall")
                bundle.putString("item_title", data.name)
            }
            8->{
                val that=target as FollowingContentPageModel
                val surface = p as Surface?
                if (surface == null) {
                    that.surfaces.value.remove(index)
                } else {
                    that.surfaces.value.put(index, surface)
                }
                // The player receives the surface, null included, only when currentIndex is
                // non-null and equals index. Other pages only update the map.
                that.currentIndex?.let { currentIndex ->
                    if(currentIndex==index){
                        (that.videoPlayer.value as androidx.media3.exoplayer.e0).r0(surface)
                    }
                }

            }
            else ->{
                val model=target as VideoDetailPageModel
                val surface1 = p as Surface?
                println("!!onSurface: $index, $surface1")
                val surfaces = model.surfaces
                // An index at or past surfaces.size is ignored, so decideSurface runs only after a
                // write.
                if (index + 1 <= surfaces.size){
                    surfaces[index]=surface1
                    model.decideSurface()
                }

            }
        }
        return jq.v_2.a
    }
}
