/*
 * Holds every argument of a PostListView call so the same call can be made again through the
 * xq.n_2 interface with only a new composer. invoke ignores the incoming changed value. It
 * rebuilds the flags from the stored bits and then calls PostListViewKt.PostListView with the
 * stored modifier, state, video source, triple, slot callbacks and list content.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.model.RemoteApi;
import com.transsion.tecnospot.model.UpdatableState;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Triple;

public final class PostListViewContent implements xq.n_2 {
    public final Modifier modifier;
    public final UpdatableState updatableState;
    public final RemoteApi.VideoPostSource videoSource;
    public final Triple sourceTriple;
    public final boolean enabled;
    public final xq.n_2 header;
    public final xq.n_2 footer;
    public final xq.n_2 emptyContent;
    public final boolean showBadge;
    public final boolean showDivider;
    public final xq.n_2 onRefresh;
    public final xq.k listContent;
    /**
     * The three int fields are the flag words from the held call; invoke passes the first two
     * through p_2.K and defaultBits unchanged.
     */
    public final int changedBits;
    public final int changedBits1;
    public final int defaultBits;

    public PostListViewContent(Modifier modifier, UpdatableState updatableState, RemoteApi.VideoPostSource videoPostSource, Triple triple, boolean enabled, xq.n_2 header, xq.n_2 footer, xq.n_2 emptyContent, boolean showBadge, boolean showDivider, xq.n_2 onRefresh, xq.k listContent, int changedBits, int changedBits1, int defaultBits) {
        this.modifier = modifier;
        this.updatableState = updatableState;
        this.videoSource = videoPostSource;
        this.sourceTriple = triple;
        this.enabled = enabled;
        this.header = header;
        this.footer = footer;
        this.emptyContent = emptyContent;
        this.showBadge = showBadge;
        this.showDivider = showDivider;
        this.onRefresh = onRefresh;
        this.listContent = listContent;
        this.changedBits = changedBits;
        this.changedBits1 = changedBits1;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composerArg = (Composer) composer;
        ((Integer) changed).intValue();
        // Only the first flag word is OR-ed with 1 before K. For example, changedBits 6 becomes
        // K(7), while changedBits1 of 6 stays K(6).
        int changedFlags = androidx.compose.runtime.p_2.K(changedBits | 1);
        int changedFlags1 = androidx.compose.runtime.p_2.K(changedBits1);
        PostListViewKt.PostListView(modifier, updatableState, videoSource, sourceTriple, enabled, header, footer, emptyContent, showBadge, showDivider, onRefresh, listContent, composerArg, changedFlags, changedFlags1, defaultBits);
        return jq.v_2.a;
    }
}
