package com.transsion.tecnospot.ui.widget

// Applies the screen's animation values to a graphics layer, scaling the offsets by the constraints.
class ScreenOffsetGraphicsLayer(
    val screen: Screen,
    val paddingValues: androidx.compose.foundation.layout.y_2,
    val reverseDirection: Boolean
) : (androidx.compose.ui.graphics.f0_2) -> Unit {
    override fun invoke(graphicsLayer: androidx.compose.ui.graphics.f0_2) {
        val animationScope = screen.animationScope
        // Both extents come from paddingValues.b on every call, so the offsets follow the current
        // constraints.
        val screenHeight = h3.a_2.i(paddingValues.b)
        val screenWidth = h3.a_2.h(paddingValues.b)
        val translationY = animationScope.translationY as androidx.compose.runtime.g2_2
        val scaleX = (animationScope.scaleX as androidx.compose.runtime.g2_2).g()
        val layer = graphicsLayer as androidx.compose.ui.graphics.t0
        layer.h(scaleX)
        layer.j((animationScope.scaleY as androidx.compose.runtime.g2_2).g())
        // The translation value is a fraction of screenHeight: 0.5 with a screenHeight of 1000
        // gives 500. reverseDirection flips the sign.
        layer.o((if (!reverseDirection) translationY.g() else -translationY.g()) * screenHeight)
        // The rotation value is multiplied by screenWidth before it reaches p().
        layer.p((animationScope.rotation as androidx.compose.runtime.g2_2).g() * screenWidth)
        layer.b((animationScope.alpha as androidx.compose.runtime.g2_2).g())
    }
}
