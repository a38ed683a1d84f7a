/*
 * Holds one photo album's summary and turns its last-picture timestamp, given in seconds, into a
 * relative label. The label is Today or Yesterday with a 12-hour time, or otherwise a full date
 * with an English day-of-month suffix. getFormattedLastPictureDate compares calendar days in the
 * device's default time zone, and getSuffix supplies the st, nd, rd or th used in the full form.
 */
package com.transsion.tecnospot.model.beans;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class AlbumInfo {
	/**
	 * One day in milliseconds is 86,400,000, which still fits in int arithmetic before widening to
	 * long.
	 */
	private static final long MILLISECS_PER_DAY = 1000 * 60 * 60 * 24;
	private static final long MILLISECS_PER_HOUR = 1000 * 60 * 60;
	private static final long MILLISECS_PER_MINUTE = 1000 * 60;
	int albumId;
	int attachmentid;
	String descriptionHtml;
	boolean hasThumbnail;
	int lastPictureDate;
	int pictureCount;
	String pictureDate;
	String pictureTime;
	String pictureurl;
	int thumbnailDateline;
	String titleHtml;

	/**
	 * Maps a day of the month to its suffix: 1, 21 and 31 give st; 2 and 22 give nd; 3 and 23 give
	 * rd; 11 to 13 and all other days give th.
	 */
	private String getSuffix(int date) {
		// 11th, 12th and 13th take "th" despite their last digit
		int lastTwoDigits = date % 100;
		if (lastTwoDigits >= 11 && lastTwoDigits <= 13) {
			return "th";
		}
		int lastDigit = date % 10;
		if (lastDigit == 3) {
			return "rd";
		} else if (lastDigit == 2) {
			return "nd";
		} else if (lastDigit == 1) {
			return "st";
		} else {
			return "th";
		}
	}

	public int getAlbumId() {
		return albumId;
	}

	public int getAttachmentId() {
		return attachmentid;
	}

	public String getDescriptionHtml() {
		return descriptionHtml;
	}

	@SuppressLint("SimpleDateFormat")
	public String getFormattedLastPictureDate() {
		// A zero or negative timestamp means there is no picture and yields an empty string.
		if (lastPictureDate <= 0) {
			return "";
		}

		// Converts seconds to milliseconds. The long literal keeps the product from overflowing
		// int.
		Date d = new Date(lastPictureDate * 1000l);
		StringBuilder builder = new StringBuilder();

		GregorianCalendar now = new GregorianCalendar();
		GregorianCalendar dateReal = new GregorianCalendar();
		dateReal.setTime(d);

		// Adding the zone and DST offsets to UTC milliseconds gives local wall-clock time, so
		// flooring by a day yields a local day number. Each date uses its own offsets, so a DST
		// change between the two dates shifts neither day.
		long timeZoneOffset = now.get(Calendar.ZONE_OFFSET);
		timeZoneOffset += now.get(Calendar.DST_OFFSET);
		long currentDateUTC = now.getTime().getTime() + timeZoneOffset;
		long currentDay = (long) Math.floor(currentDateUTC / (double) MILLISECS_PER_DAY);

		timeZoneOffset = dateReal.get(Calendar.ZONE_OFFSET);
		timeZoneOffset += dateReal.get(Calendar.DST_OFFSET);
		long actualDateUTC = dateReal.getTime().getTime() + timeZoneOffset;
		long actualDay = (long) Math.floor(actualDateUTC / (double) MILLISECS_PER_DAY);

		// For example, local times of 3.5 and 2.9 days give day numbers 3 and 2, a diff of 1 and
		// the Yesterday label. A future timestamp gives a negative diff and the full form.
		long diff = currentDay - actualDay;

		if (diff == 0) {
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mma");
			builder.append("Today, ").append(sdf.format(d));
		} else if (diff == 1) {
			SimpleDateFormat sdf = new SimpleDateFormat("hh:mma");
			builder.append("Yesterday, ").append(sdf.format(d));
		} else {
			String suffix = getSuffix(d.getDate());
			// The quotes embed the suffix literally, and two single quotes print one apostrophe
			// before the two-digit year. d.getDate() reads the day in the default time zone, which
			// matches the formatter.
			SimpleDateFormat sdf = new SimpleDateFormat("EEE, d'" + suffix + "' MMM ''yy',' hh:mma");
			builder.append(sdf.format(d));
		}

		return builder.toString();
	}

	public int getLastPictureDate() {
		return lastPictureDate;
	}

	public int getPictureCount() {
		return pictureCount;
	}

	public String getPictureDate() {
		return pictureDate;
	}

	public String getPictureTime() {
		return pictureTime;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public int getThumbnailDateline() {
		return thumbnailDateline;
	}

	public String getTitleHtml() {
		return titleHtml;
	}

	public boolean hasThumbnail() {
		return hasThumbnail;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public void setAttachmentId(int attachmentid) {
		this.attachmentid = attachmentid;
	}

	public void setDescriptionHtml(String descriptionHtml) {
		this.descriptionHtml = descriptionHtml;
	}

	public void setHasThumbnail(boolean hasThumbnail) {
		this.hasThumbnail = hasThumbnail;
	}

	public void setLastPictureDate(int lastPictureDate) {
		this.lastPictureDate = lastPictureDate;
	}

	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public void setPictureDate(String pictureDate) {
		this.pictureDate = pictureDate;
	}

	public void setPictureTime(String pictureTime) {
		this.pictureTime = pictureTime;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}

	public void setThumbnailDateline(int thumbnailDateline) {
		this.thumbnailDateline = thumbnailDateline;
	}

	public void setTitleHtml(String titleHtml) {
		this.titleHtml = titleHtml;
	}
}
