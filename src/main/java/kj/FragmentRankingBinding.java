/*
 * Wraps an inflated ranking layout whose root is a LinearLayout and finds its four ranking
 * RecyclerViews by id once. bind is the only way to create it. It casts the given view, so a root
 * of another type throws ClassCastException there. getRoot returns that same LinearLayout.
 */
package kj;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.transsion.tecnospot.R;

/**
 * Binding of R.layout.fragment_ranking, the ranking lists: hot topics, articles, new comers and
 * power users.
 */
public final class FragmentRankingBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final RecyclerView hotTopicsRecyclerView;
    public final RecyclerView articlesRecyclerView;
    public final RecyclerView comersRecyclerView;
    public final RecyclerView otherComersRecyclerView;

    private FragmentRankingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each list field is null when the layout lacks that id, since no check follows the
        // lookup.
        hotTopicsRecyclerView = rootView.findViewById(R.id.hotTopicsRecyclerView);
        articlesRecyclerView = rootView.findViewById(R.id.articlesRecyclerView);
        comersRecyclerView = rootView.findViewById(R.id.comersRecyclerView);
        otherComersRecyclerView = rootView.findViewById(R.id.otherComersRecyclerView);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRankingBinding bind(View view) {
        return new FragmentRankingBinding((LinearLayout) view);
    }
}
