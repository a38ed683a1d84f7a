/*
 * Each fire method walks one copy-on-write list in the order the listeners were added. Adding or
 * removing during a dispatch doesn't disturb it, because the loop walks the snapshot taken when it
 * started, so a listener removed mid-loop still gets that event. Success and failure of a kind
 * share one list, so every registered listener hears both outcomes.
 */
package com.transsion.tudcui.listeners;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners registered with the TUDC UI kit, one list a kind; each event goes to every
 * listener of its kind. A null listener is not added.
 */
public class Listeners {
    /**
     * One list per event kind; a listener registered for one kind never hears another.
     */
    private final List<LoginListener> loginListeners = new CopyOnWriteArrayList<>();
    private final List<LogoutListener> logoutListeners = new CopyOnWriteArrayList<>();
    private final List<ProfileSyncListener> profileSyncListeners = new CopyOnWriteArrayList<>();
    private final List<ProfileUpdateListener> profileUpdateListeners = new CopyOnWriteArrayList<>();

    /**
     * The contains check keeps duplicates out, so a listener added twice is still called once per
     * event.
     */
    private static <T> void add(List<T> list, T listener) {
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addLoginListener(LoginListener listener) {
        add(loginListeners, listener);
    }

    public void removeLoginListener(LoginListener listener) {
        // Removing a listener that was never added, or null, changes nothing.
        loginListeners.remove(listener);
    }

    public void addLogoutListener(LogoutListener listener) {
        add(logoutListeners, listener);
    }

    public void removeLogoutListener(LogoutListener listener) {
        logoutListeners.remove(listener);
    }

    public void addProfileSyncListener(ProfileSyncListener listener) {
        add(profileSyncListeners, listener);
    }

    public void removeProfileSyncListener(ProfileSyncListener listener) {
        profileSyncListeners.remove(listener);
    }

    public void addProfileUpdateListener(ProfileUpdateListener listener) {
        add(profileUpdateListeners, listener);
    }

    /**
     * Listeners run on the caller's thread, one after another; an exception from one stops the
     * rest from hearing this event.
     */
    public void loginSuccess(long openId, String token) {
        for (LoginListener listener : loginListeners) {
            listener.onSuccess(openId, token);
        }
    }

    public void loginFail(int code, String msg) {
        for (LoginListener listener : loginListeners) {
            listener.onFail(code, msg);
        }
    }

    public void logoutSuccess() {
        for (LogoutListener listener : logoutListeners) {
            listener.onSuccess();
        }
    }

    public void logoutFail(int code, String msg) {
        for (LogoutListener listener : logoutListeners) {
            listener.onFail(code, msg);
        }
    }

    /**
     * Shares its list with profileSyncFail, the same way login and logout pair up.
     */
    public void profileSyncSuccess() {
        for (ProfileSyncListener listener : profileSyncListeners) {
            listener.onSuccess();
        }
    }

    public void profileSyncFail(int code, String msg) {
        for (ProfileSyncListener listener : profileSyncListeners) {
            listener.onFail(code, msg);
        }
    }

    public void profileUpdateSuccess() {
        for (ProfileUpdateListener listener : profileUpdateListeners) {
            listener.onSuccess();
        }
    }

    /**
     * Profile update listeners are only ever added in this class, so each stays registered once
     * added.
     */
    public void profileUpdateFail(int code, String msg) {
        for (ProfileUpdateListener listener : profileUpdateListeners) {
            listener.onFail(code, msg);
        }
    }
}
