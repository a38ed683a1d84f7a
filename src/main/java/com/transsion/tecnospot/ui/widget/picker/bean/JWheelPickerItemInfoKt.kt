/*
 * Composable text for a picker item; it returns fallbackText and does not read resId.
 */
@file:JvmName("JWheelPickerItemInfoKt")

package com.transsion.tecnospot.ui.widget.picker.bean

import androidx.compose.runtime.Composable

@Composable
fun JWheelPickerItemInfo.getText() = fallbackText
