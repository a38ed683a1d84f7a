/*
 * Builds the Compose login and registration screen for an independent-site account. A logo header
 * sits above a two-tab pager with a login form and a registration form. Each form has text fields,
 * an agreement row and a submit button that calls the site model inside a loading dialog. Both
 * entry composables wrap LoginRegisterContent in AskTheme, and isInitial picks the starting page.
 * A successful login pops the current screen with its result, while a successful registration
 * scrolls the pager back to login. The agreement row and the Tecno ID line split a localized
 * template into plain and link segments with go, then render them as an annotated string with
 * clickable links.
 */
@file:JvmName("LoginRegisterPageKt")

package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import co.touchlab.kermit.Logger
import coil3.size.Dimension
import coil3.size.Size
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Prefs
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.siteModelState
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.go
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.others.OsBaseTextField
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsPasswordTextField
import com.transsion.tecnospot.ui.others.OsRadioButton
import com.transsion.tecnospot.ui.others.OsRoundedRectButton
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry point for callers that already hold an IndependentSiteModel. isInitial true opens on the
 * login page (index 0), and false opens on the register page (index 1).
 */
@Composable
fun InDepLoginRegisterPage(independentSiteModel: IndependentSiteModel, isInitial: Boolean = true) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val navigatorController = LocalNavigatorController.current
    val screen = LocalScreen.current
    AskTheme {
        LoginRegisterContent(independentSiteModel, isInitial, coroutineScope)
    }
}

/**
 * Entry point that reads the model from siteModelState instead of taking it as a parameter.
 * Otherwise it renders the same content as InDepLoginRegisterPage.
 */
@Composable
fun LoginRegisterPage(isInitial: Boolean = true) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val navigatorController = LocalNavigatorController.current
    val screen = LocalScreen.current
    // The !! throws a NullPointerException if siteModelState holds no model. This page can only be
    // shown where a model has been provided.
    val currUserModel = siteModelState.current!!
    AskTheme {
        LoginRegisterContent(currUserModel, isInitial, coroutineScope)
    }
}

/**
 * The tab row and the pager share one PagerState. Tapping a tab animates the pager, and swiping
 * the pager moves the selected tab. The caller's coroutineScope is needed because
 * animateScrollToPage suspends and tab clicks do not.
 */
@Composable
private fun LoginRegisterContent(
    currUserModel: IndependentSiteModel,
    isInitial: Boolean,
    coroutineScope: CoroutineScope,
) {
    // The page count is fixed at 2 by the trailing lambda. Page 0 is login and page 1 is register,
    // matching the tab order and the when branches below.
    val pagerState = rememberPagerState(initialPage = if (isInitial) 0 else 1) { 2 }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        showLogo()
        TabRow(
            selectedTabIndex = pagerState.currentPage,
        ) {
            // The list order must match the pager's when: index 0 is login and index 1 is
            // register. Reordering only one side would mislabel the tabs.
            listOf(R.string.login, R.string.register).forEachIndexed { index, titleRes ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(index) } },
                    text = { Text(text = stringResource(titleRes)) }
                )
            }
        }

        // Any page other than 0 falls into the register branch. RegisterTab gets a callback that
        // animates to the page it asks for, and it passes 0 after a successful registration.
        HorizontalPager(state = pagerState) { page ->
            when (page) {
                0 -> LoginTab(Modifier.padding(horizontal = 24.dp), currUserModel)
                else -> RegisterTab(Modifier.padding(horizontal = 24.dp), currUserModel) { targetPage ->
                    coroutineScope.launch { pagerState.animateScrollToPage(targetPage) }
                }
            }
        }
    }
}

/**
 * Stacks the app icon, clipped to a smooth rounded shape, above a wordmark tinted with themeColor.
 * Both are SVG assets decoded at pixel sizes converted from their dp sizes, so the bitmaps match
 * what is drawn.
 */
