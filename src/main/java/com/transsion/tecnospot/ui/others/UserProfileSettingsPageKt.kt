/*
 * Builds the profile settings screen in Compose: it reads the TecnoId login and the
 * independent-site login, and lays out one row per profile field for whichever is present, with
 * TecnoId taking priority. ProfileFieldList stacks the row lambdas in one shaped card with
 * hairline dividers between them. ProfileFieldRow draws a title, an optional value and an optional
 * trailing action, and is clickable only when it is given onClick. Taps on TecnoId rows either go
 * to openEditProfileField, which pushes an editing page whose popped result goes to
 * SingleTextInfoSaveCallback, or push dialogs on the NavigatorController whose results are saved
 * in coroutines on the page's remembered scope. When neither login is present, the themed content
 * is empty.
 */
@file:JvmName("UserProfileSettingsPageKt")

package com.transsion.tecnospot.ui.others

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.LoggedInInfo
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.TimeFormatter
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState
import com.transsion.tecnospot.ui.widget.FadeTransition
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.SlideTransition
import kotlin.NotImplementedError
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun UserProfileSettingsPage() {
    // The model may be null, so indepInfo is null whenever the independent-site model or its login
    // model is missing.
    val model: IndependentSiteModel? = SpecialModel.instance.independentSiteModel
    val tecnoIdInfo = TecnoIdLoginModel.instance.loggedInInfo
    val indepInfo: LoggedInInfo? = model?.loginModel?.loggedInInfo

    AskTheme {
        val context = LocalContext.current
        val nav = LocalNavigatorController.current
        // The scope is tied to this composition, so save coroutines launched from row taps are
        // cancelled when the page leaves composition.
        val scope = rememberCoroutineScope()
        val memberInfo = tecnoIdInfo?.userInfo

        // Member info from TecnoId is checked first, and the independent-site info is used only
        // when TecnoId has none.
        if (memberInfo != null) {
            // Each list entry is one row; the order here is the on-screen order, and
            // ProfileFieldList puts a divider between consecutive entries.
            ProfileFieldList(
                listOf<@Composable ColumnScope.() -> Unit>(
                    {
                        // The avatar row shows the member's avatar; a tap picks a picture and opens
                        // it in AvatarViewPage, which uploads it as the new avatar.
                        ProfileFieldRow(stringResource(R.string.user_header), action = {
                            AsyncImageEx(
                                memberInfo.avatarImg ?: R.mipmap.ic_user_default, null,
                                Modifier.padding(end = 16.dp).size(40.dp).clip(CircleShape),
                                contentScale = ContentScale.Crop
                            )
                        }) {
                            // The avatar is passed as the action slot, so it is drawn at the row's
                            // trailing end; the picker runs in a coroutine and is handed the same
                            // scope.
                            scope.launch { pickAvatarAndOpenPage(context, nav, scope) }
                        }
                    },
                    {
                        ProfileFieldRow(stringResource(R.string.user_nickname), value = memberInfo.userName) {
                            // The type number selects the field in openEditProfileField: 0
                            // nickname, 1 real name, 3 email, 4 address, 5 signature.
                            openEditProfileField(context, nav, scope, type = 0)
                        }
                    },
                    {
                        ProfileFieldRow(stringResource(R.string.user_realname), value = memberInfo.realName) {
                            openEditProfileField(context, nav, scope, type = 1)
                        }
                    },
                    {
                        // Stored gender is 1-based, 0 means not set.
                        val genders = listOf(stringResource(R.string.user_gender_male), stringResource(R.string.user_gender_female))
                        // Example: gender 2 gives index 1, female; gender 0 gives index -1, and
                        // getOrNull returns null, so no value is shown, as for any number above 2.
                        ProfileFieldRow(stringResource(R.string.user_gender), value = genders.getOrNull(memberInfo.gender - 1)) {
                            nav.push(animation = FadeTransition) {
                                // The dialog is told there are 2 options, labels them from
                                // genders, and preselects gender minus 1, or nothing when gender
                                // is 0; a null index only closes the dialog.
                                OsSingleSelectDialogSimple(null, { 2 }, { genders[it] }, memberInfo.gender.takeIf { it != 0 }?.minus(1)) { index ->
                                    nav.pop()
                                    // The list index is saved as the 1-based gender; a refused save is only printed.
                                    if (index != null) scope.launch {
                                        runCatching { saveGenderFlow(context, nav, index + 1) }.exceptionOrNull()?.printStackTrace()
                                    }
                                }
                            }
                        }
                    },
                    {
                        // A birthday of null or 0 counts as unset: no value is shown and the row
                        // stays tappable; otherwise the timestamp is shown as a date without time.
                        val birthday = memberInfo.birthday
                        ProfileFieldRow(
                            stringResource(R.string.user_birthday),
                            value = birthday?.takeIf { it != 0L }?.let { TimeFormatter.formatTime(context, it, dateOnly = true, withTime = false) }
                        ) {
                            // The birthday can be set only once: a set one opens nothing.
                            if (birthday == null || birthday == 0L) pickBirthday(context, nav, scope, birthday)
                        }
                    },
                    {
                        ProfileFieldRow(stringResource(R.string.user_phone), value = memberInfo.mobile) {
                            // The phone row opens a dialog instead of the edit page used by the
                            // other text fields.
                            scope.launch { showPhoneNumberDialog(context) }
                        }
                    },
                    {
                        ProfileFieldRow(stringResource(R.string.user_email), value = memberInfo.email) {
                            openEditProfileField(context, nav, scope, type = 3)
                        }
                    },
                    {
                        ProfileFieldRow(stringResource(R.string.user_address), value = memberInfo.livingCity) {
                            openEditProfileField(context, nav, scope, type = 4)
                        }
                    },
                    {
                        ProfileFieldRow(stringResource(R.string.user_sinature), value = memberInfo.signature) {
                            openEditProfileField(context, nav, scope, type = 5)
                        }
                    },
                    {
                        // Any exception thrown by deleteAccount is caught and printed rather than
                        // escaping the coroutine.
                        ProfileFieldRow(stringResource(R.string.delete_current_account)) {
                            scope.launch {
                                runCatching {
                                    MainLoginModel.deleteAccount(nav)
                                }.exceptionOrNull()?.printStackTrace()
                            }
                        }
                    }
                )
            )
        } else if (indepInfo != null) {
            // Independent-site fields are read-only: every row has a null onClick, and there is no
            // delete-account row. The site's account keeps a nickname alone, so the other rows
            // show no value.
            ProfileFieldList(
                listOf<@Composable ColumnScope.() -> Unit>(
                    { ProfileFieldRow(stringResource(R.string.user_nickname), value = indepInfo.userInfo.nickname, onClick = null) },
                    { ProfileFieldRow(stringResource(R.string.user_realname), value = null, onClick = null) },
                    { ProfileFieldRow(stringResource(R.string.user_email), value = null, onClick = null) },
                    { ProfileFieldRow(stringResource(R.string.user_address), value = null, onClick = null) },
                    { ProfileFieldRow(stringResource(R.string.user_sinature), value = null, onClick = null) }
                )
            )
        }
    }
}

