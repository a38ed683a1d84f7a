package com.transsion.tecnospot.ui.point_mall

import gslb.GslbHelper
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.n2_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.b
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.model.point_mall.homePageState
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.member.MemberCardV3
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.DefaultStateSaver
import java.text.NumberFormat
import kotlinx.coroutines.launch

@Composable
fun PointMallHomePage3(
    showHeader: Boolean = true
) {
    // Remembered so the same model survives recomposition instead of being rebuilt each time.
    val model = remember {
        PointMallHomePageModel()
    }
    // Descendants read this model through homePageState, so they all share the one instance.
    CompositionLocalProvider(homePageState provides model) {
        PointMallPager(showHeader,model)
    }
}

@Composable
fun Header() {
    val navigator = DefaultStateSaver.current
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    val colors = LocalOsColorScheme.current
    val f = NumberFormat.getNumberInstance()
    // Content starts 54 dp below this inset-derived padding.
    val topPadding = d_2.i(c_2.e().f).d()
    Column(
        modifier = n2_2.c(d_2.D(Modifier,0.dp,topPadding + 54.dp),
                1.0f
            )
            .then( if (TecnoIdLoginModel.instance.getLoggedInInfo() == null)
            Modifier
                .clickable(interactionSource = null, indication = null) {
                    scope.launch {
                        // Login failures are swallowed here so the launched coroutine does not
                        // crash the scope.
                        runCatching {
                            TecnoIdLoginModel.instance.login(true)
                        }
                    }
                } else Modifier),

        verticalArrangement =  k.c,
        horizontalAlignment =  b.n
    )
    {
        val modifier1 = d_2.B(Modifier, 32.dp)
        val  rendererId = PointMallRenderer(
            colors, f
        )




        val list = listOf(
            unnamed.GslbItem.DEFAULT,
            unnamed.GslbItem.DEFAULT,
            
        )
        GslbHelper(list,modifier = modifier1, count = 10, renderer = rendererId)
        // The member card shows only on this site, with a logged-in user whose memberClass is
        // non-null.
        if (  SpecialModel.instance.siteItem.isIndiaSiteRemote  ) {
            val loggedInInfo = TecnoIdLoginModel.instance.getLoggedInInfo()
            if (loggedInInfo != null){
                val memberClass = loggedInInfo.memberClass
                if (memberClass != null){
                    Spacer(modifier  = n2_2.e(Modifier,12.dp))
                    MemberCardV3(
                        modifier  = d_2.B(Modifier,16.dp),
                        memberClass = memberClass,
                        isSignIn = loggedInInfo.userInfo.isSignIn,
                    )
                }
            }
        }
    }
}
