/*
 * One Serializable class serves two shapes: a single group, with its id, title, description, count
 * and member list, and a response that holds many groups in userGroupList. Getters return the
 * stored lists themselves and setters keep the list given, so changes made through either side
 * show up in this object. The nested UserInfo keeps one member's id, name and avatar URL as
 * strings. It is a separate type from the top-level UserInfo of the same package.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A user group: its id, title, description, how many members it has and the members listed;
 * the answer to the user groups request holds the groups in userGroupList.
 */
public class UserGroupsInfo implements Serializable {
    /**
     * A raw List: its element type is not checked, so code reading it must cast each element.
     */
    private List userGroupList;
    private String usergroupid;
    private String usertitle;
    private String description;
    /**
     * Set on its own and not derived from usersList, so the two can differ. For example, usercount
     * may be 40 while only 10 members are listed.
     */
    private int usercount;
    private List<UserInfo> usersList;

    public String getUsergroupid() {
        return usergroupid;
    }

    public void setUsergroupid(String usergroupid) {
        this.usergroupid = usergroupid;
    }

    public String getUsertitle() {
        return usertitle;
    }

    public void setUsertitle(String usertitle) {
        this.usertitle = usertitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUsercount() {
        return usercount;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public List<UserInfo> getUsersList() {
        return usersList;
    }

    public void setUsersList(List<UserInfo> usersList) {
        this.usersList = usersList;
    }

    public List getUserGroupList() {
        return userGroupList;
    }

    public void setUserGroupList(List userGroupList) {
        this.userGroupList = userGroupList;
    }

    /**
     * A member of the group.
     */
    public static class UserInfo implements Serializable {
        private String userId;
        private String userName;
        private String userAvatarUrl;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserAvatarUrl() {
            return userAvatarUrl;
        }

        public void setUserAvatarUrl(String userAvatarUrl) {
            this.userAvatarUrl = userAvatarUrl;
        }
    }
}
