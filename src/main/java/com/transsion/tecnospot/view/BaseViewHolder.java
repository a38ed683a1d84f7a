package com.transsion.tecnospot.view;

/**
 * Per-row state kept with a recycled view: the item last bound and its layout resource id. They
 * start as null and 0.
 */
public class BaseViewHolder {
    private int layoutResourceId;
    private Object data;

    public Object getData() {
        return data;
    }

    /**
     * @return the layoutResource
     */
    public int getLayoutResourceId() {
        return layoutResourceId;
    }

    /**
     * @param data the data to set
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @param layoutResourceId the layoutResource to set
     */
    public void setLayoutResourceId(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

}
