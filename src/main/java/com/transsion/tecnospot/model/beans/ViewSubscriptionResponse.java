/*
 * Holds a list of subscription entries and turns them into ActivityItem objects for display.
 * threadbitsToActivityItems walks threadbits in order and hands each entry to
 * convertToActivityItem. That method copies the poster's details, picks the activity section and
 * type from the entry's numeric type code, fills the matching content block and formats the
 * entry's time. The two formatters belong to the instance and are shared by every conversion this
 * object does.
 */
package com.transsion.tecnospot.model.beans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewSubscriptionResponse {
	/**
	 * Raw list; threadbitsToActivityItems casts every element to BasicContentItem, so any other
	 * element type fails with ClassCastException.
	 */
	private List threadbits;
	private SimpleDateFormat dateFormatter = new SimpleDateFormat("MM-dd-yyyy");
	/**
	 * hh gives a 12-hour clock and a gives the AM/PM marker, so 14:05 becomes "02:05 PM"; the
	 * marker text follows the default locale.
	 */
	private SimpleDateFormat timeFormatter = new SimpleDateFormat("hh:mm a");
	
	/**
	 * Type codes compared against BasicContentItem.getType() in convertToActivityItem to choose
	 * the section and content block.
	 */
	private static final int FORUMS_TYPE_OPTION_ITEM = 1;
	private static final int ARTICLES_TYPE_OPTION_ITEM = 2;
	private static final int BLOGS_TYPE_OPTION_ITEM = 3;
    private static final int PHOTOS_TYPE_OPTION_ITEM = 4;
	
	private ActivityItem convertToActivityItem(final BasicContentItem basicItem) {
		ActivityItem item = new ActivityItem();
		ActivityItem.UserInfo userInfo = new ActivityItem.UserInfo();
		userInfo.setAvatarurl(basicItem.getAvatarurl());
		userInfo.setUserid(basicItem.getUserid());
		userInfo.setUsername(basicItem.getUsername());
		item.setUserinfo(userInfo);

		// The same user fields go into both the user block and the post-user block, so both name
		// the entry's author.
		ActivityItem.PostUserInfo postUserInfo = new ActivityItem.PostUserInfo();
		postUserInfo.setPostuseravatarurl(basicItem.getAvatarurl());
		postUserInfo.setPostuserid(basicItem.getUserid());
		postUserInfo.setPostusername(basicItem.getUsername());
		item.setPostUserInfo(postUserInfo);

		final ActivityItem.Activity activity = new ActivityItem.Activity();
        // Photo entries get only a section and type; no content block is attached. A type code
        // outside 1 to 4 matches no branch, leaving the activity with no section, type or content
        // block.
        if (PHOTOS_TYPE_OPTION_ITEM == basicItem.getType()) {
            activity.setSection(ActivityItem.SECTION_ALBUM);
            activity.setType(ActivityItem.TYPE_ALBUM_PHOTO);

        } else if (FORUMS_TYPE_OPTION_ITEM == basicItem.getType()) {
			activity.setSection(ActivityItem.SECTION_FORUM);
			activity.setType(ActivityItem.TYPE_FORUM_POST);
			ActivityItem.ForumInfo forumInfo = new ActivityItem.ForumInfo();
			forumInfo.setTitle(basicItem.getTitle());
			forumInfo.setForumid(basicItem.getId());
			item.setForuminfo(forumInfo);
			
			ActivityItem.ThreadInfo threadInfo = new ActivityItem.ThreadInfo();
            threadInfo.setReplycount(basicItem.getReplycount());
            threadInfo.setViews(basicItem.getViewcount());
			threadInfo.setTitle(basicItem.getTitle());
			threadInfo.setThreadid(basicItem.getId());
            threadInfo.setCountryid(basicItem.getCountryid());
            threadInfo.setCountryName(basicItem.getCountryname());
			threadInfo.setVotes(basicItem.getVotes());
			threadInfo.setCanlike(basicItem.getCanlike());
			threadInfo.setSticky(basicItem.isSticky());
			item.setThreadinfo(threadInfo);
			
			ActivityItem.PostInfo postInfo = new ActivityItem.PostInfo();
			postInfo.setThreadid(basicItem.getId());
			postInfo.setPreview(basicItem.getPreview());
			item.setPostinfo(postInfo);

		} else if (ARTICLES_TYPE_OPTION_ITEM == basicItem.getType()) {
			activity.setSection(ActivityItem.SECTION_CMS);
			activity.setType(ActivityItem.TYPE_CMS_ARTICLE);
			ActivityItem.ArticleInfo articleInfo = new ActivityItem.ArticleInfo();
			articleInfo.setPreview(basicItem.getPreview());
			item.setArticleinfo(articleInfo);

			ActivityItem.NodeInfo nodeInfo = new ActivityItem.NodeInfo();
			nodeInfo.setNodeid(basicItem.getId());
			nodeInfo.setTitle(basicItem.getTitle());
			nodeInfo.setReplycount(basicItem.getReplycount());
			nodeInfo.setViewcount(basicItem.getViewcount());
			item.setNodeInfo(nodeInfo);

		} else if (BLOGS_TYPE_OPTION_ITEM == basicItem.getType()) {
			activity.setSection(ActivityItem.SECTION_BLOG);
			activity.setType(ActivityItem.TYPE_BLOG_ENTRY);

			ActivityItem.BlogInfo blogInfo = new ActivityItem.BlogInfo();
			blogInfo.setBlog_title(basicItem.getTitle());
			blogInfo.setBlogid(basicItem.getId());
			blogInfo.setViews(basicItem.getViewcount());
			blogInfo.setPreview(basicItem.getPreview());
			item.setBloginfo(blogInfo);
		}
		
		// With no time, the post date and time stay unset rather than being formatted.
		if (basicItem.getTime() != null) {
			activity.setPostdate(dateFormatter.format(basicItem.getTime()));
			activity.setPosttime(timeFormatter.format(basicItem.getTime()));
		}
		item.setActivity(activity);
		return item;
	}
	
	public List getThreadbits() {
		return threadbits;
	}

	public void setThreadbits(List threadbits) {
		this.threadbits = threadbits;
	}

	public List threadbitsToActivityItems() {
		List itemList = new ArrayList();
		
		// A null list yields an empty result, not null; a null element would fail inside
		// convertToActivityItem on its first getter call.
		if (threadbits != null) {
			Iterator iter = threadbits.iterator();
			while (iter.hasNext()) {
				itemList.add(
						convertToActivityItem((BasicContentItem) iter.next())
			    );
			}
		}
		
		return itemList;
	}
}
