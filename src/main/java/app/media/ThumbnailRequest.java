/*
 * Holds the items list, a CursorSource, a grid-state object and a ContentResolver together; the
 * constructor only stores the references, so the list is shared with whoever passed it.
 */
package app.media;

import android.content.ContentResolver;

import androidx.compose.foundation.lazy.grid.k;

import java.util.ArrayList;

public final class ThumbnailRequest {
  public final ContentResolver contentResolver;
  public final CursorSource cursorSource;
  public final k gridState;
  public final ArrayList items;

  public ThumbnailRequest(
      ArrayList items,
      CursorSource cursorSource,
      k gridState,
      ContentResolver contentResolver) {
    this.cursorSource = cursorSource;
    this.gridState = gridState;
    this.contentResolver = contentResolver;
    this.items = items;
  }
}
