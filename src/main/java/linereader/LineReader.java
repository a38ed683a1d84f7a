/*
 * Reads LF-terminated lines from a FileInputStream through an 8192-byte buffer and decodes each
 * line with the given charset. pos and limit mark the unread bytes in buffer, and a null buffer
 * means closed. Every read and close synchronizes on the stream, so calls on one reader are
 * serialized. A line that spans buffer refills is gathered in a LineBuffer, and reaching end of
 * stream before a line feed throws EOFException.
 */
package linereader;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final FileInputStream stream;
    public final Charset charset;
    public byte[] buffer;
    public int limit;
    /**
     * Selects which charset the constructor accepts; close releases the same way for every mode.
     */
    public final int mode;
    /**
     * Index of the next unread byte; bytes from pos up to limit are pending.
     */
    public int pos;

    public LineReader(FileInputStream stream, Charset charset, int mode) {
        this.mode = mode;
        // the mode decides which charset is accepted
        switch (mode) {
            // Mode 1 accepts only encoding.Charsets.CHARSET and other modes only Charsets.CHARSET;
            // a null charset fails with NullPointerException.
            case 1: {
                if (charset == null) {
                    throw null;
                }
                if (!charset.equals(encoding.Charsets.CHARSET)) {
                    throw new IllegalArgumentException("Unsupported encoding");
                }
                this.stream = stream;
                this.charset = charset;
                this.buffer = new byte[8192];
                break;
            }
            default: {
                if (charset == null) {
                    throw null;
                }
                if (!charset.equals(Charsets.CHARSET)) {
                    throw new IllegalArgumentException("Unsupported encoding");
                }
                this.stream = stream;
                this.charset = charset;
                this.buffer = new byte[8192];
                break;
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Refill only once every buffered byte is consumed; a new reader starts with pos and
            // limit both 0.
            if (this.pos >= this.limit) {
                int read = this.stream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.limit = read;
            }
            int i = this.pos;
            while (i != this.limit) {
                if (this.buffer[i] == 10) {
                    int start = this.pos;
                    // Drops a CR just before the LF; the i != start test keeps an empty line from
                    // reading the byte before pos. Example: bytes a b CR LF from pos 0 give i 3,
                    // adjust 2, line "ab", pos 4.
                    int adjust = i != start && this.buffer[i + -1] == 13 ? i - 1 : i;
                    String result = new String(this.buffer, start, adjust - start, this.charset.name());
                    this.pos = i + 1;
                    return result;
                }
                ++i;
            }
            // No LF before limit: copy the partial line into a LineBuffer sized for it plus 80
            // bytes.
            LineBuffer lb = new LineBuffer(this, this.limit - this.pos + 80, 0);
            while (true) {
                lb.write(this.buffer, this.pos, this.limit - this.pos);
                // Marking the buffer empty before the read means that if read throws, the next
                // call refills instead of returning the already-copied bytes again.
                this.limit = -1;
                int read = this.stream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.limit = read;
                i = 0;
                while (i != this.limit) {
                    if (this.buffer[i] == 10) {
                        // Skips a zero-length write when the LF is the first byte of the new data.
                        if (i != this.pos) {
                            lb.write(this.buffer, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return lb.toString();
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Same algorithm as readLine except that LineBuffer gets 1 instead of 0, so results can differ
     * only for lines that span a refill, as LineBuffer decides.
     */
    public String readLineRaw() throws IOException {
        synchronized (this.stream) {
            if (this.buffer == null) {
                throw new IOException("LineReader is closed");
            }
            if (this.pos >= this.limit) {
                int read = this.stream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.limit = read;
            }
            int i = this.pos;
            while (i != this.limit) {
                if (this.buffer[i] == 10) {
                    int start = this.pos;
                    int adjust = i != start && this.buffer[i + -1] == 13 ? i - 1 : i;
                    String result = new String(this.buffer, start, adjust - start, this.charset.name());
                    this.pos = i + 1;
                    return result;
                }
                ++i;
            }
            LineBuffer lb = new LineBuffer(this, this.limit - this.pos + 80, 1);
            while (true) {
                lb.write(this.buffer, this.pos, this.limit - this.pos);
                this.limit = -1;
                int read = this.stream.read(this.buffer, 0, this.buffer.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.limit = read;
                i = 0;
                while (i != this.limit) {
                    if (this.buffer[i] == 10) {
                        if (i != this.pos) {
                            lb.write(this.buffer, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return lb.toString();
                    }
                    ++i;
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        switch (this.mode) {
            case 0: {
                synchronized (this.stream) {
                    // A null buffer marks the reader closed, so a second close does nothing and
                    // later reads throw IOException.
                    if (this.buffer != null) {
                        this.buffer = null;
                        this.stream.close();
                    }
                }
                return;
            }
            default: {
                synchronized (this.stream) {
                    if (this.buffer != null) {
                        this.buffer = null;
                        this.stream.close();
                    }
                }
                return;
            }
        }
    }
}
