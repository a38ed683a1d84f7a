/*
 * Returns a value chosen by caseIndex. Case 0 parses the bundled countryCodeJson into a map keyed
 * by country code. Case 1 returns null. Case 2 returns the logged-in user's info. The default case
 * returns the image loader's disk cache size.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.UNINITIALIZED_VALUE
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.OnceCoilImageLoader
import java.util.LinkedHashMap

/**
 * xq那边的懒加载
 */
class LazyDataSupplier(@JvmField val caseIndex: Int) : xq.a_2 {

    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val json = SpecialUtil.json
            val map = LinkedHashMap<Any?, CountryCodeData>()
            val root = vr.n_2.g(
                json.b(CountryCodeData.countryCodeJson, vr.m_2.Companion.serializer() as qr.a_2) as vr.m_2
            )
            // The data and country keys must both be present; if either is missing, !! throws a
            // NullPointerException.
            val data = root.get("data")!!
            val country = vr.n_2.g(data as vr.m_2).get("country")!!
            val list = json.a(ur.d_2(CountryCodeData.serializer(), 0), country as vr.m_2) as List<CountryCodeData>
            // Entries keep list order. A repeated code keeps the position of its first entry but
            // takes the value of its last.
            for (item in list) {
                map.put(item.code, item)
            }
            map
        }

        1 -> {
            null
        }

        2 -> {
            // Null when getLoggedInInfo returns null.
            TecnoIdLoginModel.getInstance().getLoggedInInfo()?.userInfo
        }

        else -> {
            // 仅在图片加载器已初始化时读取磁盘缓存大小，否则为 0
            val cached = OnceCoilImageLoader.imageLoaderLazy.b
            val imageLoader = (if (cached !== UNINITIALIZED_VALUE.a) cached else null) as coil3.n_2?
            val diskCache = if (imageLoader != null) {
                (imageLoader as coil3.r).a.e.value as coil3.disk.h?
            } else {
                null
            }
            val cacheSize = if (diskCache != null) {
                val lruCache = diskCache.b
                // l() and the read of i both happen while holding the lock on h_2, so they run in
                // one critical section.
                synchronized(lruCache.h_2) {
                    lruCache.l()
                    lruCache.i
                }
            } else {
                0L
            }
            cacheSize
                .let {
                    println("!!coil, glide cache size: $it, ?")
                    it
                }
        }

    }
}
