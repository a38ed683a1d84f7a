/*
 * Models one forum post: author details, the message in plain, BBCode and HTML forms, dates,
 * permissions, moderation flags and attachment lists. Attachments arrive as three separate lists
 * (image, thumbnail, other). getAllImageAttachments merges the first two into a cached list that
 * the image-list setters invalidate. getAttachments builds a fresh combined list from that cache
 * plus the other attachments. Formatted dates are computed lazily with DateFormatUtil formatters
 * and cached until the matching date setter clears them.
 */
package com.transsion.tecnospot.model.beans;

import com.transsion.tecnospot.utils.DateFormatUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 帖子
 */
public class Post implements Serializable, ModerateItem {
    /**
     * A fixed serialVersionUID keeps serialized posts readable for as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 5888520735796906269L;

    private String avatarurl;
    private boolean canEdit;
    private boolean canForward;
    private boolean canReply;
    private String del_username;
    private boolean deletedpost;
    private String devicename;
    /**
     * The three formatted-date fields are caches: null means not yet computed, and "" means the
     * source date was null when it was computed.
     */
    private String formattedJoinDate;
    private String formattedPostDate;
    private List imageattachments;
    /**
     * Selection state for ModerateItem, kept apart from moderated, which is the flag that makes
     * isApproved return false.
     */
    private boolean isCheckedForModerate;
    private boolean isOP = false;
    private Date joindate;
    private String longFormattedPostDate;
    private String message;
    private String message_bbcode;
    private String message_plain;
    private String message_html;
    private boolean moderated;
    private boolean moderatedattachment;
    private List moderatedattachments;
    private List otherattachments;
    private int page;
    private String postbit_type;
    private Date postdate;
    private String postid;
    private String posttime;
    private String signature;
    private List thumbnailattachments;
    private String title;
    private String userid;
    private String usercredit;
    private String replyCount;
    private int views;
    private String username;
    private String usertitle;
    private String warnings;
    private List allattachments;
    /**
     * Cache built by getAllImageAttachments and reset to null whenever the image or thumbnail list
     * is replaced.
     */
    private List allimageattachments;
    private boolean isHot;

