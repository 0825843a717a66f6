/*
 * Binds a click on one selected file to the image or video item holder's handler, passing the
 * adapter, the file and the clicked view. The file reference captured at construction is the one
 * passed on every click.
 */
package com.selvavo.app.ui.garden.publish;

import android.view.View;

import com.ixteren.wang.media.model.FileBean;

/** Forwards a click on a selected image or video to its item holder, chosen by case index. */
public final class SelectGardenFileClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final SelectGardenFileAdapter adapter;
    public final FileBean file;

    public SelectGardenFileClickListener(SelectGardenFileAdapter selectGardenFileAdapter, FileBean fileBean, int i) {
        this.caseIndex = i;
        this.adapter = selectGardenFileAdapter;
        this.file = fileBean;
    }

    @Override
    public final void onClick(View view) {
        int i = this.caseIndex;
        SelectGardenFileAdapter selectGardenFileAdapter = this.adapter;
        FileBean fileBean = this.file;
        // Index 0 routes to the image holder and any other value to the video holder, so an image
        // row built with a nonzero index would be handled as a video.
        switch (i) {
            case 0:
                SelectGardenFileAdapter.SelectImageItemHolder.onImageClick(selectGardenFileAdapter, fileBean, view);
                return;
            default:
                SelectGardenFileAdapter.SelectVideoItemHolder.onVideoClick(selectGardenFileAdapter, fileBean, view);
                return;
        }
    }
}
