/*
 * Binds one MediaVideo, its MediaVideoAdapter and the item holder into a click listener, so each
 * tap forwards all three, plus the clicked view, to the holder's static onItemClick.
 */
package com.selvavo.app.im.ui.dialog;

import android.view.View;

import com.fennonia.net.response.MediaVideo;

public final class MediaVideoItemClickListener implements View.OnClickListener {
    public final MediaVideoAdapter adapter;
    public final MediaVideoAdapter.MediaVideoItemHolder holder;
    public final MediaVideo video;

    /**
     * The argument order differs from the field order: the video comes first here but first again,
     * ahead of holder and adapter, in the onItemClick call.
     */
    public MediaVideoItemClickListener(MediaVideo mediaVideo, MediaVideoAdapter mediaVideoAdapter, MediaVideoAdapter.MediaVideoItemHolder mediaVideoItemHolder) {
        this.adapter = mediaVideoAdapter;
        this.holder = mediaVideoItemHolder;
        this.video = mediaVideo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaVideoAdapter.MediaVideoItemHolder.onItemClick(this.video, this.holder, this.adapter, view);
    }
}