@Composable
internal fun ProfileFieldList(items: List<@Composable ColumnScope.() -> Unit>) {
    val shape: AbsoluteDalvaVioShape = cornerShape()
    // An iterator lets the first entry be drawn without a divider, after which the loop draws
    // divider then entry for each remaining one, so three entries give two dividers.
    val iterator = items.iterator()
    // Nothing is drawn for an empty list
    if (!iterator.hasNext()) return
    val first = iterator.next()
    Column(
        modifier = Modifier.clipWithShape(shape)
            .background(LocalOsColorScheme.current.layerHigh, shape)
            .fillMaxWidth()
    ) {
        first()
        // Every following item is preceded by a divider
        while (iterator.hasNext()) {
            val item = iterator.next()
            // The divider is inset 16dp on both sides, so it does not reach the card edges.
            Box(modifier = Modifier.wrapContentWidth().padding(start = 16.dp, end = 16.dp)) {
                HorizontalDivider(thickness = Dp.Hairline, color = LocalOsColorScheme.current.fillWeaker)
            }
            item()
        }
    }
}

@Composable
internal fun ProfileFieldRow(
    title: String,
    action: (@Composable RowScope.() -> Unit)? = null,
    value: String? = null,
    onClick: (() -> Unit)?,
) {
    // A missing action becomes an empty slot, so the trailing Row is always laid out the same way.
    val itemAction: @Composable RowScope.() -> Unit = action ?: {}
    // Rows are at least 44dp tall.
    val rowModifier = Modifier.fillMaxWidth().heightIn(min = 44.dp)
    Row(
        modifier = (onClick?.let { rowModifier.clickable { it() } } ?: rowModifier).padding(start = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The title column has weight 1f, so it gets all the width left after the 16dp spacer and
        // the value/action group, and a long title is cut to one ellipsized line.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomFont.style14.copy(
                    color = LocalOsColorScheme.current.textPrimary,
                    fontWeight = CustomFontWeight.medium
                )
            )
        }
        Spacer(Modifier.width(16.dp))
        Row(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (value != null) {
                // The value is capped at 148dp and one line, so a long value ellipsizes instead of
                // crowding out the title; the 6dp spacer after it exists only when a value is
                // shown.
                Text(
                    text = value,
                    modifier = Modifier.widthIn(max = 148.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CustomFont.defaultStyle.copy(
                        color = LocalOsColorScheme.current.textSecondary,
                        fontWeight = CustomFontWeight.medium
                    )
                )
                Spacer(Modifier.width(6.dp))
            }
            itemAction()
        }
    }
}

