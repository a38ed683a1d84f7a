/*
 * Maps an integer kind to a value that is built fresh on each call. Most kinds give
 * kotlinx.serialization serializers for lists, maps, pairs or triples of model types. A few give
 * objects instead: a user-agent string, a PalmRemoteApi, a configured Ktor HttpClient or a
 * CarlcareLoginModel. Kinds 3 and 4 act on AppOnceInit.loadableValue and return Unit. Because each
 * instance is a no-argument function, it can be passed wherever a () -> Any? provider is expected.
 * The caller must cast the Any? result to the type that belongs to the kind it chose.
 */
package com.transsion.tecnospot.model

import android.webkit.WebSettings
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.model.indep.Product
import io.ktor.client.HttpClient
import java.net.URLEncoder
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement

/**
 * kind is fixed at construction and is not checked, so any number outside 0 to 28, including a
 * negative one, silently takes the else branch.
 */
class AppServiceFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return ListSerializer(Store.serializer())
            }

            1 -> {
                return ListSerializer(Store.serializer())
            }

            2 -> {
                return AndroidUtil.userAgent
            }

            3 -> {
                // Kinds 3 and 4 are run only for their effect on AppOnceInit.loadableValue: 3
                // calls load(), 4 calls update(Unit), and both return Unit instead of a value.
                AppOnceInit.loadableValue.load()
                return Unit
            }

            4 -> {
                AppOnceInit.loadableValue.update(Unit)
                return Unit
            }


            5 -> {
                // The !! throws a NullPointerException if MyApp.instance is still null, so this
                // kind may only be invoked after the application object has been set.
                return CarlcareLoginModel(MyApp.instance!!)
            }

            6 -> {
                return ListSerializer(DailySignItem.serializer())
            }

            7 -> {
                return ListSerializer(Medal.serializer())
            }

            8 -> {
                // Kinds 8 and 9 build the same triple: a list of colors followed by two single
                // colors, each handled by ColorAsIntSerializer.
                return TripleSerializer(
                    ListSerializer(ColorAsIntSerializer),
                    ColorAsIntSerializer,
                    ColorAsIntSerializer
                )
            }

            9 -> {
                return TripleSerializer(
                    ListSerializer(ColorAsIntSerializer),
                    ColorAsIntSerializer,
                    ColorAsIntSerializer
                )
            }

            10 -> {
                return MapSerializer(
                    String.serializer(),
                    MemberBenefit.serializer()
                )
            }

            11 -> {
                return ListSerializer(
                    MemberBenefitRaw.serializer()
                )
            }

            12 -> {
                return ListSerializer(String.serializer())
            }

            13 -> {
                return PalmRemoteApi()
            }

            14 -> {
                // Each call creates a new Ktor client whose setup is HttpClientConfigurator kind
                // 2, which installs the timeouts (kind 3) and the default host and JSON content
                // type (kind 4).
                return HttpClient {
                    HttpClientConfigurator(2).invoke(this)
                }
            }

            15 -> {
                return ListSerializer(JsonElement.serializer())
            }

            16 -> {
                return ListSerializer(UserMin.serializer())
            }


            17 -> {
                return ListSerializer(PostAttachment.serializer())
            }

            18 -> {
                return PairSerializer(
                    UserMin.serializer(),
                    Long.serializer()
                )
            }

            19 -> {
                return ListSerializer(PostAttachment.serializer())
            }

            20 -> {
                return ListSerializer(UserMin.serializer())
            }

            21 -> {
                return ListSerializer(PostComment.serializer())
            }

            22 -> {
                return ListSerializer(JsonElement.serializer())
            }

            23 -> {
                return ListSerializer(UserMin.serializer())
            }


            24 -> {
                return ListSerializer(PostAttachment.serializer())
            }

            25 -> {
                return ListSerializer(Product.serializer())
            }


            26 -> {
                return MapSerializer(
                    String.serializer(),
                    Prefs.Companion.InDependentSiteAccountInfo.serializer()
                )
            }

            27 -> {
                return MapSerializer(
                    String.serializer(),
                    ListSerializer(HomeConfigureBean.serializer())
                )
            }

            28 -> {
                return ListSerializer(
                    User.serializer()
                )
            }


            else -> {
                // Fallback for every kind without its own branch: the result is always a SiteItem
                // list serializer, never null.
                return ListSerializer(
                    SiteItem.serializer()
                )
            }
        }
    }
}
