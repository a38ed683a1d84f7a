package com.transsion.tecnospot.model.user

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun LoginEventEffect(
    onEvent: suspend TecnoIdLoginModel.LoggedInInfo?.() -> Unit,
) {
    val m=TecnoIdLoginModel.instance
    // Keyed on the instance so recomposition keeps collection running; emissions may be null.
    LaunchedEffect(m) {
        m.loginFlow.collect {
            onEvent(it)
        }
    }
}
