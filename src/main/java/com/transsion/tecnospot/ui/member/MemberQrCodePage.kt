/*
 * Shows the logged-in member's QR code page, and provides a path helper for rounded corners. The
 * content refreshes the login info once on entry, then reads loggedInInfo from TecnoIdLoginModel:
 * with no info it shows only the account title, otherwise the user name, a QR code of the uid and
 * the uid as text. addCurvedCorner adds one cubic corner segment to a Path the caller owns.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.rememberQrBitmapPainter

@Composable
fun MemberQrCodePage() {
    // ByWidth gets a 360 width basis, and the content composes inside it.
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360.0F)) {
        MemberQrCodeContent()
    }
}

/** The logged-in member's code: their name, the QR code of their member id, and the id. */
@Composable
private fun MemberQrCodeContent() {
    // The member's info is refreshed (a login is asked for when there is none) as the page opens.
    LaunchedEffect(Unit) { refreshLoggedInInfo() }
    val colors = LocalOsColorScheme.current
    // Only null versus non-null matters below; a non-null info must carry userInfo.
    val info = TecnoIdLoginModel.instance.loggedInInfo
    Column(
        Modifier.fillMaxSize().background(colors.bgPrimary).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (info == null) {
            Text(stringResource(R.string.mine_account), style = CustomFont.style16.copy(color = colors.textPrimary))
        } else {
            val member = info.userInfo
            Text(member.userName, style = CustomFont.style16.copy(color = colors.textPrimary))
            // The QR code encodes the uid as its decimal string, and the painter is made at the
            // same 200dp as the Image.
            Image(
                rememberQrBitmapPainter(member.uid.toString(), 200.dp),
                contentDescription = stringResource(R.string.member_qr_code),
                modifier = Modifier.size(200.dp),
            )
            Text("${stringResource(R.string.member_id)}: ${member.uid}", style = CustomFont.style14.copy(color = colors.textSecondary))
        }
    }
}

// Moves to the start point and draws a smoothed curve around the corner to the end point
fun addCurvedCorner(path: Path, startX: Float, startY: Float,
        cornerX: Float, cornerY: Float, endX: Float, endY: Float) {
    // moveTo starts a new contour, so each call begins its own subpath instead of continuing the
    // previous one.
    path.moveTo(startX, startY)
    // Control points lie 0.8605139 of the way from start toward the corner and 0.6512848 of the
    // way from end toward the corner; for start (0,0), corner (100,0) and end (100,100) they are
    // (86.05,0) and (100,34.87).
    path.cubicTo(startX + (cornerX - startX) * 0.8605139F, (cornerY - startY) * 0.8605139F + startY,
            (cornerX - endX) * 0.6512848F + endX, (cornerY - endY) * 0.6512848F + endY, endX, endY)
}