@Composable
fun showLogo(
    modifier: Modifier = Modifier,
    themeColor: Color = LocalOsColorScheme.current.brandPrimary,
) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val logoSize = 84.dp
        // All four corners use the same 25dp radius and 80 percent smoothness, giving a symmetric
        // outline for both the clip and the border.
        val customShape = AbsoluteDalvaVioShape(
            cornerRadiusTL = 25.dp,
            smoothnessAsPercentTL = 80,
            cornerRadiusTR = 25.dp,
            smoothnessAsPercentTR = 80,
            cornerRadiusBL = 25.dp,
            smoothnessAsPercentBL = 80,
            cornerRadiusBR = 25.dp,
            smoothnessAsPercentBR = 80
        )
        // The border is drawn with the same shape used for clipping, so it follows the clipped
        // outline. It is faint white in dark theme and faint black in light theme, keeping the
        // edge visible on either background.
        val logoModifier = Modifier
            .size(logoSize)
            .clipWithShape(customShape)
            .border(
                0.5.dp,
                if (isSystemInDarkTheme()) Color.White.copy(alpha = 0.25f) else Color.Black.copy(alpha = 0.08f),
                customShape
            )

        // Requests a square decode of the logo's size in pixels for the current density. For
        // example, 84dp at density 3.0 gives a 252 by 252 pixel Size.
        AsyncImageEx(
            model = "file:///android_asset/vector/my_tecno_logo.svg",
            contentDescription = "tecno_spot_logo",
            modifier = logoModifier,
            size = Dimension(with(LocalDensity.current) { logoSize.toPx() }.toInt()).let { Size(it, it) }
        )

        val logoWidth = 120.dp
        // Only the width is fixed for the wordmark. Height is Dimension.Undefined, so the 120dp
        // width (for example, 360px at density 3.0) is the only constraint on the decoded size.
        AsyncImageEx(
            model = "file:///android_asset/vector/tecno_logo.svg",
            contentDescription = "tecno_logo",
            modifier = Modifier.width(logoWidth),
            colorFilter = ColorFilter.tint(themeColor),
            size = Dimension(with(LocalDensity.current) { logoWidth.toPx() }.toInt()).let { Size(it, Dimension.Undefined) }
        )
    }
}

/**
 * The checked state is owned by the caller; the radio button only reports the flipped value
 * through onCheckedChange. The text comes from a localized template whose placeholders are
 * replaced by user-agreement and privacy-policy link segments. Tapping a link calls openProtocol
 * with that segment's third value.
 */
@Composable
fun AgreementRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val navigatorController = LocalNavigatorController.current
    val scheme = LocalOsColorScheme.current
    val agreementTextStyle = CustomFont.defaultStyle.copy(color = scheme.textSecondary)

    val uaKey = stringResource(R.string.user_agreement)
    val ppKey = stringResource(R.string.privacy_policy)
    val agreementPrefix =
        stringResource(R.string.tip_agree_user_agreement_and_privacy_policy2)

    // Keyed on the three strings, so the split and the space fix run again only when a localized
    // string changes, not on every recomposition.
    val partsList = remember(uaKey, ppKey, agreementPrefix) {
        val parts = runCatching {
            // If go throws, the parts list is empty. The row then shows the radio button with no
            // text rather than crashing.
            agreementPrefix.go(listOf("%1\$s", "%s"), listOf(uaKey to 0, ppKey to 1))
        }.getOrElse { emptyList() }.toMutableList()
        // Keep a space between the first link and the text that follows it.
        val firstLink = parts.withIndex().firstOrNull { it.value.second }
        // Only the first link segment is checked. If the part after it exists and does not start
        // with a space, a plain " " part is inserted. For example, [prefix, "User
        // Agreement"(link), "and ", "Privacy Policy"(link)] becomes [prefix, link, " ", "and ",
        // link], so the text reads "User Agreement and".
        if (firstLink != null) {
            val nextIndex = firstLink.index + 1
            val next = parts.getOrNull(nextIndex)
            if (next != null && !next.first.startsWith(" ")) {
                parts.add(nextIndex, Triple(" ", false, null))
            }
        }
        parts
    }

    val annotatedText = buildAnnotatedString {
        partsList.forEach { triple ->
            val linkColor = OsColorScheme.autoDarkModeColor2(Color(0xFF0264FA))
            // The second element of each part flags a link. Plain parts are appended with the
            // Text's base style, and link parts are wrapped in a clickable annotation.
            if (!triple.second) {
                append(triple.first)
            } else {
                val linkStyle = agreementTextStyle.copy(color = linkColor).toSpanStyle()
                // Focused, hovered and pressed states share one highlight style: the link color at
                // 20 percent alpha. TextLinkStyles takes these in that order after the normal
                // style.
                val highlightStyle = linkStyle.copy(color = linkStyle.color.copy(alpha = 0.2f))
                // Keyed on the part and the navigator, so each link keeps a stable listener across
                // recompositions until either one changes.
                val linkListener = remember(triple, navigatorController) {
                    LinkInteractionListener { navigatorController.openProtocol(triple.third) }
                }
                withLink(
                    LinkAnnotation.Clickable(
                        triple.third.toString(),
                        TextLinkStyles(linkStyle, highlightStyle, highlightStyle, highlightStyle),
                        linkListener
                    )
                ) {
                    append(triple.first)
                }
            }
        }
    }

    Row(verticalAlignment = Alignment.Top) {
        // The radio is 19dp and uses a faint black tint passed through autoDarkModeColor2. Its tap
        // always sends the inverse of the current checked value.
        OsRadioButton(
            checked,
            19.dp,
            OsColorScheme.autoDarkModeColor2(Color(0xFF000000).copy(alpha = 0.12f))
        ) { onCheckedChange(!checked) }
        Spacer(modifier = Modifier.width(4.dp))
        // weight(1f) gives the text all the width left after the radio and the 4dp spacer, so long
        // agreement text wraps beside the button.
        Text(text = annotatedText, modifier = Modifier.weight(1f), style = agreementTextStyle)
    }
}

