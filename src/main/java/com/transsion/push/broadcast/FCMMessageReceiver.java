/*
 * Turns a C2DM-style push broadcast into a PushMessage and hands it on as JSON. onReceive first
 * initialises GslbHelper and PushManager with the application context and records the broadcast.
 * It then drops intents that have no extras or whose action is neither RECEIVE nor REGISTRATION.
 * Each known extra is copied into a PushMessage field, with numeric ones going through ParseUtils.
 * Only a message with a positive id, a positive type and a non-empty pkgId is tracked, serialised
 * and passed to ServiceUtils.startTargetIntentService in a Bundle, under "message" with
 * service_type "message".
 */
package com.transsion.push.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import gslb.GslbHelper;

import com.transsion.push.PushManager;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.ParseUtils;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;

import json.JsonUtils;

/**
 * Receiver for the C2DM intent actions; FCMMessageService repeats the same key-to-field parsing
 * for payloads delivered through FirebaseMessagingService.
 */
@Deprecated
public class FCMMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        GslbHelper.init(context.getApplicationContext());
        PushManager.getInstance().init(context.getApplicationContext());
        // This is tracked before any filtering, so every broadcast is counted, including ones that
        // are dropped right after.
        Tracker.getInstance().trackBroadcastInfoeye();
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        // Both actions are accepted; any other action returns after only the first tracker call,
        // so trackBroadcastGcmInfoeye counts just the matching intents.
        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())
                && !"com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction())) {
            return;
        }
        Tracker.getInstance().trackBroadcastGcmInfoeye();
        Bundle data = intent.getExtras();

        PushMessage message = new PushMessage();
        message.messageId = ParseUtils.parseLongSafe(data.getString("tcm_msg_id"));
        message.type = ParseUtils.parseIntSafe(data.getString("tcm_msg_type"));
        message.pkgId = data.getString("tcm_msg_pkg");
        message.packageName = data.getString("tcm_msg_pkgname");
        try {
            // rpkg is the receiving app's own package name as seen through GslbHelper; if that
            // lookup throws, it becomes an empty string instead of aborting the whole message.
            message.rpkg = GslbHelper.getContext().getPackageName();
        } catch (Exception e) {
            message.rpkg = "";
        }
        message.notiType = ParseUtils.parseIntSafe(data.getString("noti_type"));
        int ex_type = ParseUtils.parseIntSafe(data.getString("noti_ex_type"));
        // Non-positive values are raised to 1, so a parsed 0 or -2 becomes 1 while 3 stays 3.
        message.notiExType = ex_type <= 0 ? 1 : ex_type;
        message.msgTtl = ParseUtils.parseIntSafe(data.getString("tcm_msg_ttl"));
        message.ignoreExpire = ParseUtils.parseIntSafe(data.getString("noti_ignore_expire"));
        message.groupId = data.getString("noti_group_id");
        message.groupMaxCount = data.getString("noti_group_max_count");
        message.notiTitle = data.getString("noti_title");
        message.notiDes = data.getString("noti_desc");
        message.notiImg = data.getString("noti_img");
        message.notiIcon = data.getString("noti_icon");
        message.notiBtn = data.getString("noti_btn");
        message.notiImgEx = data.getString("noti_img_ex");
        message.notiTitleEx = data.getString("noti_title_ex");
        message.notiTxtEx = data.getString("noti_txt_ex");
        message.notiOpenType = ParseUtils.parseIntSafe(data.getString("noti_open_type"));
        message.notiOpenContent = data.getString("noti_open_content");
        String strTransData = data.getString("trans_data");
        // trans_data arrives Base64 encoded; a missing or empty value leaves transData null
        // instead of being decoded, and the decoded bytes become a String in the platform default
        // charset.
        message.transData = TextUtils.isEmpty(strTransData) ? null : new String(Base64.decode(strTransData, Base64.DEFAULT));
        message.timeStamp = data.getString("tcm_msg_timestamp");
        message.notiSmallIcon = data.getString("noti_small_icon");
        message.displayPolicy = ParseUtils.parseIntSafe(data.getString("display_policy"));
        message.appName = data.getString("app_name");
        message.layoutStyleId = ParseUtils.parseIntSafe(data.getString("noti_layout_id"));
        message.channelId = data.getString("noti_channel_id");
        message.channelName = data.getString("noti_channel_name");
        message.iconColor = data.getString("noti_small_icon_color");
        message.impUrlList = data.getString("noti_imp_urls");
        message.clickUrlList = data.getString("noti_click_urls");
        message.isHeadsUp = ParseUtils.parseIntSafe(data.getString("noti_is_headsup"));
        message.retraceMsgId = ParseUtils.parseLongSafe(data.getString("tcm_target_msg_id"));
        message.notiExtensionBtn = data.getString("noti_btn_ex");
        message.notiBtnBgColor = data.getString("noti_btn_background_color");
        message.notiBtnTxtColor = data.getString("noti_btn_word_color");
        message.notiOptionalIcon = data.getString("noti_optional_icon");
        message.priority = ParseUtils.parseIntSafe(data.getString("tcm_msg_priority"));
        message.sdkShow = ParseUtils.parseIntSafe(data.getString("tcm_msg_sdkshow"));
        message.floatNotice = data.getString("noti_float");
        message.materialId = data.getString("tcm_material_id");
        message.seq = data.getString("tcm_seq");
        message.sourceType = data.getString("tcm_source_type");
        message.scheduleDate = data.getString("tcm_schedule_date");
        message.tag = data.getString("tcm_tag");

        PushLogUtils.LOG.log("Receiving FCM messages packageName:" + context.getPackageName() + "  " + message.toString());
        // A message counts as valid only with messageId > 0, type > 0 and a non-empty pkgId; for
        // example, id 12, type 1 and pkgId "a" passes, but id 0 fails whatever the other fields
        // hold.
        if (message.messageId > 0
                && message.type > 0
                && !TextUtils.isEmpty(message.pkgId)) {
            // For an ordered broadcast, aborting stops lower-priority receivers from also handling
            // a message this receiver has accepted.
            if (isOrderedBroadcast()) {
                abortBroadcast();
                setResultCode(Activity.RESULT_OK);
            }
            // Receipt is recorded with the message's id, type and timestamp before serialisation,
            // so it is tracked even if the JSON step below fails.
            Tracker.getInstance().trackMessage(
                    message.messageId,
                    message.type,
                    message.timeStamp,
                    "all",
                    0
            );
            String messageContent = null;
            try {
                messageContent = JsonUtils.toJson(message);
            } catch (Exception e) {
                PushLogUtils.LOG.e("Receiving FCM messages to messageContent fail, e:" + e.getMessage());
            }
            // A null result from a thrown serialisation error, or an empty string, means no
            // service is started.
            if (!TextUtils.isEmpty(messageContent)) {
                Bundle bundle = new Bundle();
                bundle.putString("message", messageContent);
                bundle.putString("service_type", "message");
                ServiceUtils.startTargetIntentService(context.getApplicationContext(), bundle);
            }
        } else {
            // Invalid messages are not aborted, so an ordered broadcast goes on to other
            // receivers; only the result code is set.
            if (isOrderedBroadcast()) {
                setResultCode(Activity.RESULT_OK);
            }
        }
    }
}
