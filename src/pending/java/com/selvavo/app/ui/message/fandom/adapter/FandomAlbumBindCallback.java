/*
 * No-argument callback bound to one album and its view holder that runs the click, long-click or
 * more-button handler for kind 0, kind 1 or any other value respectively.
 */
package com.selvavo.app.ui.message.fandom.adapter;

import com.fennonia.net.response.FandomAlbum;

import kotlin.jvm.functions.Function0;

public final class FandomAlbumBindCallback implements Function0 {
    public final int kind;
    public final FandomAlbum album;
    public final FandomAlbumAdapter.FandomAlbumViewHolder holder;

    // Shortcut constructor that always dispatches to the first callback
    public FandomAlbumBindCallback(FandomAlbum fandomAlbum, FandomAlbumAdapter.FandomAlbumViewHolder fandomAlbumViewHolder) {
        this.kind = 0;
        this.album = fandomAlbum;
        this.holder = fandomAlbumViewHolder;
    }

    /**
     * Takes the holder first, the reverse of the two-argument constructor; the kind argument picks
     * which handler invoke runs.
     */
    public FandomAlbumBindCallback(FandomAlbumAdapter.FandomAlbumViewHolder fandomAlbumViewHolder, FandomAlbum fandomAlbum, int i) {
        this.kind = i;
        this.holder = fandomAlbumViewHolder;
        this.album = fandomAlbum;
    }

    @Override
    public final Object invoke() {
        // Local copy of holder used by kinds 1 and 2; kind 0 reads the field directly, with the
        // same result.
        FandomAlbumAdapter.FandomAlbumViewHolder fandomAlbumViewHolder;
        switch (this.kind) {
            case 0:
                return FandomAlbumAdapter.FandomAlbumViewHolder.onAlbumClick(this.album, this.holder);
            case 1:
                fandomAlbumViewHolder = this.holder;
                return FandomAlbumAdapter.FandomAlbumViewHolder.onAlbumLongClick(this.album, fandomAlbumViewHolder);
            default:
                fandomAlbumViewHolder = this.holder;
                return FandomAlbumAdapter.FandomAlbumViewHolder.onAlbumMoreClick(this.album, fandomAlbumViewHolder);
        }
    }
}
