package pointer.indirect;

import input.PointerEventData;

import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.node.i_2;

/**
 * Handles pointer events dispatched to it.
 */
public interface PointerInputHandler extends i_2 {
    /**
     * Handles the given event for the given pass.
     */
    public void onPointerEvent(PointerEventData event, PointerEventPass pointerEventPass);

    /**
     * Use when canceling Pointer Input.
     */
    public void onCancelPointerInput();
}
