/*
 * Creates the named RenderNode for an edge-effect overscroll and sizes it to a width by height
 * rectangle anchored at the origin.
 */
package app.listeners;

import android.graphics.RenderNode;

public abstract class OverscrollNodes {
    public static RenderNode createOverscrollRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setRenderNodeBounds(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }
}
