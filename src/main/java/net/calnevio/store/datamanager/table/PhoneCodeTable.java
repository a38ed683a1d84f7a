/*
 * Plain row holding an id, an integer pcc, and the strings cn and mcc.
 */
package net.calnevio.store.datamanager.table;

public class PhoneCodeTable {

    public int id;

    public int pcc;

    public String cn;

    public String mcc;
}
