/*
 * Receives a TUDC HTTP system message by id and two parameters, and answers with a boolean.
 */
package com.telnovel.tudcsdk.midcore.listener;

public interface TUDCHttpSysListener {
    boolean TUDCHttpSysMsgProc(int wMsgId, Object wParam, int lParam);
}
