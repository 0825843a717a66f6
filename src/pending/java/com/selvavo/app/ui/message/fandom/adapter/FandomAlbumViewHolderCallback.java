/*
 * No-argument callback holding a FandomAlbumAdapter that calls refreshAlbums for kind 0 and
 * loadMoreAlbums for any other kind, passing the adapter and returning the handler's result.
 */
package com.selvavo.app.ui.message.fandom.adapter;

import kotlin.jvm.functions.Function0;

public final class FandomAlbumViewHolderCallback implements Function0 {
    public final int kind;
    public final FandomAlbumAdapter adapter;

    public FandomAlbumViewHolderCallback(FandomAlbumAdapter fandomAlbumAdapter, int i) {
        this.kind = i;
        this.adapter = fandomAlbumAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FandomAlbumAdapter.FandomAlbumViewHolder.refreshAlbums(this.adapter);
            default:
                return FandomAlbumAdapter.FandomAlbumViewHolder.loadMoreAlbums(this.adapter);
        }
    }
}
