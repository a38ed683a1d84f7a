package app.ui;

import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.transsion.xuanniao.account.login.view.CountrySelectActivity;
import com.transsion.xuanniao.account.model.data.CountryData;

import pictureedit.PictureEditFragment;

/**
 * The account screens' deferred actions: kind 14 shows the picture editor's bitmap, kind 15
 * scrolls the country list to the selection. The other kinds an optimiser merged into this class
 * stand in its merged rest (left out of the build).
 */
public final class DispatchRunnable implements Runnable {
  public final int kind;
  public final Object payload;
  public final Object target;

  public DispatchRunnable(int kind, Object target, Object payload) {
    this.kind = kind;
    this.payload = payload;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 14:
        ((PictureEditFragment) target).pictureEditView.setImageBitmap((Bitmap) payload);
        return;
      case 15:
        CountrySelectActivity activity = (CountrySelectActivity) target;
        // Position 0 is the default when no country is selected.
        int selectedPosition = 0;
        for (int i = 0; i < activity.adapter.countries.size(); i++) {
          if (activity.adapter.countries.get(i).isSelected) {
            selectedPosition = i;
            break;
          }
        }
        // Scrolls eight rows past the selection, clamped to the last item. For example, 20 items
        // with selection 15 gives min(23, 19) = 19.
        if (selectedPosition >= 0) {
          ((RecyclerView) payload).scrollToPosition(
              Math.min(selectedPosition + 8, activity.adapter.getItemCount() - 1));
        }
        return;
    }
  }
}
