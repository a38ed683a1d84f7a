package com.transsion.tecnospot.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The date forms of the forum's posts and profiles, and the time stamp in picture file names.
 * SimpleDateFormat is not thread-safe: these are used on the main thread.
 */
public class DateFormatUtil {
    /** The member's join date. */
    public static final SimpleDateFormat joinDateDf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /** A post's date in lists. */
    public static final SimpleDateFormat postDateDf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
    /** A post's full date. */
    public static final SimpleDateFormat longPostDateDf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /** The time stamp that names a picture taken or picked for a post. */
    public static final SimpleDateFormat postImageDateDf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
    /** Day and month, as the profile's birthday reads after StringUtils.getUserBirthday ("14-5"). */
    public static final SimpleDateFormat birthdayDateDf = new SimpleDateFormat("d-M", Locale.US);

    public static Date optDate(long millis) {
        return new Date(millis);
    }
}
