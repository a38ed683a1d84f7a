// Stand-in for the TagFlowLayout of the flowlayout library, which no served registry has: a
// FlowLayout that shows one view per tag of its TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::showTags);
        showTags();
    }

    @SuppressWarnings("unchecked")
    private void showTags() {
        removeAllViews();
        TagAdapter<Object> tags = (TagAdapter<Object>) adapter;
        for (int i = 0; i < tags.getCount(); i++) {
            addView(tags.getView(this, i, tags.getItem(i)));
        }
    }
}
