package sj;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Told when the list item at a position comes into sight (true) or leaves it (false). */
public interface ExposureListener {
    void onExposureChanged(boolean isVisibleToUser, int position);

    /** Tells listener each position that scrolling the list brings into sight or takes out of it. */
    static void attach(RecyclerView recyclerView, final ExposureListener listener) {
        final Set<Integer> shown = new HashSet<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
                Set<Integer> now = new HashSet<>();
                for (int i = 0; i < rv.getChildCount(); i++) {
                    int position = rv.getChildAdapterPosition(rv.getChildAt(i));
                    if (position != RecyclerView.NO_POSITION && position < count) now.add(position);
                }
                for (Integer position : now) {
                    if (shown.add(position)) listener.onExposureChanged(true, position);
                }
                for (Integer position : new ArrayList<>(shown)) {
                    if (!now.contains(position)) {
                        shown.remove(position);
                        if (position < count) listener.onExposureChanged(false, position);
                    }
                }
            }
        });
    }
}
