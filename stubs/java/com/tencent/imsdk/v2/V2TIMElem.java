/* Stand-in for the Tencent IM SDK's message element (no IM service here): a message's elements are chained, each to the next. */
package com.tencent.imsdk.v2;

public class V2TIMElem {
  private V2TIMElem nextElem;

  public V2TIMElem getNextElem() {
    return nextElem;
  }

  /** Chains [elem] after the last element of this chain. */
  public void appendElem(V2TIMElem elem) {
    V2TIMElem last = this;
    while (last.nextElem != null) last = last.nextElem;
    last.nextElem = elem;
  }
}
