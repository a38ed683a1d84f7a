/* Stand-in for the Tencent IM SDK's text element (no IM service here). */
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {
  private final String text;

  public V2TIMTextElem(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
