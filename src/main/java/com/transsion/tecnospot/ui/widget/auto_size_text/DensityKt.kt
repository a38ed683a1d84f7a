package com.transsion.tecnospot.ui.widget.auto_size_text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isUnspecified
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * Converts [size] to an integer pixel size, rounding each side to the nearest pixel;
 * [IntSize.Zero] when [size] is unspecified.
 */
@Stable
fun Density.dpSizeRoundToIntSize(size: DpSize): IntSize {
    // Dp.Unspecified is NaN, and rounding NaN throws IllegalArgumentException, so this check must
    // stay first.
    if (size == DpSize.Unspecified) {
        return IntSize.Zero
    }
    // At density 1.5, 10.3 dp is 15.45 px, which rounds to 15.
    val width: Int = size.width.roundToPx()
    val height: Int = size.height.roundToPx()
    return IntSize(width, height)
}

/**
 * Converts [origin] to pixels, truncated to an integer; 0 when [origin] is unspecified.
 */
@Stable
fun Density.spToIntPx(origin: TextUnit): Int {
    if (origin.type == TextUnitType.Unspecified) {
        return 0
    }
    // Truncates toward zero, so 20.9 px becomes 20 where rounding would give 21.
    return origin.toPx().toInt()
}

/**
 * Converts [this] pixels to dp; [Dp.Unspecified] when [this] is not finite.
 */
@Composable
fun Float.toDp(): Dp = with(LocalDensity.current) {
    // Inside with(density), this call resolves to Density's conversion, not to this function. NaN
    // and infinite pixels both map to Dp.Unspecified.
    if (this@toDp.isFinite()) this@toDp.toDp() else Dp.Unspecified
}

/**
 * No finiteness check is needed, because an Int is always finite.
 */
@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

/**
 * Converts [this] pixels to sp; [TextUnit.Unspecified] when [this] is not finite.
 */
@Composable
fun Float.toSp(): TextUnit = with(LocalDensity.current) {
    if (this@toSp.isFinite()) this@toSp.toSp() else TextUnit.Unspecified
}

@Composable
fun Int.toSp(): TextUnit = with(LocalDensity.current) { this@toSp.toSp() }

/**
 * Converts [this] dp to sp; [TextUnit.Unspecified] when [this] is unspecified.
 */
@Composable
fun Dp.toSp(): TextUnit = with(LocalDensity.current) {
    // Dp.Unspecified is stored as NaN. Infinite dp values are converted as they are.
    if (!this@toSp.value.isNaN()) this@toSp.toSp() else TextUnit.Unspecified
}

/**
 * Converts [this] sp to dp; [Dp.Unspecified] when [this] is unspecified.
 */
@Composable
fun TextUnit.toDp(): Dp = with(LocalDensity.current) {
    if (this@toDp.type == TextUnitType.Unspecified) Dp.Unspecified else this@toDp.toDp()
}

/**
 * Converts [this] pixel size to a dp size; [DpSize.Unspecified] when [this] is unspecified.
 */
@Composable
fun Size.toDpSize(): DpSize {
    if (isUnspecified) {
        return DpSize.Unspecified
    }
    val density = LocalDensity.current
    val width = with(density) { this@toDpSize.width.toDp() }
    val height = with(density) { this@toDpSize.height.toDp() }
    return DpSize(width, height)
}

/**
 * Converts [this] pixel size to a dp size.
 */
@Composable
fun IntSize.toDpSize(): DpSize {
    val density = LocalDensity.current
    val width = with(density) { this@toDpSize.width.toDp() }
    val height = with(density) { this@toDpSize.height.toDp() }
    return DpSize(width, height)
}

/**
 * Converts [this] pixel offset to a dp offset; [DpOffset.Unspecified] when [this] is unspecified.
 */
@Composable
fun Offset.toDpOffset(): DpOffset {
    val density = LocalDensity.current
    if (isUnspecified) {
        return DpOffset.Unspecified
    }
    val x = with(density) { this@toDpOffset.x.toDp() }
    val y = with(density) { this@toDpOffset.y.toDp() }
    return DpOffset(x, y)
}

/**
 * Converts [this] pixel offset to a dp offset.
 */
@Composable
fun IntOffset.toDpOffset(): DpOffset {
    val density = LocalDensity.current
    val x: Dp = with(density) { this@toDpOffset.x.toDp() }
    val y: Dp = with(density) { this@toDpOffset.y.toDp() }
    return DpOffset(x, y)
}

/**
 * Converts [this] to an integer pixel size, rounding each side to the nearest pixel.
 */
@Composable
fun DpSize.roundToIntSize(): IntSize {
    val size = LocalDensity.current
    // Delegates the conversion, so an unspecified size yields IntSize.Zero.
    return size.dpSizeRoundToIntSize(this)
}

