/*
 * Request body for confirming a matched room, holding only a confirm state.
 */
package net.calnevio.store.runtime.bean;

public class Game1v1ConfirmBody {
    public int confirmState;

    public Game1v1ConfirmBody(int confirmState) {
        this.confirmState = confirmState;
    }
}
