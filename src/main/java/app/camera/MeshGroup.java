/*
 * Holds the meshes for one eye, keeping the varargs array exactly as passed.
 */
package app.camera;

public final class MeshGroup {
    public final a7.f_2[] meshes;

    public MeshGroup(a7.f_2... meshes) {
        this.meshes = meshes;
    }
}
