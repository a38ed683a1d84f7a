/*
 * Acts as a no-argument factory whose result depends only on the index fixed at construction,
 * building a fresh value on every invoke call. Most indices pass a serializer to d_2 with 0, and
 * several indices give identical results. Index 14 creates a RemoteApi, publishes it through
 * RemoteApi._instance and prints the setup time. Index 28 requires MyApp.instance to be set. Any
 * index outside 0 to 28 yields the fixed host-name set.
 */
package com.transsion.tecnospot.model

import androidx.compose.runtime.c1_2
import com.transsion.tecnospot.MyApp
import ur.d_2
import ur.p0_2
import ur.p1_2
import ur.s0_2
import vr.o_2

/** Lazily built serializers and singletons, selected by [index]. */
class SwitchSupplier(@JvmField val index: Int) : () -> Any {

    /**
     * Any SpecialModel maps to index 29, so invoke returns the host-name set.
     */
    constructor(model: SpecialModel) : this(29)

    override fun invoke(): Any {
        return when (index) {
            0 -> s0_2(p1_2.a, l5.d_2.C(p1_2.a), 1)
            1 -> d_2(p1_2.a, 0)
            2 -> d_2(p1_2.a, 0)
            3 -> d_2(p1_2.a, 0)
            4 -> d_2(ProductEditionAndColor.serializer(), 0)
            5 -> d_2(ProductEdition.serializer(), 0)
            6 -> d_2(p1_2.a, 0)
            7 -> d_2(Product.serializer(), 0)
            8 -> d_2(p1_2.a, 0)
            9 -> d_2(CityOfStore.serializer(), 0)
            10 -> d_2(p1_2.a, 0)
            11 -> d_2(p1_2.a, 0)
            12 -> d_2(Store.serializer(), 0)
            13 -> d_2(Store.serializer(), 0)
            14 -> {
                val currentTimeMillis = System.currentTimeMillis()
                val api = RemoteApi()
                // Assigned before the callback, so the shared instance is already visible while
                // SwitchFunction(12) is attached.
                RemoteApi._instance = api
                api.callback = SwitchFunction(12)
                // Measures construction plus callback setup in milliseconds.
                println(c1_2.g(System.currentTimeMillis() - currentTimeMillis, "RemoteApi instance(): ", "ms!!"))
                RemoteApi._instance
            }
            15 -> io.ktor.client.e_2.a(SwitchFunction(9))
            16 -> d_2(PostAttachment.serializer(), 0)
            17 -> d_2(UserMin.serializer(), 0)
            18 -> d_2(`RemoteApi$fetchPostComments$resp$2$Sub`.`$serializer`, 0)
            19 -> d_2(PostAttachment.serializer(), 0)
            20 -> d_2(UserMin.serializer(), 0)
            21 -> d_2(p0_2.a, 0)
            22 -> d_2(PostAttachment.serializer(), 0)
            23 -> d_2(UserMin.serializer(), 0)
            24 -> d_2(o_2.a, 0)
            25 -> d_2(EmojiItem.serializer(), 0)
            26 -> d_2(s0_2(p0_2.a, p1_2.a, 1), 0)
            27 -> d_2(p1_2.a, 0)
            // The !! throws NullPointerException when MyApp.instance is still null.
            28 -> SpecialModel(MyApp.instance!!)
            else -> mutableSetOf(
                "pre-h5.webhost.example", "test-h5.webhost.example", "feed.newsfeed.example",
                "h5.webhost.example", "shop.mobile-vendor.example", "wap.forum.brand.example",
                "wap-forum.brand-dev.example", "forum.brand-dev.example", "forum.brand.example",
                "console.brand-dev.example"
            ).apply { addAll(SpecialModel.buildDomainWhiteList()) }
        }
    }
}
