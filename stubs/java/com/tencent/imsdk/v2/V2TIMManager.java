/* Stand-in for the Tencent IM SDK's entry point (no IM service here): the one message and conversation manager of the app. */
package com.tencent.imsdk.v2;

public class V2TIMManager {
  private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
  private static final V2TIMConversationManager conversationManager = new V2TIMConversationManager();

  public static V2TIMMessageManager getMessageManager() {
    return messageManager;
  }

  public static V2TIMConversationManager getConversationManager() {
    return conversationManager;
  }
}
