/* Stand-in for the Tencent IM SDK's message (no IM service here): a text element, with whatever elements follow it. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
  private final V2TIMTextElem textElem;

  public V2TIMMessage(V2TIMTextElem textElem) {
    this.textElem = textElem;
  }

  public V2TIMTextElem getTextElem() {
    return textElem;
  }
}
