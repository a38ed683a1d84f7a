/*
 * Pairs the left and right mesh groups with a mode value. The layout counts as mono only when both
 * sides are the same instance, so two distinct but equal groups still count as stereo.
 */
package app.camera;

public final class StereoLayout {
    public final MeshGroup leftMeshes;
    public final MeshGroup rightMeshes;
    public final boolean isMono;
    public final int mode;

    public StereoLayout(MeshGroup leftMeshes, MeshGroup rightMeshes, int mode) {
        this.leftMeshes = leftMeshes;
        this.rightMeshes = rightMeshes;
        this.mode = mode;
        this.isMono = leftMeshes == rightMeshes;
    }
}
