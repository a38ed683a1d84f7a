/*
 * Checks how ContentStateUtils drives a ContentLayout's state from a list. An empty list gives the
 * empty state and hides the child view, and a non-empty list shows content. showError switches to
 * the error state only when the list is empty.
 */
package com.transsion.tecnospot.utils

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.transsion.tecnospot.myview.ContentLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ContentStateUtilsTest {

    @Test
    fun listScreenShowsContentEmptyOrErrorAfterALoad() {
        val layout = ContentLayout(ApplicationProvider.getApplicationContext())
        val list = View(layout.context)
        layout.addView(list)

        ContentStateUtils.updateState(emptyList<String>(), layout)
        assertEquals(ContentLayout.STATE_EMPTY, layout.state)
        // The child view added to the layout is hidden while the empty state shows and is made
        // visible again with content.
        assertEquals(View.GONE, list.visibility)

        ContentStateUtils.showError(emptyList<String>(), layout)
        assertEquals(ContentLayout.STATE_ERROR, layout.state)

        ContentStateUtils.updateState(listOf("post"), layout)
        assertEquals(ContentLayout.STATE_CONTENT, layout.state)
        assertEquals(View.VISIBLE, list.visibility)

        // A failed reload keeps the items already shown.
        ContentStateUtils.showError(listOf("post"), layout)
        assertEquals(ContentLayout.STATE_CONTENT, layout.state)
    }
}
