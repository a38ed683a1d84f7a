/*
 * Queries MediaStore for the thumbnail file path of one media item, using the image thumbnail
 * table when kind is 0 and the video table for any other kind.
 */
package app.media;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class ThumbnailCursorSource implements CursorSource {

  public static final String[] IMAGE_PROJECTION =
      new String[] {MediaStore.Images.Thumbnails.DATA};

  public static final String[] VIDEO_PROJECTION =
      new String[] {MediaStore.Video.Thumbnails.DATA};

  public final int kind;
  public final ContentResolver resolver;

  public ThumbnailCursorSource(ContentResolver resolver, int kind) {
    this.kind = kind;
    this.resolver = resolver;
  }

  @Override
  public Cursor query(Uri media) {
    switch (kind) {
      case 0:
        // Matches kind-1 thumbnail rows whose image_id is the Uri's last segment, so
        // .../images/media/42 binds "42"; the video branch below does the same with video_id.
        return resolver.query(
            MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
            IMAGE_PROJECTION,
            "kind = 1 AND image_id = ?",
            new String[] {media.getLastPathSegment()},
            null);
      default:
        return resolver.query(
            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
            VIDEO_PROJECTION,
            "kind = 1 AND video_id = ?",
            new String[] {media.getLastPathSegment()},
            null);
    }
  }
}
