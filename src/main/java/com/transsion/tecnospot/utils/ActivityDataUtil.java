/*
 * Flattens a forum tree into one list in depth-first order, placing each forum before its
 * subforums and those before its next sibling.
 */
package com.transsion.tecnospot.utils;

import com.transsion.tecnospot.model.beans.Forum;

import java.util.ArrayList;
import java.util.List;

public class ActivityDataUtil {

    private static ArrayList subForumList;

    /**
     * Appends to the static list, so getPlainedForumList must reset it first. Null entries are
     * added but not descended into. Example: A with children B (which has child D) and C yields A,
     * B, D, C.
     */
    private static void plainForums(List<Forum> forumList) {
        if (forumList == null) {
            return;
        }
        for (Forum forum : forumList) {
            subForumList.add(forum);
            if (forum != null) {
                List<Forum> subForumList = forum.getSubforums();
                if (subForumList != null) {
                    plainForums(subForumList);
                }
            }
        }
    }

    /**
     * A null input returns an empty list.
     */
    public static List getPlainedForumList(List<Forum> forumList) {
        subForumList = new ArrayList();
        plainForums(forumList);
        return subForumList;
    }
}
