/*
 * Holds one blog entry's fields, filled through setters, and derives display values from them.
 * Attachments arrive as three lists: thumbnails, images and other. getAllImageAttachments merges
 * thumbnails then images into a cached list that the two image setters clear, and getAttachments
 * appends the other attachments after that merge. getFormattedPostDate formats the post date once
 * with a shared static formatter and caches the text. isIgnored flags entries with no author and
 * no message text, which BlogListResponse uses to drop them.
 */
package com.transsion.tecnospot.model.beans;

import com.transsion.tecnospot.utils.HtmlTagsCleaner;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Blog implements Serializable
{
	private static final String POSTDATE_FORMAT_PATTERN = "MM-dd-yyyy hh:mm a";
	private static final long serialVersionUID = -5882634992895254320L;
	/**
	 * Shared by every Blog instance. SimpleDateFormat(String) uses the default locale, so the
	 * AM/PM marker follows it.
	 */
	private static final DateFormat postDateDf = new SimpleDateFormat( POSTDATE_FORMAT_PATTERN );

	private String avatarurl;
	private String blogid;
	private String blogtitle;
	private int commentsTotal;
	private String message;
	private String message_plain;
	private String message_bbcode;
	private String postedby_username;
	private String profilepicurl;
	private String ratingnum;
	private Date postDate;

	/**
	 * Only this field is passed through HtmlTagsCleaner in its setter; blogtitle is stored as
	 * given.
	 */
	private String title;
	private List thumbnailattachments;
	private List imageattachments;
	private List otherattachments;

	/**
	 * Lazily built merge of thumbnails then images; null means it is not built yet or was cleared
	 * by an image setter.
	 */
	private List allimageattachments;
	/**
	 * Rebuilt by every getAttachments call; between calls it only shows up in toString.
	 */
	private List allattachments;

	private int page;

	private String status;

	private boolean canPostcomment;
	private boolean canEdit;

	/**
	 * Cache for getFormattedPostDate; null until the first call.
	 */
	private String formattedDate;

	public boolean canEdit()
	{
		return canEdit;
	}

	public boolean canPostcomment()
	{
		return canPostcomment;
	}

	/**
	 * Builds the merged list only when the cache is null and at least one source list is non-null;
	 * otherwise it returns the cache or null. Thumbnails come first, so 2 thumbnails and 3 images
	 * give 5 items with the thumbnails at index 0 and 1. The merge copies references into a new
	 * list, so later edits to the source lists stay out of it until a setter clears the cache.
	 */
	public List getAllImageAttachments()
	{
		if( ( allimageattachments == null ) && ( imageattachments != null || thumbnailattachments != null ) )
		{
			allimageattachments = new ArrayList();

			if( thumbnailattachments != null )
				allimageattachments.addAll( thumbnailattachments );
			if( imageattachments != null )
				allimageattachments.addAll( imageattachments );
		}
		return allimageattachments;
	}

	/**
	 * While any list is non-empty, builds a new list on each call: merged images first, then other
	 * attachments. With all lists empty or null, it returns null.
	 */
	public List getAttachments()
	{
		// Cleared first, so a call with no attachments returns null rather than the list built by
		// an earlier call.
		allattachments = null;
		if( hasAttachments() )
		{
			allattachments = new ArrayList();

			// Goes through getAllImageAttachments to reuse its cache; it can still return null
			// here when only otherattachments has items.
			final List allImageAttachments = getAllImageAttachments();
			if( allImageAttachments != null )
				allattachments.addAll( allImageAttachments );
			if( otherattachments != null )
				allattachments.addAll( otherattachments );
		}
		return allattachments;
	}

	public String getAvatarurl()
	{
		return avatarurl;
	}

	public String getBlogid()
	{
		return blogid;
	}

	public String getBlogtitle()
	{
		return blogtitle;
	}

	public int getCommentsTotal()
	{
		return commentsTotal;
	}

	/**
	 * Prefers the first thumbnail and falls back to the first full image only when the thumbnail
	 * list is null or empty. Other attachments are never consulted, so an entry with only those
	 * yields null. Elements are cast to Attachment, so each image list must hold Attachment
	 * objects.
	 */
	public String getFirstAttachmentUrl()
	{
		String url = null;
		if( ( thumbnailattachments != null ) && !thumbnailattachments.isEmpty() )
		{
			url = ( (Attachment) thumbnailattachments.get( 0 ) ).getUrl();
		}
		else
		{
			if( ( imageattachments != null ) && !imageattachments.isEmpty() )
			{
				url = ( (Attachment) imageattachments.get( 0 ) ).getUrl();
			}
		}
		return url;
	}

	/**
	 * Computes the text on the first call and caches it; a null post date caches an empty string.
	 * setPostDate does not clear the cache, so the date has to be set before the first call. The
	 * pattern gives month-day-year with a 12-hour clock, so 15:07 shows as 03:07 PM.
	 */
	public String getFormattedPostDate()
	{
		if( formattedDate == null )
		{
			final Date postDate = getPostDate();
			if( postDate != null )
			{
				formattedDate = postDateDf.format( postDate );
			}
			else
			{
				formattedDate = "";
			}
		}
		return formattedDate;
	}

	public List getImageattachments()
	{
		return imageattachments;
	}

	public String getMessage()
	{
		return message;
	}

	public String getMessage_bbcode()
	{
		return message_bbcode;
	}

	public String getMessage_plain()
	{
		return message_plain;
	}

	public List getOtherattachments()
	{
		return otherattachments;
	}

	public int getPage()
	{
		return page;
	}

	public Date getPostDate()
	{
		return postDate;
	}

	public String getPostedby_username()
	{
		return postedby_username;
	}

	public String getProfilepicurl()
	{
		return profilepicurl;
	}

	public String getRatingnum()
	{
		return ratingnum;
	}

	public String getStatus()
	{
		return status;
	}

	public List getThumbnailattachments()
	{
		return thumbnailattachments;
	}

	public String getTitle()
	{
		return title;
	}

	/**
	 * A null list counts as empty; one item in any of the three lists makes this true.
	 */
	public boolean hasAttachments()
	{
		return ( ( imageattachments != null ) && !imageattachments.isEmpty() )
			|| ( ( otherattachments != null ) && !otherattachments.isEmpty() )
			|| ( ( thumbnailattachments != null ) && !thumbnailattachments.isEmpty() );
	}

	/**
	 * True only when the author name and all three message forms are null; an empty string counts
	 * as present.
	 */
	public boolean isIgnored()
	{
		return ( postedby_username == null ) && ( message == null ) && ( message_plain == null ) && ( message_bbcode == null );
	}

	public void setAvatarurl( String avatarurl )
	{
		this.avatarurl = avatarurl;
	}

	public void setBlogid( String blogid )
	{
		this.blogid = blogid;
	}

	public void setBlogtitle( String blogtitle )
	{
		this.blogtitle = blogtitle;
	}

	public void setCanEdit( boolean canEdit )
	{
		this.canEdit = canEdit;
	}

	public void setCanPostcomment( boolean canPostcomment )
	{
		this.canPostcomment = canPostcomment;
	}

	public void setCommentsTotal( int commentsTotal )
	{
		this.commentsTotal = commentsTotal;
	}

	public void setImageattachments( List imageattachments )
	{
		this.imageattachments = imageattachments;
		// Clears the merged-image cache so the next getAllImageAttachments call rebuilds it from
		// the new list.
		allimageattachments = null;
	}

	public void setMessage( String message )
	{
		this.message = message;
	}

	public void setMessage_bbcode( String message_bbcode )
	{
		this.message_bbcode = message_bbcode;
	}

	public void setMessage_plain( String message_plain )
	{
		this.message_plain = message_plain;
	}

	public void setOtherattachments( List otherattachments )
	{
		this.otherattachments = otherattachments;
	}

	public void setPage( int page )
	{
		this.page = page;
	}

	public void setPostDate( Date postDate )
	{
		this.postDate = postDate;
	}

	public void setPostedby_username( String postedby_username )
	{
		this.postedby_username = postedby_username;
	}

	public void setProfilepicurl( String profilepicurl )
	{
		this.profilepicurl = profilepicurl;
	}

	public void setRatingnum( String ratingnum )
	{
		this.ratingnum = ratingnum;
	}

	public void setStatus( String status )
	{
		this.status = status;
	}

	public void setThumbnailattachments( List thumbnailattachments )
	{
		this.thumbnailattachments = thumbnailattachments;
		// Same cache reset as setImageattachments.
		allimageattachments = null;
	}

	public void setTitle( String title )
	{
		// Stores the value returned by HtmlTagsCleaner.clean, so getTitle returns that value, not
		// the raw input.
		this.title = HtmlTagsCleaner.clean( title );
	}

	@Override
	public String toString()
	{
		return "Blog [avatarurl=" + avatarurl + ", blogid=" + blogid + ", blogtitle=" + blogtitle + ", commentsTotal=" + commentsTotal + ", message="
			+ message + ", message_plain=" + message_plain + ", message_bbcode=" + message_bbcode + ", postedby_username=" + postedby_username
			+ ", profilepicurl=" + profilepicurl + ", ratingnum=" + ratingnum + ", postDate=" + postDate + ", title=" + title
			+ ", thumbnailattachments=" + thumbnailattachments + ", imageattachments=" + imageattachments + ", otherattachments=" + otherattachments
			+ ", allimageattachments=" + allimageattachments + ", allattachments=" + allattachments + ", canPostcomment=" + canPostcomment
			+ ", canEdit=" + canEdit + ", formattedDate=" + formattedDate + "]";
	}


}
