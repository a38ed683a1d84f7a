/*
 * Captures every argument of a pullable lazy container call, so Compose can replay it with a new
 * Composer. One class serves both a grid and a list: kind decides whether invoke calls
 * PullableWidgetKt.PullableGrid or PullableWidgetKt.PullableList. listState is stored as the
 * shared ScrollableState type and is narrowed only when invoke runs.
 */
package com.transsion.tecnospot.ui.widget.endless_list;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import functions.ComposeFunction3;

public final class PullableContent implements Function2 {
    /**
     * The value 0 selects the grid path, and any other value selects the list path, not only 1.
     */
    public final int kind;
    public final Modifier modifier;
    public final ScrollableState listState;
    public final PullableWidgetState pullableState;
    public final ComposeFunction3 content;
    public final int contentSpacing;
    public final ComposeFunction3 itemContent;
    public final int changedBits;
    public final int defaultBits;

    /**
     * kind is the last constructor parameter but the first field that invoke reads.
     */
    public PullableContent(Modifier modifier, ScrollableState listState, PullableWidgetState pullableState, ComposeFunction3 content, int contentSpacing, ComposeFunction3 itemContent, int changedBits, int defaultBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.listState = listState;
        this.pullableState = pullableState;
        this.content = content;
        this.contentSpacing = contentSpacing;
        this.itemContent = itemContent;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (kind) {
            case 0 -> {
                // This cast assumes kind 0 came with a LazyGridState. Any other state throws
                // ClassCastException here when invoke runs, not at construction.
                LazyGridState grid = (LazyGridState) listState;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = p_2.K(changedBits | 1);
                PullableWidgetKt.PullableGrid(modifier, grid, pullableState, content, contentSpacing, itemContent, composer, changed, defaultBits);
            }
            default -> {
                // In the same way, every non-zero kind must carry a LazyListState.
                LazyListState list = (LazyListState) listState;
                Composer composer = (Composer) composerObject;
                ((Integer) changedObject).intValue();
                int changed = p_2.K(changedBits | 1);
                PullableWidgetKt.PullableList(modifier, list, pullableState, content, contentSpacing, itemContent, composer, changed, defaultBits);
            }
        }
        return Unit.INSTANCE;
    }
}
