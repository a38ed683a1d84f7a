/*
 * Plain data holder for a selectable option: an id, a content text with an English variant, and a
 * selection flag that callers set through setSelect and read through isSelect.
 */
package com.transsion.tecnospot.homeframent.bean;

public class TopPlateSelectBean {
    private String id;

    private String content;
    
    private String englishContent;

    public String getEnglishContent() {
        return englishContent;
    }

    public void setEnglishContent(String englishContent) {
        this.englishContent = englishContent;
    }

    /**
     * Starts false, the Java default for booleans, until setSelect is called.
     */
    private boolean isSelect;

    public String getContent() {

        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
