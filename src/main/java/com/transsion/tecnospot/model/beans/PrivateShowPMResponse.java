/*
 * Holds one opened private message: the body as a Post, the numeric message id, the sender's name,
 * the recipients as one string and the title.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * As a Serializable type, serializing an instance also serializes body, so the Post it points to
 * must itself be serializable.
 */
public class PrivateShowPMResponse implements Serializable {

    private Post body;
    /**
     * An int here, unlike the String pmid in PrivateMessageListItem.
     */
    private int pmid;
    private String fromusername;
    private String recipients;
    private String title;

    public Post getBody() {
        return body;
    }

    public String getFromusername() {
        return fromusername;
    }


    public int getPmid() {
        return pmid;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(Post body) {
        this.body = body;
    }

    public void setFromusername(String fromusername) {
        this.fromusername = fromusername;
    }

    public void setPmid(int pmid) {
        this.pmid = pmid;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Fixed version id, so a stream written earlier still deserializes as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 7097652514337757646L;

}
