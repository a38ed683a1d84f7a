/*
 * Serializable pagination state: the outer object holds the current page, the next page, the
 * totals, and first/last number pairs for the next and last ranges. It also keeps two flags that
 * control ellipses before and after the buttons. Each nested NavButton in navButtons carries its
 * own page numbers, a total and a flag for showing the current page. Values are only stored and
 * returned; no method derives one from another or checks them, so callers must keep them
 * consistent.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public class PageNav implements Serializable {
    private static final long serialVersionUID = 7055980691790340851L;

    /**
     * Each button carries its own current page, total and two first/last number pairs. It is
     * serializable so a whole PageNav, buttons included, can be serialized together.
     */
    public static class NavButton implements Serializable {
        /**
         * The nested class has its own serialVersionUID, separate from the outer class's, because
         * it is serialized as its own type.
         */
        private static final long serialVersionUID = -6376833277256601290L;
        private int curpage;
        private int numbers_first;
        private int numbers_last;
        private int pagenumbers_first;
        private int pagenumbers_last;
        private boolean show_curpage;
        private int total;

        /**
         * Leaves every number at 0 and show_curpage false until the setters run.
         */
        public NavButton() {
            super();
        }

        public int getCurpage() {
            return curpage;
        }

        public int getNumbers_first() {
            return numbers_first;
        }

        public int getNumbers_last() {
            return numbers_last;
        }

        public int getPagenumbers_first() {
            return pagenumbers_first;
        }

        public int getPagenumbers_last() {
            return pagenumbers_last;
        }

        public int getTotal() {
            return total;
        }

        public void setCurpage(int curpage) {
            this.curpage = curpage;
        }

        public void setNumbers_first(int numbers_first) {
            this.numbers_first = numbers_first;
        }

        public void setNumbers_last(int numbers_last) {
            this.numbers_last = numbers_last;
        }

        public void setPagenumbers_first(int pagenumbers_first) {
            this.pagenumbers_first = pagenumbers_first;
        }

        public void setPagenumbers_last(int pagenumbers_last) {
            this.pagenumbers_last = pagenumbers_last;
        }

        public void setShow_curpage(boolean show_curpage) {
            this.show_curpage = show_curpage;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * The flag is read through this method, named after the field, rather than through a get
         * or is accessor, while its setter keeps the usual set prefix.
         */
        public boolean show_curpage() {
            return show_curpage;
        }
    }

    private int curpageButtonIndex;
    private int lastnumbers_first;
    private int lastnumbers_last;
    /**
     * A raw list; nothing checks that its elements are NavButton instances.
     */
    private List navButtons;
    private int nextnumbers_first;
    private int nextnumbers_last;
    private int nextpage;
    private int pagenumber;
    private boolean show_after_elipsis;
    private boolean show_prior_elipsis;
    private int total;
    private int totalpages;

    /**
     * The defaults describe a single page: page 1 of 1, total 0, button index 0 and both ellipsis
     * flags off. nextpage starts at 2, one past pagenumber, even though totalpages is 1. The next
     * and last number pairs stay 0 and navButtons stays null.
     */
    public PageNav() {
        curpageButtonIndex = 0;
        nextpage = 2;
        pagenumber = 1;
        show_after_elipsis = false;
        show_prior_elipsis = false;
        total = 0;
        totalpages = 1;
    }

    public int getCurpageButtonIndex() {
        return curpageButtonIndex;
    }

    public int getLastnumbers_first() {
        return lastnumbers_first;
    }

    public int getLastnumbers_last() {
        return lastnumbers_last;
    }

    public List getNavButtons() {
        return navButtons;
    }

    public int getNextnumbers_first() {
        return nextnumbers_first;
    }

    public int getNextnumbers_last() {
        return nextnumbers_last;
    }

    public int getNextpage() {
        return nextpage;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalpages() {
        return totalpages;
    }

    public void setCurpageButtonIndex(int curpageButtonIndex) {
        this.curpageButtonIndex = curpageButtonIndex;
    }

    public void setLastnumbers_first(int lastnumbers_first) {
        this.lastnumbers_first = lastnumbers_first;
    }

    public void setLastnumbers_last(int lastnumbers_last) {
        this.lastnumbers_last = lastnumbers_last;
    }

    public void setNavButtons(List navButtons) {
        this.navButtons = navButtons;
    }

    public void setNextnumbers_first(int nextnumbers_first) {
        this.nextnumbers_first = nextnumbers_first;
    }

    public void setNextnumbers_last(int nextnumbers_last) {
        this.nextnumbers_last = nextnumbers_last;
    }

    public void setNextpage(int nextpage) {
        this.nextpage = nextpage;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }

    public void setShow_after_elipsis(boolean show_after_elipsis) {
        this.show_after_elipsis = show_after_elipsis;
    }

    public void setShow_prior_elipsis(boolean show_prior_elipsis) {
        this.show_prior_elipsis = show_prior_elipsis;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalpages(int totalpages) {
        this.totalpages = totalpages;
    }

    /**
     * Like show_curpage on NavButton, both ellipsis flags are read through methods named after the
     * fields, with no get or is prefix.
     */
    public boolean show_after_elipsis() {
        return show_after_elipsis;
    }

    public boolean show_prior_elipsis() {
        return show_prior_elipsis;
    }
}
