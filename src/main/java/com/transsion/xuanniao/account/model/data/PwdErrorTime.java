/*
 * Keeps the timestamps of password errors, pruning stale ones on each add, so recentErrors counts
 * the entries kept at the last add.
 */
package com.transsion.xuanniao.account.model.data;

import java.util.ArrayList;
import java.util.Iterator;

public class PwdErrorTime {

    private ArrayList<Long> times;

    public ArrayList<Long> getTimes() {
        return times;
    }

    public void setTimes(ArrayList<Long> times) {
        this.times = times;
    }

    /**
     * 向列表中添加错误记录时间， 同时移除不合法的时间。
     *
     * @param time  需要记录的时间
     * @param limit 记录时间的合理区间
     */
    public void addErrorTime(Long time, long limit) {
        if (times == null) {
            times = new ArrayList<>();
        }
        Iterator<Long> iterator = times.iterator();
        while (iterator.hasNext()) {
            Long tm = iterator.next();
            // Keeps an entry only if it lies within limit of now on either side; with limit 60000,
            // one from 30000 ms ago stays and one from 90000 ms ago is removed. The new time is
            // then added without this check.
            if (System.currentTimeMillis() - tm <= limit && tm - System.currentTimeMillis() <= limit) {
                continue;
            }
            iterator.remove();
        }
        times.add(time);
    }

    public int recentErrors() {
        if (times != null) {
            return times.size();
        }
        return 0;
    }
}
