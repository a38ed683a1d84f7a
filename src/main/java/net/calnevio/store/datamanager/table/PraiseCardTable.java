/*
 * Praise state for a card: its id, praise count, a theAction int beside the PRAISE and
 * CANCEL_PRAISE constants, and a posted int.
 */
package net.calnevio.store.datamanager.table;

public class PraiseCardTable {

    public static final int PRAISE = 1;
    public static final int CANCEL_PRAISE = 2;

    public int cardId;

    public int praiseNum;

    public int theAction;

    public int posted;

}
