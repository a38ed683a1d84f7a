/*
 * IntentService base that reads an "event" extra shaped as name or name:param from intents with
 * one fixed action. It splits that extra at the first colon and routes the name to one of three
 * abstract hooks that subclasses implement; the hooks take no arguments. As with any
 * IntentService, onHandleIntent runs on the service's worker thread.
 */
package com.obdaza.tpms_sdk;

import android.app.IntentService;
import android.content.Intent;
import android.os.BaseBundle;

public abstract class TpmsEventService extends IntentService {

    public TpmsEventService(){
        // IntentService uses this name for its worker thread.
        super("TpmsEventService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        // A switch on a null String throws NullPointerException, so an intent without an action is
        // dropped first.
        if (intent.getAction() == null) return;
        switch (intent.getAction()) {
            case "com.transsion.tpms.action.EVENT": {
                BaseBundle bundle = intent.getExtras();
                // Intents without extras or without an "event" string are ignored, since the split
                // below needs a non-null name.
                if (bundle == null || bundle.getString("event") == null) return;
                String eventParam;
                String event = bundle.getString("event");//事件名称，例如：reboot_delay、power_up、time_up_partition、cloud_sync、app_install，冒号后为参数
                int splitIndex = event.indexOf(":");
                // Only a colon after at least one char splits: "power_up:30" gives event
                // "power_up" and param "30", while ":30" stays whole as the event and so reaches
                // the fallback hook.
                if (splitIndex > 0) {
                    eventParam = event.substring(splitIndex + 1);
                    event = event.substring(0, splitIndex);
                } else {
                    eventParam = "";
                }
                switch (event) {
                    case "reboot_delay":
                    // reboot_delay and every unlisted name share the fallback hook.
                    default:
                        handleFallbackEvent();
                        break;
                    case "power_up"://参数为数字的事件
                    case "power_down":
                    case "timeup":
                    case "time_up_partition":
                        if (eventParam != null) {
                            try {
                                // The parsed number only gates the call and is discarded; a bare
                                // "power_up" has an empty param, fails parsing and is dropped.
                                Integer.parseInt(eventParam);
                                handleTimedEvent();
                            } catch (NumberFormatException e) {
                                // 参数不是数字时忽略该事件
                            }
                        }
                        break;
                    case "cloud_sync"://携带参数的事件
                    case "content_observer":
                    case "default_app_launch":
                    case "specific_app_launch":
                    case "topic_message":
                    case "palmid_update":
                    case "settings":
                    case "audio_record_done":
                    case "audio_record_start":
                    case "app_install":
                    case "app_uninstall":
                    case "app_update":
                        // A bare name such as "app_install" still reaches handleAppEvent, because
                        // a missing param is "" rather than null.
                        if (eventParam != null) {
                            handleAppEvent();
                        }
                        break;
                }
                break;
            }
        }
    }

    /**
     * Called for reboot_delay, unknown names and names that begin with a colon.
     */
    public abstract void handleFallbackEvent();


    /**
     * Called only when the param parses as an int.
     */
    public abstract void handleTimedEvent();


    /**
     * Called for the listed parameter-carrying names, whatever their param.
     */
    public abstract void handleAppEvent();
}
