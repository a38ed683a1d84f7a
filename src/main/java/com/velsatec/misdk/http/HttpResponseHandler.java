/*
 * Base handler that turns a finished response into a usable result, with helpers that subclasses
 * can use to read the body as text, as a Bitmap or into a file. HttpThread calls handler once per
 * request with the response, or with null when none came back, and closes the response afterwards,
 * so the body must be consumed inside handler. The default handler only logs the body as text.
 * Download progress goes to the HttpCallback passed to setCallback, and a download stops early
 * once isCancel is set from another thread, which the volatile field makes visible to the reading
 * thread.
 */
package com.velsatec.misdk.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velsatec.misdk.app.Constants;
import com.velsatec.misdk.utils.L;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.CloseableHttpResponse;

public class HttpResponseHandler {

    private static final String TAG = "HttpResponseHandler";

    private static final int BUFFER_SIZE = 4096;
    private volatile boolean isCancel;

    public boolean isCancel() {
        return isCancel;
    }

    public void setCancel(boolean isCancel) {
        this.isCancel = isCancel;
    }

    private HttpCallback mHttpCallback;

    public void setCallback(HttpCallback aCallback) {
        mHttpCallback = aCallback;
    }

    public void handler(HttpResult aHttpResult, CloseableHttpResponse aRes) {
        // Reading the body consumes the stream, so an override that calls super cannot read it
        // again.
        L.e(TAG, "" + (aRes != null ? getChunkedContent(aRes) : null));
    }

    /**
     * Buffers the whole body in memory and then decodes it; returns null on a read error, and
     * BitmapFactory itself returns null when the bytes are not a decodable image.
     */
    protected Bitmap getBitmapContent(HttpResponse aRes) {
        InputStream lInputStream;
        try {
            lInputStream = aRes.getEntity().getContent();
            long lContentLength = aRes.getEntity().getContentLength();
            ByteArrayOutputStream lBAOS = new ByteArrayOutputStream();
            int len = 0;
            byte buf[] = new byte[BUFFER_SIZE];
            while (true) {
                len = lInputStream.read(buf, 0, BUFFER_SIZE);
                // read returns -1 at end of stream, which takes the else branch and ends the loop.
                if (len > 0) {
                    lBAOS.write(buf, 0, len);
                } else {
                    byte[] lByteArray = lBAOS.toByteArray();
                    return BitmapFactory.decodeByteArray(lByteArray, 0,
                            lByteArray.length);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected String getChunkedContent(HttpResponse aRes) {
        InputStream lInputStream;
        try {
            lInputStream = aRes.getEntity().getContent();
            int len = 0;
            byte buf[] = new byte[BUFFER_SIZE];
            ByteArrayOutputStream lBAOS = new ByteArrayOutputStream();
            while (true) {
                len = lInputStream.read(buf, 0, BUFFER_SIZE);
                if (len > 0) {
                    lBAOS.write(buf, 0, len);
                } else {
                    byte[] lByteArray = lBAOS.toByteArray();
                    // Decodes with the platform default charset, not with any charset named in
                    // Content-Type.
                    return new String(lByteArray);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 after the whole body is written, and only then closes the output stream. Returns
     * -1 on cancel, a read error or a write error.
     */
    protected int writeResponseFile(HttpResponse aRes,
                                    FileOutputStream aFileOutputStream) {
        // With a Content-Range both counters come from the header, so progress is reported as the
        // absolute offset in the full file; without it the entity length is used, which is -1 when
        // the server sends no length.
        long lTotalLength = 0;
        long lDownloadLength = 0;
        Header lContentRange = aRes.getFirstHeader("Content-Range");
        if (lContentRange != null) {
            String range = lContentRange.getValue();
            L.e(TAG, "Content-Range = " + range);
            // e.g. "bytes 100-199/1000" -> ["bytes", "100", "199", "1000"]
            String[] lContentRanges = Pattern.compile("[ -/]").split(range);
            if (lContentRanges.length == 4) {
                lDownloadLength = Long.parseLong(lContentRanges[1]);
                lTotalLength = Long.parseLong(lContentRanges[3]);
            }

        } else {
            lTotalLength = aRes.getEntity()
                    .getContentLength();
        }
        L.e(TAG, "total length = " + lTotalLength);
        try {
            InputStream lInputStream = aRes.getEntity()
                    .getContent();
            int len = 0;
            byte buf[] = new byte[BUFFER_SIZE];
            while (true) {
                len = lInputStream.read(buf, 0, BUFFER_SIZE);
                if (len > 0) {
                    // Example: for Content-Range bytes 100-199/1000, a first chunk of 50 bytes
                    // makes the reported progress 150.
                    lDownloadLength += len;
                    try {
                        aFileOutputStream.write(buf, 0, len);
                        if (mHttpCallback != null){
                            mHttpCallback.httpDownloadProcess(lDownloadLength);
                        }

                        // Cancel is checked only after a chunk has been written and reported, so
                        // up to BUFFER_SIZE more bytes reach the file after cancel is set.
                        if (isCancel())
                            return -1;
                        // Constants.is is cleared before returning, so one setting of it stops
                        // only the first download loop that sees it.
                        if (Constants.is) {
                            Constants.is = false;
                            return -1;
                        }
                    } catch (IOException e) {
                        L.e("IOException--" + e.toString());
                        e.printStackTrace();
                        return -1;
                    }
                } else {
                    aFileOutputStream.close();
                    return 0;
                }
            }
        } catch (SocketTimeoutException e) {
            // A read timeout in mid-body lands here and gives -1; bytes already written stay in
            // the file.
            L.e("SocketTimeoutException--" + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            L.e("IOException2--" + e.toString());
        }
        return -1;
    }
}
