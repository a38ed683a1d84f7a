package com.transsion.tecnospot.bean.mine;

import java.io.Serializable;

/**
 * A medal in a user's profile reply (UserInfo, UserExtraInfo): its name and picture, which the
 * older profile page shows in a row.
 */
public class Medal implements Serializable {
    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
