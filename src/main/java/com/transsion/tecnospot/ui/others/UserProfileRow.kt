/*
 * Renders one row of the user profile screen, chosen by rowType. Each branch passes
 * ProfileFieldRow a localized label, the user's value or defaultText, and an action object. That
 * action object is held with remember so it keeps its identity across recompositions. Most rows
 * use ProfileActionCallback with a per-field code. The birthday row uses BirthdayRowAction
 * instead.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.layout.c0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.DateTimeUtils
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope

class UserProfileRow(
    val userInfo: TecnoIdLoginModel.LoggedInInfo,
    val defaultText: String,
    val applicationContext: Context,
    val navigator: NavigatorController,
    val viewModelScope: CoroutineScope,
    val rowType: Int,
) : @Composable (c0_2) -> Unit {

    /**
     * This constructor takes navigator before applicationContext and fixes rowType to 1, so
     * instances built with it always render the gender row.
     */
    constructor(userInfo: TecnoIdLoginModel.LoggedInInfo, defaultText: String, navigator: NavigatorController, applicationContext: Context, viewModelScope: CoroutineScope): this(userInfo, defaultText, applicationContext, navigator, viewModelScope, 1)

    @Composable
    override fun invoke(p1: c0_2) {
        // rowType 0 is the real name, 1 gender, 2 birthday, 3 email, 4 living city, and any other
        // value the signature; every missing field shows defaultText.
        when(rowType){
            0 -> {
                ProfileFieldRow(stringResource(id = R.string.user_realname), null, userInfo.userInfo.realName ?: defaultText,
                    remember(applicationContext, navigator, viewModelScope) { ProfileActionCallback(applicationContext, navigator, viewModelScope, 4) })
            }
            1 -> {
                // Gender code 1 shows male and 2 shows female; any other code shows defaultText.
                val genderText = when (userInfo.userInfo.gender) {
                    1 -> stringResource(id = R.string.user_gender_male)
                    2 -> stringResource(id = R.string.user_gender_female)
                    else -> defaultText
                }
                ProfileFieldRow(stringResource(R.string.user_gender), null, genderText,
                    remember(navigator, applicationContext, viewModelScope) { ProfileActionCallback(navigator, viewModelScope, applicationContext, 3) })
            }
            2 -> {
                // A non-null birthday is converted with toLong and formatted by DateTimeUtils
                // using the composition's LocalContext rather than applicationContext; a null
                // birthday yields defaultText.
                val birthdayText = userInfo.userInfo.birthday?.let { DateTimeUtils.formatDateTime(context = LocalContext.current, time = it.toLong(), format_type = 0, keep_date = true, default_text_id = 100) }
                    ?: defaultText
                ProfileFieldRow(stringResource(R.string.user_birthday), null, birthdayText,
                    remember(userInfo, applicationContext, navigator, viewModelScope) { BirthdayRowAction(userInfo, applicationContext, navigator, viewModelScope) })
            }
            3 -> {
                ProfileFieldRow(stringResource(R.string.user_email), null, userInfo.userInfo.email ?: defaultText,
                    remember(applicationContext, navigator, viewModelScope) { ProfileActionCallback(applicationContext, navigator, viewModelScope, 6) })
            }
            4 -> {
                ProfileFieldRow(stringResource(R.string.user_address), null, userInfo.userInfo.livingCity ?: defaultText,
                    remember(applicationContext, navigator, viewModelScope) { ProfileActionCallback(applicationContext, navigator, viewModelScope, 7) })
            }
            else -> {
                ProfileFieldRow(stringResource(R.string.user_sinature), null, userInfo.userInfo.signature ?: defaultText,
                    remember(applicationContext, navigator, viewModelScope) { ProfileActionCallback(applicationContext, navigator, viewModelScope, 5) })
            }
        }
    }
}
