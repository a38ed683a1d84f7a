package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.graphics.GraphicsLayerScope

// Applies the screen's animation values to a graphics layer, scaling the offsets by the constraints.
class ScreenOffsetGraphicsLayer(
    val screen: Screen,
    val paddingValues: BoxWithConstraintsScope,
    val reverseDirection: Boolean
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val animationScope = screen.animationScope
        // Both extents come from the constraints on every call, so the offsets follow the current
        // constraints.
        val screenHeight = paddingValues.constraints.maxHeight
        val screenWidth = paddingValues.constraints.maxWidth
        val translationY = animationScope.translationY
        val scaleX = animationScope.scaleX.floatValue
        val layer = graphicsLayer
        layer.scaleX = scaleX
        layer.scaleY = animationScope.scaleY.floatValue
        // The translation value is a fraction of screenHeight: 0.5 with a screenHeight of 1000
        // gives 500. reverseDirection flips the sign.
        layer.translationY = (if (!reverseDirection) translationY.floatValue else -translationY.floatValue) * screenHeight
        // The rotation value is multiplied by screenWidth: it is the horizontal offset.
        layer.translationX = animationScope.rotation.floatValue * screenWidth
        layer.alpha = animationScope.alpha.floatValue
    }
}
