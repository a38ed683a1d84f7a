/*
 * Carries one notice as an integer id plus an HTML and a plain-text form of its text. The fields
 * are independent and nothing keeps the two forms in step. toString prints the id first, then the
 * HTML form, then the plain form.
 */
package com.transsion.tecnospot.model.beans;

public class Notice {
    private String noticeHtml;
    private int noticeId;
    private String noticePlain;

    public String getNoticeHtml() {
        return noticeHtml;
    }

    public int getNoticeId() {
        return noticeId;
    }

    public String getNoticePlain() {
        return noticePlain;
    }

    public void setNoticeHtml(String noticeHtml) {
        this.noticeHtml = noticeHtml;
    }

    public void setNoticeId(int noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticePlain(String noticePlain) {
        this.noticePlain = noticePlain;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Notice [noticeId=").append(noticeId).append(", noticeHtml=").append(noticeHtml).append(", noticePlain=").append(noticePlain).append("]").toString();
    }
}
