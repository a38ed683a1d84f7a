/*
 * Describes one user level: a description, rank name, badge and icon strings, the lowest points
 * and a privilege text, each read and written by a single accessor with nothing computed.
 */
package com.transsion.tecnospot.bean.membership;

public class UserLevel {
    private String describe;
    private String rankname;
    private String levelbadge;
    private String  levelIcon;
    /**
     * lowestPoints is a String, so finding the level for a score means parsing it first; comparing
     * the text instead would order "100" before "20".
     */
    private String lowestPoints;
    private String privilege;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getRankname() {
        return rankname;
    }

    public void setRankname(String rankname) {
        this.rankname = rankname;
    }

    public String getLevelbadge() {
        return levelbadge;
    }

    public void setLevelbadge(String levelbadge) {
        this.levelbadge = levelbadge;
    }

    public String getLevelIcon() {
        return levelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLowestPoints() {
        return lowestPoints;
    }

    public void setLowestPoints(String lowestPoints) {
        this.lowestPoints = lowestPoints;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

}