    public boolean getIsHot() {
        return isHot;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public String getUsercredit() {
        return usercredit;
    }

    public void setUsercredit(String usercredit) {
        this.usercredit = usercredit;
    }

    public String getPosttime() {
        return posttime;
    }

    public void setPosttime(String posttime) {
        this.posttime = posttime;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public String getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(String replyCount) {
        this.replyCount = replyCount;
    }

    /**
     * canlike is kept as an int rather than a boolean; canlike and votes both start at 0.
     */
    private int canlike = 0;

    public int getCanlike() {
        return canlike;
    }

    public void setCanlike(int canlike) {
        this.canlike = canlike;
    }

    private int votes = 0;

    public int getVotes() {
        return votes;
    }

    public void setVotes(int votes) {
        this.votes = votes;
    }

    private String[] medalurl;

    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * post.
     */
    public String[] getMedalurl() {
        return medalurl;
    }

    public void setMedalurl(String[] medalurl) {
        this.medalurl = medalurl;
    }

    public Post() {
    }

    public boolean canEdit() {
        return canEdit;
    }

    public boolean canForward() {
        return canForward;
    }

    public boolean canReply() {
        return canReply;
    }

    public List getAllImageAttachments() {
        // Builds the merged list only when no cache exists and at least one source list is
        // non-null; with both null it returns null. Thumbnails go first, then images: 2 thumbnails
        // and 3 images give a 5-element list with the thumbnails at indexes 0 and 1.
        if (allimageattachments == null && (imageattachments != null || thumbnailattachments != null)) {
            // addAll copies element references at build time, so items added to the source lists
            // later do not appear until a setter resets the cache.
            allimageattachments = new ArrayList();
            if (thumbnailattachments != null)
                allimageattachments.addAll(thumbnailattachments);
            if (imageattachments != null)
                allimageattachments.addAll(imageattachments);
        }
        return allimageattachments;
    }

    /**
     * While any attachment exists, the list is rebuilt on every call: image attachments
     * (thumbnails first), then the others. With no attachments it returns null.
     */
    public List getAttachments() {
        allattachments = null;
        if (hasAttachments()) {
            allattachments = new ArrayList();
            // Images are added only when at least one image list is non-empty, so empty non-null
            // lists add nothing. When hasImageAttachments is true, getAllImageAttachments is sure
            // to return a list rather than null for addAll.
            if (hasImageAttachments())
                allattachments.addAll(getAllImageAttachments());
            if (hasOtherAttachments())
                allattachments.addAll(otherattachments);
        }
        return allattachments;
    }

    public String getAvatarurl() {
        return avatarurl;
    }

    public String getDel_username() {
        return del_username;
    }

    public String getFormattedJoinDate() {
        // Computed once: the join date is formatted with DateFormatUtil.joinDateDf, or set to ""
        // when no join date exists. The result is reused until setJoindate clears it.
        if (formattedJoinDate == null)
            if (getJoindate() != null)
                formattedJoinDate = DateFormatUtil.joinDateDf.format(getJoindate());
            else
                formattedJoinDate = "";
        return formattedJoinDate;
    }

    public String getFormattedPostDate() {
        // Uses the same caching as the join date, with postDateDf; setPostdate clears this cache
        // and the long-form cache together.
        if (formattedPostDate == null)
            if (getPostdate() != null)
                formattedPostDate = DateFormatUtil.postDateDf.format(getPostdate());
            else
                formattedPostDate = "";
        return formattedPostDate;
    }

    public List getImageattachments() {
        return imageattachments;
    }

    public Date getJoindate() {
        return joindate;
    }

    public String getLongFormattedPostDate() {
        // Keeps its own cache, using longPostDateDf, so the long and short forms of the same post
        // date are formatted and reused independently.
        if (longFormattedPostDate == null)
            if (getPostdate() != null)
                longFormattedPostDate = DateFormatUtil.longPostDateDf.format(getPostdate());
            else
                longFormattedPostDate = "";
        return longFormattedPostDate;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_bbcode() {
        return message_bbcode;
    }

    public String getMessage_plain() {
        return message_plain;
    }

    public String getMessage_html() {
        return message_html;
    }

    public List getModeratedattachments() {
        return moderatedattachments;
    }

    public List getOtherattachments() {
        return otherattachments;
    }

    public int getPage() {
        return page;
    }

    public String getPostbit_type() {
        return postbit_type;
    }

    public Date getPostdate() {
        return postdate;
    }

    public String getPostid() {
        return postid;
    }

    public String getSignature() {
        return signature;
    }

    public List getThumbnailattachments() {
        return thumbnailattachments;
    }

    public String getTitle() {
        return title;
    }

    public String getUserid() {
        return userid;
    }

    public String getDevicename() {
        return devicename;
    }

    public String getUsername() {
        return username;
    }

    public String getUsertitle() {
        return usertitle;
    }

    public String getWarnings() {
        return warnings;
    }

    public boolean hasAttachments() {
        // True when any of the three lists is non-empty; a null list and an empty list count the
        // same.
        return (imageattachments != null && !imageattachments.isEmpty())
                || (otherattachments != null && !otherattachments.isEmpty())
                || (thumbnailattachments != null && !thumbnailattachments.isEmpty());
    }

    public boolean hasImageAttachments() {
        // Covers only the two image lists; hasAttachments adds otherattachments on top of this
        // check.
        return (imageattachments != null && !imageattachments.isEmpty())
                || (thumbnailattachments != null && !thumbnailattachments.isEmpty());
    }

    public boolean hasModeratedAttachments() {
        return moderatedattachments != null && !moderatedattachments.isEmpty();
    }

    public boolean hasOtherAttachments() {
        return otherattachments != null && !otherattachments.isEmpty();
    }

    /**
     * Approval is the inverse of moderated: setModerated(true) makes this return false.
     */
    public boolean isApproved() {
        return !moderated;
    }

    /**
     * The same inversion for attachments, through moderatedattachment. This flag is independent of
     * the moderatedattachments list and of hasModeratedAttachments.
     */
    public boolean isAttachmentsApproved() {
        return !moderatedattachment;
    }

    @Override
    public boolean isCheckedForModerate() {
        return isCheckedForModerate;
    }

    public boolean isDeleted() {
        return deletedpost;
    }

    public boolean isOP() {
        return isOP;
    }

    public void setAvatarurl(String avatarurl) {
        this.avatarurl = avatarurl;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCanForward(boolean canForward) {
        this.canForward = canForward;
    }

    public void setCanReply(boolean canReply) {
        this.canReply = canReply;
    }

    @Override
    public void setCheckedForModerate(boolean isCheckedForModerate) {
        this.isCheckedForModerate = isCheckedForModerate;
    }

    public void setDel_username(String del_username) {
        this.del_username = del_username;
    }

    public void setDeleted(boolean deletedpost) {
        this.deletedpost = deletedpost;
    }

    public void setImageattachments(List imageattachments) {
        this.imageattachments = imageattachments;
        // Replacing either image list drops the merged cache, so the next getAllImageAttachments
        // call rebuilds it from the new lists.
        allimageattachments = null;
    }

    public void setJoindate(Date joindate) {
        this.joindate = joindate;
        // Resetting the cache makes the next getFormattedJoinDate format the new date instead of
        // returning the old string.
        formattedJoinDate = null;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_bbcode(String message_bbcode) {
        this.message_bbcode = message_bbcode;
    }

    public void setMessage_plain(String message_plain) {
        // Strips every carriage return, so "a\r\nb" is stored as "a\nb". The argument must not be
        // null, because replaceAll is called on it directly.
        this.message_plain = message_plain.replaceAll("\r", "");
    }

    public void setMessage_html(String message_html) {
        this.message_html = message_html;
    }

    public void setModerated(boolean moderated) {
        this.moderated = moderated;
    }

    public void setModeratedattachment(boolean moderatedattachment) {
        this.moderatedattachment = moderatedattachment;
    }

    public void setModeratedattachments(List moderatedattachments) {
        this.moderatedattachments = moderatedattachments;
    }

    public void setOP(boolean isOP) {
        this.isOP = isOP;
    }

    public void setOtherattachments(List otherattachments) {
        this.otherattachments = otherattachments;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPostbit_type(String postbit_type) {
        this.postbit_type = postbit_type;
    }

    public void setPostdate(Date postdate) {
        this.postdate = postdate;
        formattedPostDate = null;
        longFormattedPostDate = null;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setThumbnailattachments(List thumbnailattachments) {
        this.thumbnailattachments = thumbnailattachments;
        allimageattachments = null;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUsertitle(String usertitle) {
        this.usertitle = usertitle;
    }

    public void setWarnings(String warnings) {
        this.warnings = warnings;
    }

    private String usercountry;

    public String getUsercountry() {
        return usercountry;
    }

    public void setUsercountry(String usercountry) {
        this.usercountry = usercountry;
    }

    @Override
    public String toString() {
        // Builds the text by reflection rather than naming fields. Every public method whose name
        // starts with get, including the inherited getClass, is invoked with no arguments and
        // appended as name="value",. The order follows getMethods, which guarantees no order.
        StringBuffer sb = new StringBuffer();
        sb.append(this.getClass().getName());
        sb.append(":");
        try {
            Method[] ms = this.getClass().getMethods();

            if (ms.length > 0) {
                for (Method m : ms) {
                String name = m.getName();
                if (name.startsWith("get")) {
                    try {
                        // A getter that returns null makes the inner toString() call throw; any
                        // such exception is caught here and the loop moves on to the next method.
                        sb.append(name).append("=").append("\"").append(m.invoke(this).toString()).append("\"").append(",");
                    } catch (Exception nme) {
                        nme.getMessage();
                    }
                }
                }
            } else {
                sb.setLength(sb.length() - 2);
                return sb.toString();
            }
        } catch (Exception e) {
            // Any failure outside the per-method catch makes toString return null instead of text.
            return null;
        }

        return sb.toString();
    }
}
