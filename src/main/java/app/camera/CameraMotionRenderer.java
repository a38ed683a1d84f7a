/*
 * Decodes camera-motion samples during playback and passes each decoded triple of floats, with an
 * adjusted timestamp, to an a_2 listener. The listener is installed by message type 8. The
 * renderer answers f(4, 0, 0, 0) only for the "application/x-camera-motion" sample type. x reads
 * samples up to 100000 ahead of the playback position, and both o and q call the listener's b so
 * it drops its earlier state.
 */
package app.camera;

import androidx.media3.common.n_2;

import app.camera.a_2;

import java.nio.ByteBuffer;

import app.primitives.p_2;

public final class CameraMotionRenderer extends androidx.media3.exoplayer.e_2 {
    public a_2 listener;
    public long lastTimestamp;
    public final q5.d_2 sampleBuffer = new q5.d_2(1);
    public final p_2 byteReader = new p_2();

    public CameraMotionRenderer() {
        super(6);
    }

    @Override
    public final int A(n_2 format) {
        if ("application/x-camera-motion".equals(format.n)) {
            return androidx.media3.exoplayer.e_2.f(4, 0, 0, 0);
        }
        return androidx.media3.exoplayer.e_2.f(0, 0, 0, 0);
    }

    @Override
    public final void d(int messageType, Object object) {
        // Only message type 8 sets the listener, and a later message 8 replaces it; other message
        // types are ignored.
        if (messageType == 8) {
            this.listener = (a_2) object;
        }
    }

    @Override
    public final String j() {
        return "CameraMotionRenderer";
    }

    @Override
    public final boolean l() {
        return k();
    }

    @Override
    public final boolean n() {
        return true;
    }


    @Override
    public final void o() {
        a_2 listener = this.listener;
        if (listener != null) {
            listener.b();
        }
    }

    @Override
    public final void q(long timeUs, boolean joining) {
        // Long.MIN_VALUE lets the loop in x read again after the position changes, since any
        // position then passes the lastTimestamp < positionUs + 100000 test.
        this.lastTimestamp = Long.MIN_VALUE;
        a_2 listener = this.listener;
        if (listener != null) {
            listener.b();
        }
    }


    @Override
    public final void x(long positionUs, long elapsedRealtimeUs) {
        // Reads ahead: with positionUs = 2,000,000, samples are read until one stamped 2,100,000
        // or later arrives, k() turns true, or w returns something other than -4.
        while (!k() && this.lastTimestamp < 100000L + positionUs) {
            this.sampleBuffer.t();

            this.c.x();
            if (w(this.c, this.sampleBuffer, 0) != -4 || this.sampleBuffer.e(4)) {
                break;
            }
            q5.d_2 decoderInputBuffer = this.sampleBuffer;
            this.lastTimestamp = decoderInputBuffer.g;
            // Samples stamped before l still advance lastTimestamp but are not delivered.
            boolean skipSample = this.lastTimestamp < this.l;
            if (!(this.listener == null ||
                    skipSample)) {
                decoderInputBuffer.w();
                ByteBuffer byteBuffer = this.sampleBuffer.e;
                float[] fArr = null;
                // Only a payload of exactly 16 bytes is decoded; any other size leaves fArr null,
                // so the listener is not called.
                if (byteBuffer.remaining() == 16) {
                    p_2 parsableByteArray = this.byteReader;
                    byte[] array = byteBuffer.array();
                    int limit = byteBuffer.limit();
                    parsableByteArray.D(limit, array);
                    parsableByteArray.F(byteBuffer.arrayOffset() + 4);
                    fArr = new float[3];
                    for (int i = 0; i < 3; i++) {
                        fArr[i] = Float.intBitsToFloat(parsableByteArray.i());
                    }
                }

                if (fArr != null) {
                    this.listener.a(this.lastTimestamp - k, fArr);
                }
            }
        }
    }
}
