/* Stand-in for the Tencent IM SDK's custom element (no IM service here): the bytes that the sender put in it. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {
  private final byte[] data;

  public V2TIMCustomElem(byte[] data) {
    this.data = data;
  }

  public byte[] getData() {
    return data;
  }
}
