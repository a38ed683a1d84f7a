/*
 * Renders the search result area for a forum search page, choosing one of three layouts by the
 * integer kind given at construction. The class is a function object: a composition calls invoke
 * with a Triple of result count, post state and exposure duration, plus the Composer. Every branch
 * first registers a "search"/"search_result_exposure" exposure effect whose callback is remembered
 * per result count. Kind 0 always emits a layout node holding an optional count header and a
 * weighted PostListView. Other kinds show EmptyIndicator for an empty post list, otherwise a node
 * with the count header and a list wrapped in LoadMoreLambda.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.transsion.hubsdk.aosp.trandreamanimation.LayoutWeights
import com.transsion.tecnospot.model.DynamiteExposureDurationEffect
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import androidx.compose.runtime.internal.composableLambda
import kotlinx.coroutines.b0_2

/**
 * scope and searchModel are captured so the handlers built in invoke can reach them; kind is read
 * only by the when in invoke.
 */
class SearchPageLambda(val scope: b0_2, val searchModel: ForumSearchPageModel, val kind: Int) :
    (Triple<Long, UpdatableState<*>, Long>, Composer, Int) -> Unit {
    /**
     * Callers using this constructor always get the kind 0 layout; note the argument order is
     * swapped relative to the primary constructor.
     */
    constructor(searchModel: ForumSearchPageModel, scope: b0_2) : this(scope, searchModel, 0)

    override fun invoke(
        params: Triple<Long, UpdatableState<*>, Long>,
        composer: Composer,
        bits: Int
    ) {
        // Only 0 and 1 are matched exactly, so kind 2 and any other value, including negatives,
        // take the else branch; for example kind 5 renders the same as kind 2.
        when (kind) {
            0 -> run {
                // component1, component2 and third are the count, the observable post state and
                // the exposure duration, in the order the caller packs the Triple.
                val searchCount = params.component1()
                val posts = params.component2()
                val duration = params.third
                // The composer matches remembered slots by position, so the changed call and the
                // rememberedValue read must run in this order on every composition.
                val countChanged = composer.changed(searchCount)
                var exposurePostLambda = composer.rememberedValue()
                // Composer.Empty is returned on the first composition, so the callback is built
                // then and again only when searchCount differs from the previous pass.
                if (countChanged || exposurePostLambda === Composer.Empty) {
                    // This branch passes 5 where the other branches pass 6 and 7, so each layout
                    // gets its own callback variant.
                    exposurePostLambda = androidx.compose.foundation.text.c_2(searchCount, 5)
                    composer.updateRememberedValue(exposurePostLambda)
                }

                val resultPage = "search"
                val resultParam = "search_result_exposure"

                // The third argument is null and the remembered callback is passed as the fifth;
                // the same page and parameter names are used in all three branches.
                DynamiteExposureDurationEffect(
                    resultPage,
                    resultParam,
                    null,
                    duration,
                    exposurePostLambda as Function1<*, *>,
                    composer,
                    54,
                    4
                )

                // Reuse or create the layout node, then apply its measure policy, locals, key hash and modifier
                val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                    androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n,
                    composer,
                    0
                )
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val nodeModifier = androidx.compose.ui.a_2.c(composer, Modifier)
                val nodeFactory = androidx.compose.ui.node.f_2.b
                // The node opened here stays open until endNode at the end of this branch, so the
                // header and PostListView below become its children.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                androidx.compose.runtime.p_2.H(composer, nodeModifier, androidx.compose.ui.node.f_2.d)

                // A count of zero or below renders no header; for example searchCount 0 takes the
                // else path and shows only the post list.
                if (searchCount > 0) {
                    // The two branches use different group keys so the composer can tell which one
                    // ran last time; the empty group in the else path keeps the group structure
                    // balanced.
                    composer.startReplaceGroup(-826796704)
                    FoundResultsText(searchCount, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-826750576)
                    composer.endReplaceGroup()
                }

                val filledMod = androidx.compose.foundation.layout.n2_2.c(Modifier, 1.0f)
                // With the constant 1.0f this check always passes; it guards the weight handed to
                // LayoutWeights.weight on the next line.
                require(1.0f > 0.0) { "invalid weight; must be greater than zero" }
                val postPageMod = LayoutWeights.weight(1.0f, filledMod, true)

                val videoSrc = RemoteApi.VideoPostSource.ALL
                // The first element pairs the "search" source with null; the other two are the
                // click and exposure event names passed to PostListView.
                val eventLabels = Triple(Pair("search", null), "search_post_click", "post_list_exposure")
                val modelChanged = composer.changed(searchModel)
                var searchPostClickLambda = composer.rememberedValue()
                // The click handler is rebuilt only when searchModel changes or on the first
                // composition, so recompositions with the same model reuse the same instance.
                if (modelChanged || searchPostClickLambda === Composer.Empty) {
                    searchPostClickLambda = SearchPostPage3211(searchModel, null)
                    composer.updateRememberedValue(searchPostClickLambda)
                }
                // The non-short-circuit or makes both changed calls run every time; with || a true
                // first result would skip the second call and shift later slot positions.
                val scopeOrModelChanged = composer.changed(scope) or composer.changed(searchModel)
                var loadMoreLambda = composer.rememberedValue()
                if (scopeOrModelChanged || loadMoreLambda === Composer.Empty) {
                    // The load-more handler captures both scope and searchModel, so it is rebuilt
                    // when either one changes.
                    loadMoreLambda = SearchLoadMoreHandler(scope, searchModel, 0)
                    composer.updateRememberedValue(loadMoreLambda)
                }

                PostListView(
                    postPageMod,
                    posts,
                    videoSrc,
                    eventLabels,
                    true,
                    null,
                    null,
                    null,
                    true,
                    false,
                    searchPostClickLambda as Function2<*, *, *>,
                    loadMoreLambda as Function1<*, *>,
                    composer,
                    100688256,
                    0,
                    736
                )
                composer.endNode()
            }

            // Unlike kind 0, this branch checks the actual post list rather than the count before
            // emitting any layout.
            1 -> run {
                val searchCount = params.component1()
                val posts = params.component2()
                val duration = params.third
                val countChanged = composer.changed(searchCount)
                var exposurePostLambda = composer.rememberedValue()
                if (countChanged || exposurePostLambda === Composer.Empty) {
                    exposurePostLambda = androidx.compose.foundation.text.c_2(searchCount, 6)
                    composer.updateRememberedValue(exposurePostLambda)
                }

                val v2Page = "search"
                val v2Param = "search_result_exposure"

                DynamiteExposureDurationEffect(
                    v2Page,
                    v2Param,
                    null,
                    duration,
                    exposurePostLambda as Function1<*, *>,
                    composer,
                    54,
                    4
                )
                // The state value is cast to List, so a value of any other type throws
                // ClassCastException here.
                val postList = posts.observableState.value as List<*>
                // An empty list shows only EmptyIndicator, and no layout node or count header is
                // emitted.
                if (postList.isEmpty()) {
                    run {
                        composer.startReplaceGroup(-881470284)
                        EmptyIndicator(null, null, false, composer, 0, 7)
                        composer.endReplaceGroup()
                    }

                } else {
                    run {
                        // The group is closed at once, and the list content that follows is
                        // emitted outside it.
                        composer.startReplaceGroup(-881396287)
                        composer.endReplaceGroup()

                        // The same state object is handed to both LoadMoreLambda and
                        // PostPageComposeLambda below, so the wrapper and the content observe one
                        // list state.
                        val lazyListState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                        // LoadMoreLambda is built with variant 0 here; the else branch builds it
                        // with variant 1.
                        val listContainer = composableLambda(
                            composer, -1288195918,
                            true,
                            LoadMoreLambda(
                                lazyListState,
                                scope,
                                searchModel,
                                0
                            )
                        )

                        // Reuse or create the layout node, then apply its measure policy, locals, key hash and modifier
                        val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.c,
                            androidx.compose.ui.b.n,
                            composer,
                            0
                        )
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        // Unlike kind 0, the node modifier is derived from n2_2.c rather than from
                        // the bare Modifier.
                        val nodeModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.foundation.layout.n2_2.c)
                        val nodeFactory = androidx.compose.ui.node.f_2.b
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, nodeModifier, androidx.compose.ui.node.f_2.d)

                        // Here the header is emitted unconditionally, since reaching this point
                        // already means the post list is non-empty.
                        FoundResultsText(searchCount, composer, 0)
                        // The content lambda is passed as the first argument of listContainer, so
                        // LoadMoreLambda receives PostPageComposeLambda as what it wraps.
                        listContainer.invoke(
                            composableLambda(
                                composer, -1574868410,
                                true,
                                PostPageComposeLambda(
                                    lazyListState,
                                    posts,
                                    scope,
                                    searchModel
                                )
                            ),
                            composer,
                            54
                        )
                        // Closes the node opened by startReusableNode above; the header and list
                        // content were emitted inside it.
                        composer.endNode()
                    }
                }
            }

            else -> run {
                // This branch matches kind 1 except for the exposure value 7, the LoadMoreLambda
                // variant and the content lambda it builds.
                val searchCount = params.component1()
                val posts = params.component2()
                val duration = params.third
                val countChanged = composer.changed(searchCount)
                var exposurePostLambda = composer.rememberedValue()
                if (countChanged || exposurePostLambda === Composer.Empty) {
                    exposurePostLambda = androidx.compose.foundation.text.c_2(searchCount, 7)
                    composer.updateRememberedValue(exposurePostLambda)
                }

                val v3Page = "search"
                val v3Param = "search_result_exposure"

                DynamiteExposureDurationEffect(
                    v3Page,
                    v3Param,
                    null,
                    duration,
                    exposurePostLambda as Function1<*, *>,
                    composer,
                    54,
                    4
                )
                // As in kind 1, a value that is not a List throws ClassCastException, and an empty
                // list shows only EmptyIndicator.
                val postList = posts.observableState.value as List<*>
                if (postList.isEmpty()) {
                    run {
                        composer.startReplaceGroup(-1827296530)
                        EmptyIndicator(null, null, false, composer, 0, 7)
                        composer.endReplaceGroup()
                    }
                } else {
                    run {
                        composer.startReplaceGroup(-1827222533)
                        composer.endReplaceGroup()

                        val lazyListState = androidx.compose.foundation.lazy.g0_2.a(0, composer, 0, 3)
                        val listContainer = composableLambda(
                            composer, -2142580682,
                            true,
                            LoadMoreLambda(
                                lazyListState,
                                scope,
                                searchModel,
                                1
                            )
                        )

                        // Reuse or create the layout node, then apply its measure policy, locals, key hash and modifier
                        val measurePolicy = androidx.compose.foundation.layout.z_2.a(
                            androidx.compose.foundation.layout.k.c,
                            androidx.compose.ui.b.n,
                            composer,
                            0
                        )
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val nodeModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.foundation.layout.n2_2.c)
                        val nodeFactory = androidx.compose.ui.node.f_2.b
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e)
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g)
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h)
                        androidx.compose.runtime.p_2.H(composer, nodeModifier, androidx.compose.ui.node.f_2.d)

                        FoundResultsText(searchCount, composer, 0)
                        // PostPageLambda2 gets the list state, false, the posts, the model and 2,
                        // but not scope, unlike PostPageComposeLambda in kind 1.
                        listContainer.invoke(
                            composableLambda(
                                composer, 1866044450,
                                true,
                                PostPageLambda2(
                                    lazyListState, false, posts,
                                    searchModel, 2
                                )
                            ),
                            composer,
                            54
                        )
                        // Ends the node opened by startReusableNode in this branch, matching the
                        // one started above.
                        composer.endNode()
                    }
                }
            }
        }


    }


}
