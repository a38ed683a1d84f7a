/*
 * Holds one history record: an integer _id and its text content.
 */
package com.transsion.tecnospot.model.beans;

/**
 * @Description:历史记录数据实体  
 */

public class HistoryShowBean {
    /**
     * The accessors keep the underscore: get_id and set_id.
     */
    private int _id ;
    private String content ;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
