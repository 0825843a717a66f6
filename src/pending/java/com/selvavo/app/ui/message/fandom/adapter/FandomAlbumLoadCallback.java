/*
 * No-argument callback that captures an activity, one album and the album adapter so a dialog for
 * that album can be shown later: kind 0 opens the delete dialog and any other kind opens the
 * options dialog.
 */
package com.selvavo.app.ui.message.fandom.adapter;

import androidx.fragment.app.FragmentActivity;

import com.fennonia.net.response.FandomAlbum;

import kotlin.jvm.functions.Function0;

public final class FandomAlbumLoadCallback implements Function0 {
    public final int kind;
    public final FragmentActivity activity;
    public final FandomAlbum album;
    public final FandomAlbumAdapter adapter;

    public FandomAlbumLoadCallback(FragmentActivity fragmentActivity, FandomAlbum fandomAlbum, FandomAlbumAdapter fandomAlbumAdapter, int i) {
        this.kind = i;
        this.activity = fragmentActivity;
        this.album = fandomAlbum;
        this.adapter = fandomAlbumAdapter;
    }

    @Override
    public final Object invoke() {
        FandomAlbumAdapter fandomAlbumAdapter;
        switch (this.kind) {
            case 0:
                fandomAlbumAdapter = this.adapter;
                // Both dialogs receive the same activity, album and adapter; only the static
                // handler differs by kind.
                return FandomAlbumAdapter.FandomAlbumViewHolder.showDeleteAlbumDialog(this.activity, this.album, fandomAlbumAdapter);
            default:
                fandomAlbumAdapter = this.adapter;
                return FandomAlbumAdapter.FandomAlbumViewHolder.showAlbumOptionsDialog(this.activity, this.album, fandomAlbumAdapter);
        }
    }
}
