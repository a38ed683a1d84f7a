package com.transsion.tecnospot.model.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps PostImage entries in a list that starts empty and is never replaced, so the getter does
 * not return null.
 */
public class PostImageResponse {
    private List postImageList;

    public PostImageResponse() {
        postImageList = new ArrayList();
    }

    public List getPostImageList() {
        return postImageList;
    }

    public void setPostImageList(List list) {
        // Appends rather than replaces: two calls with 3 items each leave 6 entries. The list
        // passed in must not be null.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); postImageList.add(iterator.next())) ;
    }
}
