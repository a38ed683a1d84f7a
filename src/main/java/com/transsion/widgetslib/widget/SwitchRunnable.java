package com.transsion.widgetslib.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.network.MainHandler;
import app.util4.TicketCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The account screens' avatar save (kind 11): the bitmap, or the one downloaded from the URL when
 * none is given, is written as a PNG to the path, and the callback then gets the path on the main
 * thread. The other kinds an optimiser merged into this class stand apart, out of the build.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores the objects in the order given.
     */
    public SwitchRunnable(int kind, Object first, Object second, Object third, Object fourth, boolean dummy) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11:
                Bitmap bitmap11 = (Bitmap) first;
                // With no bitmap given, one is downloaded from the URL. An I/O failure leaves it
                // null and skips the save.
                if (bitmap11 == null) {
                    String url11 = (String) second;
                    Request request11 = new Request.Builder().url(url11).build();
                    try (Response response11 = new OkHttpClient().newCall(request11).execute()) {
                        bitmap11 = BitmapFactory.decodeStream(response11.body().byteStream());
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                        bitmap11 = null;
                    }
                }
                if (bitmap11 != null) {
                    String path11 = (String) third;
                    // Writes are serialized with the other avatar saves.
                    synchronized (SwitchRunnable.class) {
                        File file11 = new File(path11);
                        try (FileOutputStream out11 = new FileOutputStream(file11)) {
                            // PNG at quality 100. The stream is always closed; a failed
                            // compress skips the follow-up.
                            if (!bitmap11.compress(Bitmap.CompressFormat.PNG, 100, out11)) {
                                return;
                            }
                            out11.flush();
                            Log.d("com.palm.id.log", "saveBitmapPng " + file11.getName() + " success");
                        } catch (FileNotFoundException fnfe) {
                            fnfe.printStackTrace();
                            return;
                        } catch (IOException ioe) {
                            ioe.printStackTrace();
                            return;
                        }
                    }
                    // The follow-up on the main handler is posted only after the file write
                    // completed without an exception; a null callback is skipped.
                    MainHandler.mainHandler.post(() -> {
                        TicketCallback callback = (TicketCallback) fourth;
                        if (callback != null) {
                            callback.onTicket((String) third);
                        }
                    });
                }
                return;
        }
    }
}
