/*
 * Pairs two NewTopData groups, one for new items and one for top items, each with its own combined
 * and per-kind lists; toString nests each group's own toString output.
 */
package com.transsion.tecnospot.model.beans;

public class NewTopResponse {
    private NewTopData newItems;
    private NewTopData topItems;

    public NewTopData getNewItems() {
        return newItems;
    }

    public NewTopData getTopItems() {
        return topItems;
    }

    public void setNewItems(NewTopData newItems) {
        this.newItems = newItems;
    }

    public void setTopItems(NewTopData topItems) {
        this.topItems = topItems;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("NewTopResponse [newItems=").append(newItems).append(", topItems=").append(topItems).append("]").toString();
    }
}
