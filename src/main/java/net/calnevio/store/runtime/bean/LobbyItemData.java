/*
 * One lobby item: a size label and the SmallApp list it holds.
 */
package net.calnevio.store.runtime.bean;

import java.util.List;

public class LobbyItemData {
    public String lobbyItemSize;
    public List<SmallApp> listSmallApp;
}
