/*
 * Builds a stereo mesh layout from each frame's projection data and sets up the external OES
 * texture that frames go into. c records every frame's timestamp in timeline. Only when the
 * rotation value or the projection bytes change does it parse mesh boxes into a StereoLayout, or
 * fall back to a generated sphere, and queue that layout on projectionTimeline. As an a_2, it
 * takes timed float arrays through a and reset calls through b. createSurfaceTexture issues GLES20
 * calls, so it needs a current GL context.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import androidx.media3.common.n_2;
import androidx.media3.common.util.GlUtil$GlException;

import e6.t_2;

import app.camera.a_2;
import app.camera.f_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import app.primitives.p_2;

public final class SceneRenderer implements t_2, a_2 {
    public byte[] projectionData;
    public SurfaceTexture surfaceTexture;
    /**
     * Set only when GL setup succeeds; on failure it keeps its earlier value, and
     * createSurfaceTexture still builds the SurfaceTexture from this field.
     */
    public int textureId;
    public final AtomicBoolean frameAvailable = new AtomicBoolean();
    public final AtomicBoolean needsUpdate = new AtomicBoolean(true);
    public final f_2 motionState = new f_2();
    public final am.e_2 spatialQueue = new am.e_2(7);
    public final ce.f_2 timeline = new ce.f_2(1);
    public final ce.f_2 projectionTimeline = new ce.f_2(1);
    public final float[] rotationMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    /**
     * Used as the rotation whenever a format's A value is -1; it is volatile so that c sees a
     * value written from another thread.
     */
    public volatile int defaultRotation = 0;
    /**
     * Starts at -1, so the first frame with any other rotation value builds a layout even without
     * projection data.
     */
    public int currentRotation = -1;


    public SceneRenderer() {
    }

    // Listener interface for rotation updates
    @Override
    public final void a(long timestamp, float[] matrix) {
        ((ce.f_2) this.spatialQueue.d).a(timestamp, matrix);
    }

    // Reset the renderer state
    @Override
    public final void b() {
        this.timeline.b();
        am.e_2 queue = this.spatialQueue;
        ((ce.f_2) queue.d).b();
        // The queue's flag is cleared along with its contents, and needsUpdate goes back to true,
        // its initial value.
        queue.a = false;
        this.needsUpdate.set(true);
    }


    // Video frame listener interface
    @Override
    public final void c(long outputStreamOffsetUs, long presentationTimeUs, n_2 format, MediaFormat mediaFormat) {
        // Add timestamp for the next frame
        this.timeline.a(presentationTimeUs, outputStreamOffsetUs);


        byte[] projectionData = format.z;
        int stereoMode = format.A;
        byte[] previousProjection = this.projectionData;
        int previousRotation = this.currentRotation;
        this.projectionData = projectionData;
        this.currentRotation = stereoMode == -1 ? this.defaultRotation : stereoMode;
        // Arrays.equals treats two nulls as equal, so repeated frames without projection data and
        // with the same rotation queue nothing new.
        if (previousRotation != this.currentRotation || !Arrays.equals(previousProjection, this.projectionData)) {
            StereoLayout stereoMeshes = null;

            byte[] projectionData2 = this.projectionData;
            if (projectionData2 != null) {
                int stereoMode2 = this.currentRotation;
                p_2 buffer = new p_2(projectionData2);
                ArrayList meshes;

                parse:
                {
                    try {
                        buffer.G(4);
                        int type = buffer.g();
                        buffer.F(0);
                        // 'proj' box; anything else is parsed as the mesh data directly
                        if (type != 1886547818) {
                            meshes = coil3.network.g_2.d0(buffer);
                        } else {
                            buffer.G(8);
                            int position = buffer.b;
                            int limit = buffer.c;
                            int childEnd;
                            for (; position < limit; position = childEnd) {
                                // A child's end is its stored size plus its start, so size 24 at
                                // position 8 ends at 32. A size of zero or less, or one that runs
                                // past limit, stops the walk with meshes null.
                                childEnd = buffer.g() + position;
                                if (childEnd <= position || childEnd > limit) {
                                    break;
                                }

                                int childType = buffer.g();
                                // 'ytmp' or 'mshp' child box
                                if (childType == 2037673328 || childType == 1836279920) {
                                    buffer.E(childEnd);
                                    meshes = coil3.network.g_2.d0(buffer);
                                    break parse;
                                }
                                buffer.F(childEnd);
                            }
                            meshes = null;
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        meshes = null;
                    }
                }

                // One group serves both eyes and gives a mono layout, two groups give separate
                // left and right sides, and any other count leaves stereoMeshes null.
                if (meshes != null) {
                    int size = meshes.size();
                    if (size != 1) {
                        if (size == 2) {
                            stereoMeshes = new StereoLayout((MeshGroup) meshes.get(0), (MeshGroup) meshes.get(1), stereoMode2);
                        }
                    } else {
                        MeshGroup meshData = (MeshGroup) meshes.get(0);
                        stereoMeshes = new StereoLayout(meshData, meshData, stereoMode2);
                    }
                }
            }

            // The sphere is also used when f_2.b rejects a parsed layout.
            if (stereoMeshes == null || !f_2.b(stereoMeshes)) {
                // Fallback: an equirectangular sphere of radius 50, 36 latitude bands by 72 longitude steps
                int rotation = this.currentRotation;
                float latitudeRange = (float) Math.toRadians(180.0F);
                float longitudeRange = (float) Math.toRadians(360.0F);
                float latitudeStep = latitudeRange / 36;
                float longitudeStep = longitudeRange / 72;
                // Each of the 36 bands writes 73 × 2 vertices plus 2 duplicates, 148 in all. That
                // makes 36 × 148 = 5328 vertices, which need 15984 position floats at 3 each and
                // 10656 texture floats at 2 each.
                float[] triangleVertices = new float[15984];
                float[] textureCoords = new float[10656];
                int vertexIndex = 0;
                int texIndex = 0;
                int nextBand;

                for (int band = 0; band < 36; band = nextBand) {
                    float halfLatitude = latitudeRange / 2.0F;
                    // Latitude runs from -π/2 at band 0 to +π/2 at the bottom of band 35, in
                    // 5-degree steps.
                    float topLatitude = band * latitudeStep - halfLatitude;
                    nextBand = band + 1;
                    float bottomLatitude = nextBand * latitudeStep - halfLatitude;

                    // The 73 columns cover 0 to 360 degrees inclusive, so the last column repeats
                    // the first position but with u = 1 instead of 0.
                    for (int j = 0; j < 73; j++) {
                        for (int k = 0; k < 2; k++) {
                            float latitude = k == 0 ? topLatitude : bottomLatitude;
                            float longitude = j * longitudeStep;
                            double radius = 50.0F;
                            // longitudeRange / 2 equals π up to float rounding, so phi is in
                            // effect the longitude. At j = 18 (90 degrees), sin(phi) = 1 and x =
                            // -50·cos(latitude).
                            double phi = longitude + 3.1415927F - longitudeRange / 2.0F;
                            double sinPhiRadius = Math.sin(phi) * radius;
                            double theta = latitude;
                            triangleVertices[vertexIndex] = -(float) (Math.cos(theta) * sinPhiRadius);
                            triangleVertices[vertexIndex + 1] = (float) (Math.sin(theta) * radius);
                            int nextVertex = vertexIndex + 3;
                            double cosPhiRadius = Math.cos(phi) * radius;
                            triangleVertices[vertexIndex + 2] = (float) (Math.cos(theta) * cosPhiRadius);
                            textureCoords[texIndex] = longitude / longitudeRange;
                            int nextTex = texIndex + 2;
                            // v grows with the band: it is 0 at band 0's top row and 36 × step /
                            // range = 1 at band 35's bottom row.
                            textureCoords[texIndex + 1] = (band + k) * latitudeStep / latitudeRange;

                            // These two writes advance 6 floats and 4 texture values instead of 3
                            // and 2, and the array sizes above allow for that.
                            if ((j == 0 && k == 0) || (j == 72 && k == 1)) {
                                // Duplicate the first and last vertex of each band
                                System.arraycopy(triangleVertices, vertexIndex, triangleVertices, nextVertex, 3);
                                vertexIndex += 6;
                                System.arraycopy(textureCoords, texIndex, textureCoords, nextTex, 2);
                                texIndex += 4;
                            } else {
                                vertexIndex = nextVertex;
                                texIndex = nextTex;
                            }
                        }
                    }
                }

                a7.f_2 sphereMesh = new a7.f_2(triangleVertices, textureCoords, 0, 1);
                MeshGroup sphere;
                // The one sphere group is passed for both eyes, so the fallback layout is mono and
                // keeps the current rotation value.
                stereoMeshes = new StereoLayout(sphere = new MeshGroup(sphereMesh), sphere, rotation);
            }

            // The layout is keyed by the same presentation time as the timeline entry added at the
            // start of c.
            this.projectionTimeline.a(presentationTimeUs, stereoMeshes);
        }
    }

    // Initialize OpenGL resources and create a SurfaceTexture
    public final SurfaceTexture createSurfaceTexture() {
        try {
            if (false) {
                throw (GlUtil$GlException) null;
            }
            GLES20.glClearColor(0.5f, 0.5f, 0.5f, 1.0f);
            n5.a_2.e();
            motionState.a();
            n5.a_2.e();

            int[] textureIdArray = new int[1];
            GLES20.glGenTextures(1, textureIdArray, 0);
            n5.a_2.e();
            int textureId = textureIdArray[0];
            n5.a_2.b(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            this.textureId = textureId;
        } catch (GlUtil$GlException e) {
            // A GL failure is only logged, and a SurfaceTexture is still created and returned.
            n5.a_2.p("SceneRenderer", "Failed to initialize the renderer", e);
        }
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(new ee.d_2(this, 1));
        return surfaceTexture;
    }
}
