/*
 * Shows a member-rights screen: a paged banner with one page per member class, and below it a grid
 * of the benefits that belong to the class on the current page. MemberRightsPage owns the page
 * model and loads the class list when it is missing. Once loading reports Ok, it builds a
 * BannerState that starts on the requested class. It then passes that class's benefits to
 * MemberRightsPageContent. In any other state the whole area becomes a tap target that starts the
 * load again.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.MemberBenefit
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.model.MemberRightsPageModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.Banner
import com.transsion.tecnospot.ui.widget.BannerState
import kotlinx.coroutines.launch

/**
 * memberClassId picks the banner page shown first; when it is null, the logged-in user's member
 * class id is used instead.
 */
@Composable
fun MemberRightsPage(memberClassId:Int? = null){
    // The model survives recomposition, and memberClassInfo is set here so the non-null assertion
    // below holds.
    val model = remember { MemberRightsPageModel().apply {
        memberClassInfo = LoadableValue()
    } }

    // The scope is tied to this composition and is used only for the tap-to-retry load.
    val scope = rememberCoroutineScope()

    // falls back to the member class of the logged-in user
    val memberClassId1 = memberClassId?:TecnoIdLoginModel.getInstance().loggedInInfo?.memberClass?.id


    ScriptMappingFoldable(
        ScriptMappingType.ByWidth(360f)){
        val loadable = model.memberClassInfo!!
        // The load runs only while no value is present; because the LaunchedEffect is keyed on the
        // model, it does not restart on every recomposition while it waits.
        if(loadable.valueOrNull == null){
            LaunchedEffect(model){
                model.loadMemberClassInfo()
            }
        }

        // Any state other than Ok, such as still loading or failed, falls through to the retry box
        // below.
        if(loadable.state.value is LoadingState.Ok){
            val memberClasses = loadable.valueOrNull!!

            // indexOfFirst gives -1 when the id is null or not in the list, and coerceAtLeast
            // turns that into page 0. For example, with ids [1, 2, 3] and a wanted id of 5 the
            // banner opens on the first class. The state is rebuilt only when the list itself
            // changes.
            val bannerState = remember(memberClasses){
                BannerState(memberClasses.indexOfFirst { cls -> cls.id == memberClassId1 }.coerceAtLeast(0))
            }

            Column(Modifier.fillMaxSize()) {
                TopBanner(Modifier.fillMaxWidth(), memberClasses, model, bannerState)

                // available benefits first; a load with no classes shows none
                val benefits = memberClasses.getOrNull(bannerState.pageState.currentPage)?.benefits?.values.orEmpty().sortedBy { benefit -> !benefit.enabled }
                // sortedBy is stable, so within the enabled and disabled groups the map's order is
                // kept; weight(1f) gives the content the height left under the banner.
                MemberRightsPageContent(Modifier.weight(1f), benefits)
            }
        } else {
            // Tapping anywhere starts another load in the composition's scope.
            Box(Modifier.fillMaxSize().clickable {
                scope.launch {
                    model.loadMemberClassInfo()
                }
            })
        }
    }

}

/**
 * Draws a rounded panel with a title row, an enabled/total count and a three-column grid of
 * benefit names, in the order given.
 */
@Composable
fun MemberRightsPageContent(modifier: Modifier, benefits: List<MemberBenefit>){


    val colorScheme = LocalOsColorScheme.current
    // The item lambda captures the color scheme read once for the whole panel.
    val benefitItem: @Composable (MemberBenefit) -> Unit = { benefit ->
        Text(text = benefit.name, style = TextStyle(color = colorScheme.textPrimary,12.sp))
    }
        Column(
            modifier= modifier
                .background(
                    colorScheme.layerHigh,
                    shape = RoundedCornerShape(20.dp)
                )
                .clip(RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
                Arrangement.Start,
                Alignment.CenterVertically) {
                Text(text = stringResource(R.string.menber), overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(color = colorScheme.textPrimary,18.sp, fontWeight = FontWeight.Bold))
                Spacer(modifier = Modifier.width(12.dp))
                // The first number counts enabled benefits and the second counts all of them; with
                // 5 benefits of which 3 are enabled, the arguments are 3 and 5.
                Text(text = String.format(stringResource(R.string.n_of_n2_benefits_available),benefits.filter { b->b.enabled }.size,benefits.size), overflow = TextOverflow.Ellipsis, maxLines = 1, style = TextStyle(color = colorScheme.textPrimary,12.sp, fontWeight = FontWeight.Medium))
            }

            Spacer(modifier = Modifier.height(18.dp))

            // The bottom padding adds the navigation-bar inset to 30dp, so the last row can scroll
            // clear of the system bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(36.dp),
                contentPadding = PaddingValues(
                    10.dp,
                    14.dp,
                    10.dp,
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 30.dp
                )
            ) {
                items(benefits) { benefit ->
                    benefitItem(benefit)
                }
            }

        }

}


/**
 * Shows one banner page per member class; the page count comes from memberClasses.size, and paging
 * is driven by the bannerState passed in by the caller.
 */
@Composable
fun TopBanner(modifier: Modifier, memberClasses: List<MemberClass2>,model: MemberRightsPageModel,bannerState: BannerState){
    Banner(
        modifier,
        memberClasses.size,
        false,
        PaddingValues(horizontal = 24.dp),
        10.dp,
        bannerState = bannerState,
    ){
        val colorScheme = LocalOsColorScheme.current
        // Each page is a row with a shaded label column on the left and a column on the right that
        // takes the remaining width, with 36dp kept free at the end.
        Row(Modifier.padding(end = 36.dp)){
            Column(Modifier
                .fillMaxHeight()
                .background(colorScheme.fillWeaker)) {
                Text(stringResource(R.string.your_member) + ":")
            }

            Column(Modifier.weight(1f).fillMaxHeight()) {
                Text(text = "Member Benefits")

            }
        }


    }
}
