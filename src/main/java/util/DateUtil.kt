package util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Date text as the search history records store it. */
object DateUtil {
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
}
