/*
 * Receives push payloads through Firebase Cloud Messaging, forwards valid ones to the SDK's
 * service and saves refreshed tokens. onMessageReceived initialises GslbHelper and PushManager,
 * records the delivery and copies each known key of the data map into a PushMessage. It then
 * applies the same validity check as FCMMessageReceiver: a positive id, a positive type and a
 * non-empty pkgId. A valid message is tracked, serialised to JSON and started via
 * ServiceUtils.startTargetIntentService with service_type "message". onNewToken stores non-empty
 * tokens through TokenUtils.
 */
package com.transsion.push.broadcast;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import gslb.GslbHelper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.transsion.push.PushManager;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.ParseUtils;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;
import com.transsion.push.utils.TokenUtils;

import java.util.Map;

import json.JsonUtils;

/**
 * Unlike FCMMessageReceiver, there is no intent action filter or ordered-broadcast handling here;
 * the payload comes as a RemoteMessage data map.
 */
public class FCMMessageService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        PushLogUtils.LOG.log("Receiving FCM messages by FirebaseMessagingService:" + remoteMessage.getData());

        Context context = getApplicationContext();

        GslbHelper.init(context);
        PushManager.getInstance().init(context.getApplicationContext());
        Tracker.getInstance().trackBroadcastInfoeye();
        // Both tracker calls run for every delivery, unlike the receiver, where the second one
        // depends on the intent action.
        Tracker.getInstance().trackBroadcastGcmInfoeye();

        PushMessage message = new PushMessage();
        Map<String, String> data = remoteMessage.getData();
        // With a null or empty data map no field is set, so the PushMessage keeps its defaults and
        // still goes through the validity check below.
        if (data != null && !data.isEmpty()) {
            message.messageId = ParseUtils.parseLongSafe(data.get("tcm_msg_id"));
            message.type = ParseUtils.parseIntSafe(data.get("tcm_msg_type"));
            message.pkgId = data.get("tcm_msg_pkg");
            message.packageName = data.get("tcm_msg_pkgname");
            try {
                // Own package name via GslbHelper; if the lookup throws, rpkg falls back to an
                // empty string so parsing continues.
                message.rpkg = GslbHelper.getContext().getPackageName();
            } catch (Exception e) {
                message.rpkg = "";
            }
            message.notiType = ParseUtils.parseIntSafe(data.get("noti_type"));
            int ex_type = ParseUtils.parseIntSafe(data.get("noti_ex_type"));
            // This is the same normalisation as in the receiver: a non-positive value such as 0
            // becomes 1, and 2 stays 2.
            message.notiExType = ex_type <= 0 ? 1 : ex_type;
            message.msgTtl = ParseUtils.parseIntSafe(data.get("tcm_msg_ttl"));
            message.ignoreExpire = ParseUtils.parseIntSafe(data.get("noti_ignore_expire"));
            message.groupId = data.get("noti_group_id");
            message.groupMaxCount = data.get("noti_group_max_count");
            message.notiTitle = data.get("noti_title");
            message.notiDes = data.get("noti_desc");
            message.notiImg = data.get("noti_img");
            message.notiIcon = data.get("noti_icon");
            message.notiBtn = data.get("noti_btn");
            message.notiImgEx = data.get("noti_img_ex");
            message.notiTitleEx = data.get("noti_title_ex");
            message.notiTxtEx = data.get("noti_txt_ex");
            message.notiOpenType = ParseUtils.parseIntSafe(data.get("noti_open_type"));
            message.notiOpenContent = data.get("noti_open_content");
            String strTransData = data.get("trans_data");
            // Only a non-empty trans_data value is Base64 decoded; otherwise transData stays null.
            message.transData = TextUtils.isEmpty(strTransData) ? null : new String(Base64.decode(strTransData, Base64.DEFAULT));
            message.timeStamp = data.get("tcm_msg_timestamp");
            message.notiSmallIcon = data.get("noti_small_icon");
            message.displayPolicy = ParseUtils.parseIntSafe(data.get("display_policy"));
            message.appName = data.get("app_name");
            message.layoutStyleId = ParseUtils.parseIntSafe(data.get("noti_layout_id"));
            message.channelId = data.get("noti_channel_id");
            message.channelName = data.get("noti_channel_name");
            message.iconColor = data.get("noti_small_icon_color");
            message.impUrlList = data.get("noti_imp_urls");
            message.clickUrlList = data.get("noti_click_urls");
            message.isHeadsUp = ParseUtils.parseIntSafe(data.get("noti_is_headsup"));
            message.retraceMsgId = ParseUtils.parseLongSafe(data.get("tcm_target_msg_id"));
            message.notiExtensionBtn = data.get("noti_btn_ex");
            message.notiBtnBgColor = data.get("noti_btn_background_color");
            message.notiBtnTxtColor = data.get("noti_btn_word_color");
            message.notiOptionalIcon = data.get("noti_optional_icon");
            message.priority = ParseUtils.parseIntSafe(data.get("tcm_msg_priority"));
            message.sdkShow = ParseUtils.parseIntSafe(data.get("tcm_msg_sdkshow"));
            message.floatNotice = data.get("noti_float");
            message.materialId = data.get("tcm_material_id");
            message.seq = data.get("tcm_seq");
            message.sourceType = data.get("tcm_source_type");
            message.scheduleDate = data.get("tcm_schedule_date");
            message.tag = data.get("tcm_tag");
        }
        PushLogUtils.LOG.log("Receiving FCM messages packageName:" + context.getPackageName() + "  " + message.toString());
        // Invalid or empty payloads end here with only the log line above; nothing is tracked per
        // message and no service is started.
        if (message.messageId > 0
                && message.type > 0
                && !TextUtils.isEmpty(message.pkgId)) {
            // The message is tracked before serialisation, so it is recorded even when the JSON
            // conversion below throws.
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
            // A serialisation failure leaves messageContent null, which skips starting the
            // service.
            if (!TextUtils.isEmpty(messageContent)) {
                Bundle bundle = new Bundle();
                bundle.putString("message", messageContent);
                bundle.putString("service_type", "message");
                // context is already the application context here, so it is passed as is.
                ServiceUtils.startTargetIntentService(context, bundle);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        PushLogUtils.LOG.log("FCM MessageService onNewToken");
        // saveToken is called only for a non-null, non-empty token.
        if (!TextUtils.isEmpty(token)) {
            TokenUtils.saveToken(token);
        }
    }
}