/**
 * Collects username, password, an optional country code and phone, then registers through
 * currUserModel. Username, password and phone have validators; the country code is filled only
 * through a picker. Nothing is sent until the agreement box is checked. Success shows a toast and
 * asks the pager to go to page 0.
 */
@Composable
fun RegisterTab(
    modifier: Modifier,
    currUserModel: IndependentSiteModel,
    switchToLogin: (Int) -> Unit,
) {
    val context = LocalContext.current
    val navigatorController = LocalNavigatorController.current
    val coroutineScope = rememberCoroutineScope()
    val scheme = LocalOsColorScheme.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        // Used as a once-only flag. The first onResume requests focus on the username field, and
        // later resumes leave focus alone. onPause clears focus so no field stays focused while
        // the screen is paused.
        var passwordTextFieldVisibility by remember { mutableStateOf(false) }
        val usernameTextFieldState = rememberTextFieldState()
        val passwordTextFieldState = rememberTextFieldState()
        rememberTextFieldState()
        val countryCodeTextFieldState = rememberTextFieldState()
        val phoneTextFieldState = rememberTextFieldState()
        // Mirrors the country code text, holding null while it is empty. It is handed to the
        // picker as the current selection.
        val selectedCountry = remember { mutableStateOf<String?>(null) }
        var protocolAgreementState by remember { mutableStateOf(false) }

        val usernameValidator = rememberUsernameValidator()
        val passwordTextFieldValidator = rememberPasswordValidator()
        val phoneValidator = rememberPhoneValidator()

        ScreenLifecycleEffect(onResume = {
            if (!passwordTextFieldVisibility) {
                passwordTextFieldVisibility = true
                coroutineScope.launch { focusRequester.requestFocus() }
            }
        }, onPause = {
            focusManager.clearFocus()
        })

        // Runs once for the life of this composition. snapshotFlow emits each time the country
        // code text changes. For example, "" sets selectedCountry to null and "+1" sets it to
        // "+1".
        LaunchedEffect(Unit) {
            snapshotFlow { countryCodeTextFieldState.text.toString() }.collect {
                selectedCountry.value = it.ifEmpty { null }
            }
        }

        // The username field owns the focus requester used on first resume. ImeAction.Next moves
        // the keyboard on to the password field.
        TextField(
            modifier = Modifier,
            contentModifier = Modifier.fillMaxWidth(),
            textFieldState = usernameTextFieldState,
            label = stringResource(R.string.user_name),
            focusRequester = focusRequester,
            imeAction = ImeAction.Next,
            validator = usernameValidator
        )

        Spacer(Modifier.height(16.dp))

        // enabled = true makes the TextField helper render an OsPasswordTextField with a password
        // keyboard. imeAction keeps its default of Done.
        TextField(
            modifier = Modifier,
            contentModifier = Modifier.fillMaxWidth(),
            textFieldState = passwordTextFieldState,
            label = stringResource(R.string.password),
            enabled = true,
            validator = passwordTextFieldValidator
        )

        Spacer(Modifier.height(16.dp))

        Row {
            val countryCodeShape = AbsoluteDalvaVioShape(
                cornerRadiusTL = 8.dp,
                smoothnessAsPercentTL = 60,
                cornerRadiusTR = 8.dp,
                smoothnessAsPercentTR = 60,
                cornerRadiusBL = 8.dp,
                smoothnessAsPercentBL = 60,
                cornerRadiusBR = 8.dp,
                smoothnessAsPercentBR = 60
            )
            // IntrinsicSize.Min lets the box wrap the country code field instead of stretching,
            // with at least 42dp of height. Clip and border share one shape, so the outline
            // matches the clipped corners.
            Box(
                modifier = Modifier
                    .width(IntrinsicSize.Min)
                    .height(IntrinsicSize.Min)
                    .heightIn(min = 42.dp)
                    .clip(countryCodeShape)
                    .border(
                        1.dp,
                        OsColorScheme.autoDarkModeColor2(Color(0xFF000000).copy(alpha = 0.12f)),
                        countryCodeShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                OsBaseTextField(
                    modifier = Modifier,
                    outterModifier = Modifier.padding(horizontal = 16.dp, vertical = 6.dp),
                    textFieldState = countryCodeTextFieldState,
                    lineLimits = TextFieldLineLimits.SingleLine,
                    text = "CC",
                    trailingContent = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) }
                )
                // Transparent layer that opens the country code picker instead of editing the field.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(onClick = {
                            navigatorController.openCountryCodePicker(selectedCountry.value) {
                                // Writes the picked code into the field with the cursor at the
                                // end. The snapshotFlow above then copies it into selectedCountry,
                                // so the picker opens on this code next time.
                                countryCodeTextFieldState.setTextAndPlaceCursorAtEnd(it)
                            }
                        })
                )
            }

            Spacer(Modifier.width(8.dp))

            // weight(1f) gives the phone field the width left after the country code box and the
            // 8dp spacer.
            TextField(
                modifier = Modifier.weight(1f),
                contentModifier = Modifier.fillMaxWidth(),
                textFieldState = phoneTextFieldState,
                label = stringResource(R.string.phone_number_optional),
                validator = phoneValidator
            )
        }

        Spacer(Modifier.height(24.dp))

        // The agreement starts unchecked on the register page but checked on the login page. A new
        // user must tick it before the register tap does anything.
        AgreementRow(checked = protocolAgreementState) { protocolAgreementState = it }

        Spacer(Modifier.height(60.dp))

        // Register Button
        val btnColor = scheme.brandPrimary

        OsRoundedRectButton(
            text = stringResource(R.string.register),
            tap = {
                coroutineScope.launch {
                    // An unchecked agreement ends the tap silently, with no toast and no request.
                    if (!protocolAgreementState) return@launch
                    // Any exception from the dialog helper or from register is caught here and
                    // turns into the failure toast. It is not passed up to the caller.
                    runCatching {
                        DialogUtil.showLoadingDialogAutoDismissNoCatching(navigatorController, msg = context.getString(R.string.loading)) {
                            // Sends the four fields' current text as plain strings. An empty
                            // country code or phone field is sent as an empty string.
                            currUserModel.register(
                                usernameTextFieldState.text.toString(),
                                passwordTextFieldState.text.toString(),
                                countryCodeTextFieldState.text.toString(),
                                phoneTextFieldState.text.toString()
                            )
                        }
                    }.onSuccess {
                        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
                        // Page 0 is the login page, so a successful registration slides the pager
                        // to login.
                        switchToLogin(0)
                    }.onFailure {
                        Toast.makeText(context, context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show()
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp),
            isEnabled = true,
            style = OsButtonColor.Custom(btnColor)
        )

        Spacer(Modifier.height(32.dp))

        // Offers Tecno ID login as an alternative, under the same rules as on the login page.
        TecnoIdLogin(currUserModel)
    }
}

/**
 * Username and password fields use validators that always pass. The agreement defaults to checked,
 * and the page offers a login button, a forgot-password link and Tecno ID login. A successful
 * login pops the enclosing screen with the login result.
 */
@Composable
fun LoginTab(
    modifier: Modifier,
    currUserModel: IndependentSiteModel,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val navigatorController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val scheme = LocalOsColorScheme.current
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val focusManager = LocalFocusManager.current
        val focusRequester = remember { FocusRequester() }
        // Once-only flag: focus goes to the username field on the first resume only, and each
        // pause clears focus.
        val focusRequested = remember { mutableStateOf(false) }
        val usernameTextFieldState = rememberTextFieldState()
        val passwordTextFieldState = rememberTextFieldState()
        // Starts checked, so login works right away unless the user unticks the agreement.
        val protocolAgreementState = remember { mutableStateOf(true) }
        // Both validators return null for every input, so they never show an error. Being non-null
        // still lets the TextField helper attach its withValidatorFocus callback.
        val usernameTextFieldValidator = remember { OsTextFieldValidator { _, _ -> null } }
        val passwordTextFieldValidator = remember { OsTextFieldValidator { _, _ -> null } }

        ScreenLifecycleEffect(onResume = {
            if (!focusRequested.value) {
                focusRequested.value = true
                coroutineScope.launch { focusRequester.requestFocus() }
            }
        }, onPause = {
            focusManager.clearFocus()
        })

        // Username Field
        TextField(
            modifier = Modifier,
            contentModifier = Modifier.fillMaxWidth(),
            textFieldState = usernameTextFieldState,
            label = stringResource(R.string.user_name),
            focusRequester = focusRequester,
            imeAction = ImeAction.Next,
            validator = usernameTextFieldValidator
        )

        Spacer(Modifier.height(16.dp))

        // Password Field
        TextField(
            modifier = Modifier,
            contentModifier = Modifier.fillMaxWidth(),
            textFieldState = passwordTextFieldState,
            label = stringResource(R.string.password),
            enabled = true,
            validator = passwordTextFieldValidator
        )

        Spacer(Modifier.height(24.dp))

        AgreementRow(
            checked = protocolAgreementState.value,
            onCheckedChange = {
                protocolAgreementState.value = it
            }
        )
        Spacer(Modifier.height(60.dp))

        val btnColor = scheme.brandPrimary
        OsRoundedRectButton(
            text = stringResource(R.string.login),
            tap = {
                coroutineScope.launch {
                    // With the agreement unticked, the tap does nothing and shows no message.
                    if (!protocolAgreementState.value) return@launch
                    // Failures from login or the loading-dialog helper are caught and shown as a
                    // failure toast.
                    runCatching {
                        DialogUtil.showLoadingDialogAutoDismissNoCatching(navigatorController, msg = context.getString(R.string.loading)) {
                            currUserModel.login(
                                usernameTextFieldState.text.toString(),
                                passwordTextFieldState.text.toString()
                            )
                        }
                    }.onSuccess {
                        // On success the page closes with the account info, for the login that
                        // opened it.
                        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
                        // it is the value returned through the dialog helper from login, and it is
                        // handed back to the screen that opened this page. With no LocalScreen,
                        // the toast shows but nothing is popped.
                        screen?.pop(it)
                    }.onFailure {
                        Toast.makeText(context, context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show()
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp),
            isEnabled = true,
            style = OsButtonColor.Custom(btnColor)
        )

        Spacer(Modifier.height(16.dp))
        val forgotPasswordText = stringResource(R.string.forgot_password)
        val styleForgotPassword = CustomFont.defaultStyle.copy(color = btnColor)
        // Drawn in the brand color to look like a link. Tapping it opens the forgot-password flow.
        Text(
            text = forgotPasswordText,
            modifier = Modifier.pointerInput(Unit) {
                // pointerInput is keyed on Unit, so the tap detector is set up once. It keeps the
                // navigatorController captured at that time.
                detectTapGestures { navigatorController.openForgotPassword() }
            },
            style = styleForgotPassword
        )

        Spacer(Modifier.height(64.dp))

        TecnoIdLogin(currUserModel)
    }
}

/**
 * Returns the username format tip when isValidUsername rejects the text, and null otherwise.
 * remember has no key, so the tip string from the first composition is kept.
 */
@Composable
private fun rememberUsernameValidator(): OsTextFieldValidator {
    val tipUsernameInputFormat = stringResource(R.string.tip_username_input_format)
    return remember {
        OsTextFieldValidator { _, it ->
            if (!isValidUsername(it.toString())) tipUsernameInputFormat
            else null
        }
    }
}

@Composable
fun rememberPasswordValidator(): OsTextFieldValidator {
    // Logs each time this validator factory is recomposed; the remembered validator itself is
    // reused.
    Logger.d { "!!rememberPasswordValidator() Recompose" }
    val tipPasswordInputFormat =
        stringResource(R.string.tip_password_input_format)
    return remember {
        OsTextFieldValidator { _, it ->
            if (!isValidPassword(it.toString())) tipPasswordInputFormat
            else null
        }
    }
}

/**
 * Same pattern for the phone field, using isValidMobilePhone. Whether an empty optional phone
 * passes depends entirely on that check.
 */
@Composable
private fun rememberPhoneValidator(): OsTextFieldValidator {
    val tipPhoneInputFormat = stringResource(R.string.tip_phone_input_format)
    return remember {
        OsTextFieldValidator { _, it ->
            if (!isValidMobilePhone(it.toString())) tipPhoneInputFormat
            else null
        }
    }
}

/**
 * Chooses between two field kinds based on enabled. false, the default, gives a single-line
 * OsBaseTextField. true gives an OsPasswordTextField with autocorrect off and a password keyboard.
 * The focus requester is attached only when one is passed. Both kinds get focus tracking and the
 * validator.
 */
@Composable
fun TextField(
    modifier: Modifier,
    contentModifier: Modifier = Modifier,
    textFieldState: TextFieldState,
    label: String? = null,
    focusRequester: FocusRequester? = null,
    enabled: Boolean = false,
    imeAction: ImeAction = ImeAction.Done,
    validator: OsTextFieldValidator? = null
) {
    val shouldCheckOnLoseFocus = remember { mutableStateOf(false) }
    val modifierTransform = remember { { target: Modifier -> target } }

    // Build the modifier chain
    val builtModifier =
        if (focusRequester != null) modifier.focusRequester(focusRequester)
        else modifier

    // enabled chooses the field kind here rather than turning input on or off. Both branches stay
    // editable.
    if (!enabled)
        OsBaseTextField(
            modifier = modifierTransform(builtModifier.onFocusChanged { shouldCheckOnLoseFocus.value = it.isFocused }),
            outterModifier = contentModifier.withValidatorFocus(validator) { shouldCheckOnLoseFocus.value = true },
            textFieldState = textFieldState,
            lineLimits = TextFieldLineLimits.SingleLine,
            text = label,
            keyboardOptions = KeyboardOptions(imeAction = imeAction),
            validator = validator
        )
    else
        OsPasswordTextField(
            modifier = modifierTransform(builtModifier.onFocusChanged { shouldCheckOnLoseFocus.value = it.isFocused }),
            textAreaModifier = contentModifier.withValidatorFocus(validator) { shouldCheckOnLoseFocus.value = true },
            textFieldState = textFieldState,
            text = label,
            keyboardOptions = KeyboardOptions(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
                imeAction = imeAction
            ),
            validator = validator
        )
}

/**
 * Shows the small app icon beside a localized sentence whose login word is a link. Tapping the
 * link runs loginWithTecnoId in this composable's scope. When that returns an account, the
 * enclosing screen is popped with it.
 */
@Composable
fun TecnoIdLogin(
    currUserModel: IndependentSiteModel,
) {
    val coroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    val navigatorController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val scheme = LocalOsColorScheme.current
    val hyperlinkStyle = CustomFont.style14.copy(color = scheme.textSecondary)
    Row(
        modifier = Modifier.padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        AsyncImageEx(
            model = "file:///android_asset/vector/my_tecno_logo.svg",
            contentDescription = "tecno_spot_logo",
            modifier = Modifier
                .clipWithShape(RoundedCornerShape(4))
                .size(20.dp)
        )

        Spacer(Modifier.width(8.dp))

        // Subtitle
        val tipsFormat = stringResource(R.string.login_to_app_with_tecno_id2)
        val loginStr = stringResource(R.string.login)
        // Same split and space rule as AgreementRow, with one placeholder replaced by the login
        // word. For example, [link "Login", "with ID"] becomes [link, " ", "with ID"].
        val parts = remember(loginStr, tipsFormat) {
            val parts = runCatching {
                tipsFormat.go(listOf("%1\$s", "%s"), listOf(loginStr to 0))
            }.getOrElse { emptyList() }.toMutableList()
            // Keep a space between the first link and the text that follows it.
            val firstLink = parts.withIndex().firstOrNull { it.value.second }
            if (firstLink != null) {
                val nextIndex = firstLink.index + 1
                val next = parts.getOrNull(nextIndex)
                if (next != null && !next.first.startsWith(" ")) {
                    parts.add(nextIndex, Triple(" ", false, null))
                }
            }
            parts
        }

        val annotatedText = buildAnnotatedString {
            parts.forEach { triple ->
                val linkColor = OsColorScheme.autoDarkModeColor2(Color(0xFF0264FA))
                if (!triple.second) {
                    append(triple.first)
                } else {
                    val linkStyle = hyperlinkStyle.copy(color = linkColor).toSpanStyle()
                    val highlightStyle = linkStyle.copy(color = linkStyle.color.copy(alpha = 0.2f))
                    // Keyed on everything the listener captures, so it is rebuilt when any of them
                    // changes. Every link part here shares the tag "tecno_id_login".
                    val linkListener = remember(coroutineScope, navigatorController, context, currUserModel, screen) {
                        LinkInteractionListener {
                            coroutineScope.launch {
                                // A null result, from failure or cancellation, leaves the screen
                                // in place. The failure toast, if any, is shown inside
                                // loginWithTecnoId.
                                loginWithTecnoId(navigatorController, context, currUserModel)?.let {
                                    screen?.pop(it)
                                }
                            }
                        }
                    }
                    withLink(
                        LinkAnnotation.Clickable(
                            "tecno_id_login",
                            TextLinkStyles(linkStyle, highlightStyle, highlightStyle, highlightStyle),
                            linkListener
                        )
                    ) {
                        append(triple.first)
                    }
                }
            }
        }

        Text(text = annotatedText, modifier = Modifier, style = hyperlinkStyle)
    }
}

/**
 * Calls onFocus on every focus event that reports focus, but only for fields that have a
 * validator. Fields without a validator never trigger it. composed appends the focus modifier to
 * the receiver chain, so earlier modifiers are kept.
 */
fun Modifier.withValidatorFocus(validator: OsTextFieldValidator?, onFocus: () -> Unit): Modifier = composed {
    Modifier.onFocusEvent { if (it.isFocused && validator != null) onFocus() }
}

/**
 * Runs the site model's Tecno ID login behind a loading dialog. It returns the account info on
 * success and null on any failure. Every outcome shows a toast except a CanceledLoginException,
 * which returns null quietly. Callers treat null as staying on the current screen.
 */
suspend fun loginWithTecnoId(
    navigatorController: NavigatorController,
    context: Context,
    currUserModel: IndependentSiteModel
): Prefs.Companion.InDependentSiteAccountInfo? {
    return kotlin.runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(navigatorController, msg = context.getString(R.string.loading)) {
            currUserModel.loginWithTecnoId()
        }
    }.onFailure {
        // A cancelled login is not reported as an error, so closing the Tecno ID flow shows no
        // failure toast.
        if (it !is CanceledLoginException)
            Toast.makeText(context, context.getString(R.string.unsuccessful_operation), Toast.LENGTH_SHORT).show()
    }.onSuccess {
        Toast.makeText(context, context.getString(R.string.success), Toast.LENGTH_SHORT).show()
    }.getOrNull()
}
