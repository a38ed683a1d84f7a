/*
 * Holds one page of a thread view: the thread, an opening post, the page's posts, a second post
 * list, paging numbers and the thread URL. toString prints only the page's posts.
 */
package com.transsion.tecnospot.model.beans;

import java.util.List;

public class ShowThreadResponse {
    private String threadUrl;
    private Post post;
    private List postbits;
    private List hotResponses;
    private String firstUnreadPostId;
    private String lastPostId;
    /**
     * pagenumber and totalCount are kept as strings, as given, with no parsing here.
     */
    private String pagenumber;
    private String totalCount;
    /**
     * Within this package the simple name Thread means the bean in Thread.java, not
     * java.lang.Thread.
     */
    private Thread thread;

    /**
     * Starts at 1, so a response whose page count is never set reports one page.
     */
    private int totalPages = 1;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(String pagenumber) {
        this.pagenumber = pagenumber;
    }

    public Post getPost() {
        return post;
    }

    public String getFirstUnreadPostId() {
        return firstUnreadPostId;
    }

    public String getLastPostId() {
        return lastPostId;
    }

    public List getPostbits() {
        return postbits;
    }

    public List getHotResponses() {
        return hotResponses;
    }

    public Thread getThread() {
        return thread;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public String getThreadUrl() {
        return threadUrl;
    }

    public void setThreadUrl(String url) {
        this.threadUrl = url;
    }

    public void setFirstUnreadPostId(String firstUnreadPostId) {
        this.firstUnreadPostId = firstUnreadPostId;
    }

    public void setLastPostId(String lastPostId) {
        this.lastPostId = lastPostId;
    }

    public void setPostbits(List postbits) {
        this.postbits = postbits;
    }

    public void setHotResponses(List hotResponses) {
        this.hotResponses = hotResponses;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Builds a bracketed, semicolon-separated list of the posts' own toString output: two posts A
     * and B give "[ A; B ]". A null or empty postbits gives "[  ]" with two spaces.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[ ");

        if (postbits != null) {
            for (Object object : postbits) {
                // Casts each element to Post, so any other element type throws ClassCastException.
                sb.append(((Post) object).toString() + "; ");
            }

            // drop the trailing separator
            if (!postbits.isEmpty()) {
                // Only runs for a non-empty list, because only then was a two-character "; "
                // appended.
                sb.setLength(sb.length() - 2);
            }
        }

        sb.append(" ]");

        return sb.toString();
    }
}
