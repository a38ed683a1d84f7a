/*
 * Wrapper around one list of MineFragmentActivityBean records, held and returned by reference; the
 * list is null until setRecords runs.
 */
package com.transsion.tecnospot.bean.home;

import java.util.ArrayList;

public class MineFragmentActivity {
    private ArrayList<MineFragmentActivityBean> records;

    public ArrayList<MineFragmentActivityBean> getRecords() {
        return records;
    }

    public void setRecords(ArrayList<MineFragmentActivityBean> records) {
        this.records = records;
    }
}
