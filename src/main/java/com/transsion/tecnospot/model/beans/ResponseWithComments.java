/*
 * Abstract Serializable base that gives response types a comment list, a null-or-empty check and a
 * comment permission hook.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

public abstract class ResponseWithComments implements Serializable {

    public List getComments() {
        return comments;
    }

    /**
     * False both when comments is null and when it is empty, so callers need not check for null
     * first.
     */
    public boolean hasComments() {
        return comments != null && !comments.isEmpty();
    }

    public void setComments(List comments) {
        this.comments = comments;
    }

    /**
     * Always true here; a subclass may override it to forbid comments.
     */
    public boolean canComment() {
        return true;
    }

    private static final long serialVersionUID = 3577129268663339127L;

    private List comments;
}
