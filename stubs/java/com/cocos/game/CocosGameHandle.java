/*
 * Stand-in for the quick-game engine's handle on one running game (the cocos runtime that the game
 * activity hosts): a host engine that is not rebuilt here. Its game view is a plain view; scripts
 * are accepted while the game runs, and the game's own calls to the app come in through
 * callCustomCommand.
 */
package com.cocos.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import java.util.Map;

public class CocosGameHandle {

    public enum Permission {
        USER_INFO, LOCATION, RECORD, WRITE_PHOTOS_ALBUM, CAMERA
    }

    public interface GameRunScriptListener {
        void onSuccess(String result, Bundle bundle);

        void onFailure(Throwable e);
    }

    /** What the game asks of the app, by command name with its argument (JSON); returns the answer. */
    public interface CustomCommandListener {
        String onCustomCommand(String command, String argument);
    }

    public interface GameAuthoritySettingHandle {
        void setPermission(Permission permission, boolean value);

        void finish();
    }

    public interface GameAuthDialogHandle {
        void handleGamePermission(Permission permission, boolean granted);

        void handleSystemPermission(Permission permission, boolean granted);
    }

    public interface GameOpenSettingDialogListener {
        void onPermissionChanged(Permission permission, boolean value);

        void onSettingDialogOpen(GameAuthoritySettingHandle handle, Map<Permission, Boolean> permMap);
    }

    public interface GameQueryPermissionDialogListener {
        void onAuthDialogShow(GameAuthDialogHandle handle, Permission permission);
    }

    public interface GameOpenSysPermTipDialogListener {
        void onAuthDialogShow(GameAuthDialogHandle handle, Permission permission);
    }

    private final View gameView;
    private CustomCommandListener customCommandListener;
    private boolean destroyed;
    public String lastScript;

    CocosGameHandle(Context context) {
        gameView = new View(context);
    }

    public View getGameView() {
        return gameView;
    }

    public void setGameOpenSettingDialogListener(GameOpenSettingDialogListener listener) {
    }

    public void setGameQueryPermissionDialogListener(GameQueryPermissionDialogListener listener) {
    }

    public void setGameOpenSysPermTipDialogListener(GameOpenSysPermTipDialogListener listener) {
    }

    public void setCustomCommandListener(CustomCommandListener listener) {
        customCommandListener = listener;
    }

    /** The game's call to the app. */
    public String callCustomCommand(String command, String argument) {
        return customCommandListener == null ? null : customCommandListener.onCustomCommand(command, argument);
    }

    public void runScript(String script, GameRunScriptListener listener) {
        if (destroyed) {
            listener.onFailure(new IllegalStateException("The game has ended"));
            return;
        }
        lastScript = script;
        listener.onSuccess(null, null);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onDestroy() {
        destroyed = true;
    }
}
