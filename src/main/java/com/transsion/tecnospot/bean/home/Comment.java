/*
 * Serializable record of one comment: author data, text, counters, a Memlevel object and a nested
 * list of PostComment items. Most accessors store and return a single field, but two behave
 * differently. isShowMore derives its answer from comment_num. setPostcomments copies the given
 * items into the list the object already holds instead of replacing it, so a reference obtained
 * earlier from getPostcomments sees the new contents.
 */
package com.transsion.tecnospot.bean.home;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Comment implements Serializable {
    /**
     * likes and the other counters in this group are strings, while rates, isRate and comment_num
     * below are ints.
     */
    private String attachment, authorId,author, authorimg, authorimglv, dateline, fid, fidname, first, pid, subject, tid, likes, invisible, message, position, quote;
    private Memlevel memlevel;
    private int rates;
    /**
     * isreport starts at 1 rather than the int default 0, so a comment built without a value for
     * it reports 1.
     */
    private int isRate, comment_num,isreport=1;
    private boolean showMore, delete;
    /**
     * Starts as an empty list rather than null, so getPostcomments on a fresh object returns a
     * list that is safe to iterate.
     */
    private List<PostComment> postcomments = new ArrayList<>();


    public String getAttachment() {
        return attachment;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorimg() {
        return authorimg;
    }

    public String getAuthorimglv() {
        return authorimglv;
    }

    public int getComment_num() {
        return comment_num;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFid() {
        return fid;
    }

    public String getFidname() {
        return fidname;
    }

    public String getFirst() {
        return first;
    }

    public String getInvisible() {
        return invisible;
    }

    public int getIsRate() {
        return isRate;
    }

    public int getIsreport() {
        return isreport;
    }

    public String getLikes() {
        return likes;
    }

    public Memlevel getMemlevel() {
        return memlevel;
    }

    public String getMessage() {
        return message;
    }

    public String getPid() {
        return pid;
    }

    /** The text this comment quotes, where it answers another. */
    public String getQuote() {
        return quote;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns the live internal list, so changes made through it change this comment.
     */
    public List<PostComment> getPostcomments() {
        return postcomments;
    }

    public int getRates() {
        return rates;
    }

    public String getSubject() {
        return subject;
    }

    public String getTid() {
        return tid;
    }

    public boolean isDelete() {
        return this.delete;
    }

    /**
     * True only when comment_num is above three: for example, 4 gives true and 3 gives false. It
     * does not consult the value given to setShowMore.
     */
    public boolean isShowMore() {
        return getComment_num()>3;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorimg(String authorimg) {
        this.authorimg = authorimg;
    }

    public void setAuthorimglv(String authorimglv) {
        this.authorimglv = authorimglv;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setFidname(String fidname) {
        this.fidname = fidname;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setInvisible(String invisible) {
        this.invisible = invisible;
    }

    public void setIsRate(int isRate) {
        this.isRate = isRate;
    }

    public void setIsreport(int isreport) {
        this.isreport = isreport;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setMemlevel(Memlevel memlevel) {
        this.memlevel = memlevel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * The field starts non-null, so the first branch normally runs: the existing list is cleared
     * and refilled. A null argument then throws NullPointerException from addAll. Passing the list
     * returned by getPostcomments empties it, since it is cleared before being copied from.
     */
    public void setPostcomments(List<PostComment> postcomments) {
        if (null != this.postcomments) {
            this.postcomments.clear();
            this.postcomments.addAll(postcomments);
        } else {
            // Reached only when the field is null; the caller's list is then kept by reference.
            this.postcomments = postcomments;
        }

    }

    public void setRates(int rates) {
        this.rates = rates;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }
}