/**
 * Converts [this] to an integer pixel offset, rounding to the nearest pixel;
 * [IntOffset.Zero] when [this] is unspecified.
 */
@Composable
fun DpOffset.roundToIntOffset(): IntOffset {
    val size = LocalDensity.current
    // Returns Zero rather than Unspecified, so callers cannot tell this apart from a real zero
    // offset.
    if (this == DpOffset.Unspecified) {
        return IntOffset.Zero
    }
    return with(size) { IntOffset(x.roundToPx(), y.roundToPx()) }
}

/**
 * Converts [this] to an integer pixel size, rounding to the nearest integer; 0 when unspecified.
 */
@Composable
fun TextUnit.roundToPx(): Int {
    val size = LocalDensity.current
    if (type == TextUnitType.Unspecified) {
        return 0
    }
    return with(size) { this@roundToPx.roundToPx() }
}

/**
 * Converts [this] to an integer pixel size, rounding to the nearest integer; 0 when unspecified.
 */
@Composable
fun Dp.roundToPx(): Int {
    val size = LocalDensity.current
    // Dp.Unspecified is NaN, and this check also keeps roundToInt from throwing on it.
    if (value.isNaN()) {
        return 0
    }
    return with(size) { this@roundToPx.roundToPx() }
}

/**
 * Converts [this] to a floating point pixel size; [Size.Unspecified] when [this] is unspecified.
 */
@Composable
fun DpSize.toSize(): Size {
    val size = LocalDensity.current
    if (this == DpSize.Unspecified) {
        return Size.Unspecified
    }
    val width = with(size) { this@toSize.width.toPx() }
    val height = with(size) { this@toSize.height.toPx() }
    return Size(width, height)
}

/**
 * Converts [this] to a floating point pixel offset; [Offset.Unspecified] when [this] is unspecified.
 */
@Composable
fun DpOffset.toOffset(): Offset {
    val density = LocalDensity.current
    if (this == DpOffset.Unspecified) {
        return Offset.Unspecified
    }

    val x: Float = with(density) { this@toOffset.x.toPx() }
    val y: Float = with(density) { this@toOffset.y.toPx() }
    return Offset(x, y)
}

/**
 * Converts [this] to a pixel offset, truncating each coordinate; [IntOffset.Zero] when [this] is unspecified.
 */
@Composable
fun DpOffset.toIntOffset(): IntOffset {
    val size = LocalDensity.current
    if (this == DpOffset.Unspecified) {
        return IntOffset.Zero
    }
    // Truncation is toward zero: 10.7 becomes 10 and -10.7 becomes -10.
    val x = with(size) { this@toIntOffset.x.toPx() }.toInt()
    val y = with(size) { this@toIntOffset.y.toPx() }.toInt()
    return IntOffset(x, y)
}

/**
 * Converts [this] to a pixel size, truncating each side; [IntSize.Zero] when [this] is unspecified.
 */
@Composable
fun DpSize.toIntSize(): IntSize {
    val size = LocalDensity.current
    if (this == DpSize.Unspecified) {
        return IntSize.Zero
    }
    val width = with(size) { this@toIntSize.width.toPx() }.toInt()
    val height = with(size) { this@toIntSize.height.toPx() }.toInt()
    return IntSize(width, height)
}

/**
 * Converts [this] to pixels, truncated to an integer; 0 when [this] is unspecified.
 */
@Composable
fun Dp.toIntPx(): Int {
    val size = LocalDensity.current
    if (value.isNaN()) {
        return 0
    }
    // Truncates rather than rounds, so this can be one pixel below Dp.roundToPx.
    return with(size) { this@toIntPx.toPx() }.toInt()
}

/**
 * Converts [this] dp to the floating point pixel size; NaN when [this] is unspecified.
 */
@Composable
fun Dp.toFloatPx(): Float {
    val size = LocalDensity.current
    if (value.isNaN()) {
        // NaN spreads through any arithmetic, so callers must test isNaN before using the result.
        return Float.NaN
    }
    return with(size) { this@toFloatPx.toPx() }
}

/**
 * Converts [this] to pixels, truncated to an integer.
 */
@Composable
fun TextUnit.toIntPx(): Int {
    val size = LocalDensity.current
    // Delegates the conversion, so an unspecified value yields 0.
    return size.spToIntPx(this)
}

/**
 * Converts [this] to a floating pixel size; NaN when [this] is unspecified.
 */
@Composable
fun TextUnit.toFloatPx(): Float {
    val size = LocalDensity.current
    if (type == TextUnitType.Unspecified) {
        return Float.NaN
    }
    return with(size) { this@toFloatPx.toPx() }
}

/**
 * Converts [this] to a floating point size with the same width and height.
 */
@Composable
fun IntSize.toSize(): Size = Size(width.toFloat(), height.toFloat())
