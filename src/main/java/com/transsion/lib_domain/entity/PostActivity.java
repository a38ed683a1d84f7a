/*
 * Holds one boxed Boolean, so the value can be null as well as true or false. getPost and setPost
 * read and write it with no default.
 */
package com.transsion.lib_domain.entity;

public class PostActivity {
    private Boolean isPost;

    public PostActivity(Boolean isPost) {
        this.isPost = isPost;
    }

    public Boolean getPost() {
        return this.isPost;
    }

    public void setPost(Boolean isPost) {
        this.isPost = isPost;
    }
}
