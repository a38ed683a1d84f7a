/*
 * Holds a member's level data: level, email, experience values, points, registration date, group
 * and avatar strings, a level icon, a list of strings named madels and a nested NextlevelBean.
 * Every accessor reads or writes one field and nothing is computed. The nested class keeps all its
 * values as Strings, and its groupid key is mapped onto the field groupidX by @SerializedName.
 */
package com.transsion.tecnospot.bean.membership;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembershipInfo {
    private String level;
    private String email;
    /**
     * ischeck is an int and reads 0 when unset.
     */
    private int ischeck;
    /**
     * experience and nextexperience are ints while level, tpoints and experienceorlevel are
     * Strings; any ratio of the two ints must avoid int division, since experience 120 over
     * nextexperience 200 gives 0 in int arithmetic.
     */
    private int experience;
    private String tpoints;
    private String username;
    private String experienceorlevel;
    private String regdate;
    private int nextexperience;
    private String level_alias;
    private String groupid;
    private String avatarstatus;
    private String avatarImg;
    private String levelicon;
    /**
     * nextlevel has no default, so getNextlevel returns null when the response omits it.
     */
    private NextlevelBean nextlevel;
    /**
     * madels is a list of Strings, null until set or parsed.
     */
    private List<String> madels;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIscheck() {
        return ischeck;
    }

    public void setIscheck(int ischeck) {
        this.ischeck = ischeck;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public String getTpoints() {
        return tpoints;
    }

    public void setTpoints(String tpoints) {
        this.tpoints = tpoints;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getExperienceorlevel() {
        return experienceorlevel;
    }

    public void setExperienceorlevel(String experienceorlevel) {
        this.experienceorlevel = experienceorlevel;
    }

    public String getRegdate() {
        return regdate;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public int getNextexperience() {
        return nextexperience;
    }

    public void setNextexperience(int nextexperience) {
        this.nextexperience = nextexperience;
    }

    public String getLevel_alias() {
        return level_alias;
    }

    public void setLevel_alias(String level_alias) {
        this.level_alias = level_alias;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getAvatarstatus() {
        return avatarstatus;
    }

    public void setAvatarstatus(String avatarstatus) {
        this.avatarstatus = avatarstatus;
    }

    public String getAvatarImg() {
        return avatarImg;
    }

    public void setAvatarImg(String avatarImg) {
        this.avatarImg = avatarImg;
    }

    public String getLevelicon() {
        return levelicon;
    }

    public void setLevelicon(String levelicon) {
        this.levelicon = levelicon;
    }

    public NextlevelBean getNextlevel() {
        return nextlevel;
    }

    public void setNextlevel(NextlevelBean nextlevel) {
        this.nextlevel = nextlevel;
    }

    public List<String> getMadels() {
        return madels;
    }

    public void setMadels(List<String> madels) {
        this.madels = madels;
    }

    /**
     * Static, so its instances exist without a MembershipInfo and carry no reference to one.
     */
    public static class NextlevelBean {
        /**
         * type : system
         * stars : 1
         * allowinvite : 0
         * color : 0
         * icon : static/image/common/star_level1.gif
         * groupid : 10
         * system : private
         * grouptitle : 成员
         * inviteprice : 0
         */
        private String type;
        /**
         * Every field is a String, including those whose sample values above are numbers, so stars
         * or color must be parsed before numeric use.
         */
        private String stars;
        private String allowinvite;
        private String color;
        private String icon;
        /**
         * Gson reads the key groupid into groupidX and writes groupidX back out as groupid; the
         * accessors keep the X name.
         */
        @SerializedName("groupid")
        private String groupidX;
        private String system;
        private String grouptitle;
        private String inviteprice;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public String getAllowinvite() {
            return allowinvite;
        }

        public void setAllowinvite(String allowinvite) {
            this.allowinvite = allowinvite;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGroupidX() {
            return groupidX;
        }

        public void setGroupidX(String groupidX) {
            this.groupidX = groupidX;
        }

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public String getInviteprice() {
            return inviteprice;
        }

        public void setInviteprice(String inviteprice) {
            this.inviteprice = inviteprice;
        }
    }
}
