@file:JvmName("IndependentSiteLoginModelKt")

package com.transsion.tecnospot.model.indep

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.transsion.tecnospot.model.SpecialModel

@Composable
fun LoginEventEffect(onEvent: suspend (LoggedInInfo?) -> Unit) {
  // With no site model nothing is collected until this composable runs again and finds one.
  val model = SpecialModel.getInstance().independentSiteModel ?: return
  // Restarts collection whenever the site model changes; the shared flow never completes.
  LaunchedEffect(model) {
    model.loginModel.loginFlow.collect {
      onEvent(it)
    }
  }
}
