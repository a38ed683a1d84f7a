/*
 * Abstracts turning a media Uri into a Cursor; ThumbnailCursorSource is one implementation.
 */
package app.media;

import android.database.Cursor;
import android.net.Uri;

public interface CursorSource {
  Cursor query(Uri media);
}