suspend fun editProfileFieldAndObservePointChange(
    context: Context,
    navigatorController: NavigatorController,
    block: suspend () -> Unit
) {
    // The block runs behind the loading dialog; the points that it earns, or its failure, are told
    // in a toast.
    DialogUtil.showLoadingDialogAutoDismissNoCatching(
        navigatorController,
        msg = context.getString(R.string.loading)
    ) {
        // This calls the overload that takes only the context and the block, not this function, so
        // it does not recurse.
        editProfileFieldAndObservePointChange(context, block)
    }
}

/**
 * Picks the birthday in the date picker, up to today, and after the once-only warning is confirmed
 * saves it through [saveBirthdayFlow]. A future date is refused with a toast.
 */
private fun pickBirthday(context: Context, nav: NavigatorController, scope: CoroutineScope, birthday: Long?) {
    // The current birthday is passed to the picker as given, and the range copy replaces the
    // second value of the default range with the current time.
    DialogUtil.showDatePickerDialog(
        context,
        false,
        birthday,
        DateTimeSelectorState.defaultRange().copy(second = System.currentTimeMillis())
    ) { ts ->
        if (ts == null) return@showDatePickerDialog
        // The chosen time is still compared with now, so a future date gets a toast and nothing is
        // pushed.
        if (ts > System.currentTimeMillis()) {
            Toast.makeText(context, context.getString(R.string.tip_invalid_birthday_date), Toast.LENGTH_SHORT).show()
            return@showDatePickerDialog
        }
        // The confirmation hands ts back through pop: the positive button pops with ts, the
        // negative with null, and onPop saves only when the popped value equals ts, so cancelling
        // saves nothing.
        nav.push(animation = FadeTransition, onPop = { if (it == ts) scope.launch { saveBirthdayFlow(context, nav, ts) } }) {
            OsTextAlertDialog(
                null,
                context.getString(R.string.warning_allowed_modify_birthday_only_once),
                onPositiveClick = { nav.pop(ts) },
                onNegativeClick = { nav.pop(null) },
            )
        }
    }
}

fun openEditProfileField(
    context: Context,
    navController: NavigatorController,
    scope: CoroutineScope,
    type: Int
) {
    // Without a TecnoId login nothing is pushed; the field values come from that login's member
    // info at the moment of the tap.
    val loggedInInfo = TecnoIdLoginModel.instance.loggedInInfo ?: return
    val entity: MemberInfo = loggedInInfo.userInfo
    // fieldTitle heads the page and initialValue prefills the input; 0, 1, 3, 4 and 5 are the
    // types the settings page passes.
    val (fieldTitle, initialValue) = when (type) {
        0 -> context.getString(R.string.user_nickname) to entity.userName
        1 -> context.getString(R.string.user_realname) to entity.realName
        2 -> context.getString(R.string.user_phone) to throw NotImplementedError()
        3 -> context.getString(R.string.user_email) to entity.email
        4 -> context.getString(R.string.user_address) to entity.livingCity
        5 -> context.getString(R.string.user_sinature) to entity.signature
        6 -> context.getString(R.string.user_phone) to throw NotImplementedError()
        else -> throw NotImplementedError()
    }
    // The regex collapses any run of line breaks into one. For example, if the first nickname
    // remark ends with a line break, joining it with another gives two, which become one. Email
    // and address get an empty title and carry only their hint.
    val (title, minTip) = when (type) {
        0 -> context.getString(R.string.modify_nickname_remark_nick_name_01)
            .plus("\n").plus(context.getString(R.string.modify_nickname_remark_nick_name_02)).replace(
                Regex("\\n+"),
                "\n"
            ) to context.getString(R.string.modify_nickname_hint)

        1 -> context.getString(R.string.modify_nickname_remark_real_name)
            .replace(Regex("\\n+"), "\n") to context.getString(R.string.modify_realname_hint)

        3 -> "" to context.getString(R.string.modify_email_hint)
        4 -> "" to context.getString(R.string.modify_address_hint)
        5 -> context.getString(R.string.modify_nickname_remark_sign)
            .replace(Regex("\\n+"), "\n") to context.getString(R.string.modify_signature_hint)

        2, 6 -> throw NotImplementedError()
        else -> null to null
    }
    // Signature is the only optional field among those the settings page opens; nickname, real
    // name, email and address are not optional.
    val optional: Boolean = when (type) {
        0, 1, 3, 4 -> false
        5 -> true
        2, 6 -> throw NotImplementedError()
        else -> throw NotImplementedError()
    }
    // The save callback is built with the same context, navigator, scope and type number used to
    // open the field.
    navController.push(
        animation = SlideTransition,
        onPop = SingleTextInfoSaveCallback(context, navController, scope, type),
        content = {
            EditableFieldPage(
                fieldContext = context,
                fieldTitle = fieldTitle,
                initialValue = initialValue,
                singleTextEditInfo = SingleTextEditInfo(title, minTip, optional)
            )
        }
    )
}
