package text.undo;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import checks.PreconditionUtils;

import java.util.List;

/**
 * Holds undo and redo lists of {@link TextEdit} up to a given capacity.
 */
public final class UndoStack {

    public final SnapshotStateList<TextEdit> undoList;

    public final SnapshotStateList<TextEdit> redoList;

    public final int capacity;

    /**
     * Constructs a stack with maximum size specified in [capacity] and initial undo and redo lists of [TextEdit]
     */
    public UndoStack(int capacity, List<TextEdit> undoList, List<TextEdit> redoList) {
        this.capacity = capacity;
        // Zero capacity passes this check.
        if (!(capacity >= 0)) PreconditionUtils.require("Capacity must be a positive integer");
        // Undo and redo entries share one budget: capacity 5 allows 3 undo plus 2 redo, but not 3
        // plus 3.
        if (!(redoList.size() + undoList.size() <= capacity))
            PreconditionUtils.require("Initial list of undo and redo operations have a size greater than the given capacity.");

        // Elements are copied into new snapshot lists, so later changes to the passed-in lists do
        // not reach this stack.
        var undoItems = new SnapshotStateList<TextEdit>();
        undoItems.addAll(undoList);
        this.undoList = undoItems;

        var redoItems = new SnapshotStateList<TextEdit>();
        redoItems.addAll(redoList);
        this.redoList = redoItems;
    }
}
