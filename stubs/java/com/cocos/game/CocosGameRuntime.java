/*
 * Stand-in for the quick-game engine's runtime (the cocos runtime that the game activity hosts): a
 * host engine that is not rebuilt here. It keeps the games that were prepared under their session
 * ids and "runs" one as a plain view in a handle; it executes no game code.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class CocosGameRuntime {

    public interface GameRunListener {
        void onGameHandleCreated(CocosGameHandle gameHandle);

        void onSuccess();

        void onFailure(Throwable throwable);
    }

    public interface GameExitListener {
        void onSuccess();

        void onFailure(Throwable throwable);
    }

    public interface GamePrepareListener {
        void onProgress(float percentage);

        void onSuccess();

        void onFailure(Throwable throwable);
    }

    private final Map<String, CocosGameHandle> sessions = new HashMap<>();

    /** Readies the game package at the link under the session id (nothing is fetched here). */
    public synchronized void prepareGame(String sessionId, String link, GamePrepareListener listener) {
        sessions.put(sessionId, null);
        listener.onProgress(100f);
        listener.onSuccess();
    }

    public void runGame(Activity activity, String sessionId, Bundle options, GameRunListener listener) {
        synchronized (this) {
            if (!sessions.containsKey(sessionId)) {
                listener.onFailure(new IllegalStateException("No game prepared for " + sessionId));
                return;
            }
        }
        CocosGameHandle handle = new CocosGameHandle(activity);
        synchronized (this) {
            sessions.put(sessionId, handle);
        }
        listener.onGameHandleCreated(handle);
        listener.onSuccess();
    }

    public void exitGame(String sessionId, GameExitListener listener) {
        CocosGameHandle handle;
        synchronized (this) {
            handle = sessions.remove(sessionId);
        }
        if (handle == null) {
            listener.onFailure(new IllegalStateException("No game running for " + sessionId));
        } else {
            listener.onSuccess();
        }
    }
}
