/*
 * Stand-in for the Tencent IM SDK's message manager (no IM service here): it keeps the one-to-one
 * messages that the service delivered to this account, by peer, oldest first (nothing here
 * delivers any), and reads their history back a page at a time.
 */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class V2TIMMessageManager {
  public final Map<String, List<V2TIMMessage>> received = new ConcurrentHashMap<>();

  /** Up to [count] messages from [userID] older than [lastMsg] (from the newest when null), newest first. */
  public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
    List<V2TIMMessage> all = received.getOrDefault(userID, new ArrayList<>());
    int end = lastMsg == null ? all.size() : all.indexOf(lastMsg);
    if (end < 0) {
      callback.onError(6017, "the last message is not in this conversation");
      return;
    }
    List<V2TIMMessage> page = new ArrayList<>();
    for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(all.get(i));
    callback.onSuccess(page);
  }
}
