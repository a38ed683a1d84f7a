package app.network;

import android.os.Handler;
import android.os.Looper;

import app.ui3.TaggedHolder;

public abstract class MainHandler {
    public static final TaggedHolder mainHandler;

    static {
        TaggedHolder holder = new TaggedHolder('\0', 29);
        // The handler is bound to the main looper, so every task posted through it runs on the UI
        // thread.
        holder.payload = new Handler(Looper.getMainLooper());
        mainHandler = holder;
    }
}
