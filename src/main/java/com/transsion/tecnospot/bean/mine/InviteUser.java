/*
 * Describes one user as three strings, authorimg, usered_id and username, each read and written
 * through plain accessors. None is checked, so any of them may be null until its setter runs.
 */
package com.transsion.tecnospot.bean.mine;

public class InviteUser {

    private String authorimg;
    private String usered_id;
    private String username;

    public String getAuthorimg() {
        return authorimg;
    }

    public String getUsered_id() {
        return usered_id;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthorimg(String authorimg) {
        this.authorimg = authorimg;
    }

    public void setUsered_id(String usered_id) {
        this.usered_id = usered_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
