/*
 * Contract for objects that expose a state, copy themselves, and build an ActionBlockSpec from a
 * block.
 */
package richeditor.state;

import com.mohamedrejeb.richeditor.model.a_2;
import com.mohamedrejeb.richeditor.model.g_2;

import style.ActionBlockSpec;

public interface EditorStateProvider {
    a_2 getState();

    EditorStateProvider copy();

    ActionBlockSpec createRenderer(g_2 block);
}
