/*
 * Serializable pair of thread id and post id. The two-argument constructor is the only one
 * declared, so both values must be given when an instance is made; the setters may still change
 * them afterwards.
 */
package com.transsion.tecnospot.model.beans;

import java.io.Serializable;

/**
 * The thread and first post that publishing a thread made.
 */
public class PostThreadInfo implements Serializable {
    private int threadid;
    private int postid;

    public int getThreadid() {
        return threadid;
    }

    public void setThreadid(int threadid) {
        this.threadid = threadid;
    }

    public int getPostid() {
        return postid;
    }

    public void setPostid(int postid) {
        this.postid = postid;
    }

    public PostThreadInfo(int threadid, int postid) {
        this.threadid = threadid;
        this.postid = postid;
    }
}
