package com.transsion.tecnospot.ui.widget

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.v0_2
import k1.e_2

/**
 * Appends a ShadowModifier after any modifiers already in this chain.
 */
fun Modifier.applyShadow(shadow: v0_2, shape: e_2) = this.then(ShadowModifier(shadow, shape))
