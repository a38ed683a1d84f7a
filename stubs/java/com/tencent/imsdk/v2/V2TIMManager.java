/*
 * Stand-in for the Tencent IM SDK's entry point (no IM service here): the one message and
 * conversation manager of the app, and the groups (chat rooms) this account has joined, kept here.
 */
package com.tencent.imsdk.v2;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class V2TIMManager {
  private static final V2TIMManager instance = new V2TIMManager();
  private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
  private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

  /** The group IDs joined, in this process. */
  public final Set<String> joinedGroups = ConcurrentHashMap.newKeySet();

  public static V2TIMManager getInstance() {
    return instance;
  }

  public static V2TIMMessageManager getMessageManager() {
    return messageManager;
  }

  public static V2TIMConversationManager getConversationManager() {
    return conversationManager;
  }

  /** Joins the group: an empty ID is refused as an invalid parameter (6017), as the SDK does. */
  public void joinGroup(String groupID, String message, V2TIMCallback callback) {
    if (groupID == null || groupID.isEmpty()) {
      callback.onError(6017, "invalid groupID");
      return;
    }
    joinedGroups.add(groupID);
    callback.onSuccess();
  }
}
