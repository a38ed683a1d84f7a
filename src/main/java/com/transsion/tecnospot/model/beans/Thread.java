/*
 * Serializable thread record with listing and moderation state: ids, title, author, counts, times,
 * status flags and country. It implements ModerateItem through the checked-for-moderate flag.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

public class Thread implements Serializable, ModerateItem {

    private boolean deleted;
    private String lastReadPost;
    /**
     * Kept as a long with no unit stated here; only the setter and getter touch it.
     */
    private long lastposttime;
    private boolean replied;
    private int replycount;
    private boolean approved;
    private int rating;
    private boolean sticky;
    private String threadid;
    private String threadtitle;
    private int views;
    private String postuserid;
    private String postusername;
    private String preview;
    /**
     * The isNew field is read through isNew() and written through setNew, so bean introspection
     * sees the property as new.
     */
    private boolean isNew;
    private String prefixRich;
    /**
     * Reached through getStartTime and setStartTime, so the bean property is startTime even though
     * the field is starttime.
     */
    private long starttime;
    private boolean moved;
    private boolean subscribed;
    private boolean hot;
    /**
     * Stored separately from threadid; nothing here links or compares the two.
     */
    private String realthreadid;
    private boolean closed;
    private String tagslist;
    private String postuseravatar;

    /**
     * Numeric country id; the country name is a separate field and is not derived from it.
     */
    private int countryid;
    private String countryname;

    public int getCanlike() {
        return canlike;
    }

    public void setCanlike(final int canlike) {
        this.canlike = canlike;
    }

    /**
     * Declared next to its accessors; it is an int rather than a boolean, so values other than 0
     * and 1 are kept as set.
     */
    private int canlike;
    private int votes;

    public int getVotes() {
        return votes;
    }

    public void setVotes(final int votes) {
        this.votes = votes;
    }

    /**
     * Starts at Integer.MIN_VALUE, so a value never set by setCanModerate can be told apart from
     * any value that was set.
     */
    private int canModerate = Integer.MIN_VALUE;

    /**
     * Returns the stored value with no check, so callers get Integer.MIN_VALUE when setCanModerate
     * was never called.
     */
    public int canModerate() {
        return canModerate;
    }

    public long getStartTime() {
        return starttime;
    }

    public String getPostUserAvatar() {
        return postuseravatar;
    }

    public String getLastReadPost() {
        return lastReadPost;
    }

    public long getLastposttime() {
        return lastposttime;
    }

    public String getTagslist() {
        return tagslist;
    }

    public String getPostuserid() {
        return postuserid;
    }

    public String getPostusername() {
        return postusername;
    }

    public String getPrefixRich() {
        return prefixRich;
    }

    public String getPreview() {
        return preview;
    }

    public int getRating() {
        return rating;
    }

    public String getRealthreadid() {
        return realthreadid;
    }

    public int getReplycount() {
        return replycount;
    }

    public String getThreadid() {
        return threadid;
    }

    public String getThreadtitle() {
        return threadtitle;
    }

    public int getViews() {
        return views;
    }

    public int getCountryid() {
        return countryid;
    }

    public String getCountryName() {
        return countryname;
    }

    public boolean isApproved() {
        return approved;
    }

    /**
     * ModerateItem method; reads the checkedForModerate field declared near the end of the class,
     * which starts false.
     */
    @Override
    public boolean isCheckedForModerate() {
        return checkedForModerate;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isMoved() {
        return moved;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isReplied() {
        return replied;
    }

    public boolean isSticky() {
        return sticky;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setPostUserAvatar(String postuseravatar) {
        this.postuseravatar = postuseravatar;
    }

    /**
     * Overwrites the Integer.MIN_VALUE default; passing Integer.MIN_VALUE brings back the
     * never-set state.
     */
    public void setCanModerate(int canModerate) {
        this.canModerate = canModerate;
    }

    /**
     * ModerateItem method; it only stores the flag and does not touch canModerate.
     */
    @Override
    public void setCheckedForModerate(boolean checkedForModerate) {
        this.checkedForModerate = checkedForModerate;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public void setTagslist(String tagslist) {
        this.tagslist = tagslist;
    }

    public void setLastReadPost(String lastReadPost) {
        this.lastReadPost = lastReadPost;
    }

    public void setLastposttime(long lastposttime) {
        this.lastposttime = lastposttime;
    }

    /**
     * Accessor pair is named StartTime, so code that looks up the property must use startTime.
     */
    public void setStartTime(long starttime) {
        this.starttime = starttime;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public void setPostuserid(String postuserid) {
        this.postuserid = postuserid;
    }

    public void setPostusername(String postusername) {
        this.postusername = postusername;
    }

    public void setPrefixRich(String prefixRich) {
        this.prefixRich = prefixRich;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRealthreadid(String realthreadid) {
        this.realthreadid = realthreadid;
    }

    public void setReplied(boolean replied) {
        this.replied = replied;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setThreadid(String threadid) {
        this.threadid = threadid;
    }

    public void setThreadtitle(String threadtitle) {
        this.threadtitle = threadtitle;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setCountryid(int id) {
        this.countryid = id;
    }

    public void setCountryName(String name) {
        this.countryname = name;
    }

    /**
     * Fixed version id, so serialized threads stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 3237669813160363413L;
    private boolean checkedForModerate;

    /**
     * Lists only part of the state: tagslist, prefixRich, lastReadPost, starttime, postuseravatar,
     * countryid, countryname, canlike, votes and the moderation fields are left out.
     */
    @Override
    public String toString() {
        return "Thread [approved=" + approved + ", deleted=" + deleted + ", subscribed=" + subscribed
                + ", lastposttime=" + lastposttime + ", postuserid=" + postuserid + ", postusername=" + postusername
                + ", preview=" + preview + ", rating=" + rating + ", realthreadid=" + realthreadid + ", replycount="
                + replycount + ", replied=" + replied + ", moved=" + moved + ", isNew=" + isNew + ", hot=" + hot
                + ", closed=" + closed + ", sticky=" + sticky + ", threadid=" + threadid + ", threadtitle="
                + threadtitle + ", views=" + views + "]";
    }

}
