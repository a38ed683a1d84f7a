/* Stand-in for the Tencent IM SDK's conversation manager (no IM service here): it keeps no unread counts, so a reset always succeeds. */
package com.tencent.imsdk.v2;

public class V2TIMConversationManager {
  public void cleanConversationUnreadMessageCount(String conversationID, long cleanTimestamp, long cleanSequence, V2TIMCallback callback) {
    callback.onSuccess();
  }
}
