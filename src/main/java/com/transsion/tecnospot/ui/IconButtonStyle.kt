package com.transsion.tecnospot.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/** Marks a glyph drawn as text (an icon-font character) as an icon button. */
fun Modifier.iconButtonStyle(): Modifier = semantics { role = Role.Button }
