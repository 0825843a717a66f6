/*
 * Listener for PhotoView scale changes that forwards each event's view, scale factor and
 * percentage to the static BigImageView.finishHostActivity, together with the BigImageView given
 * at construction.
 */
package com.common.base.common.ui;

import com.github.chrisbanes.photoview.PhotoView;

import photo.OnPhotoScaleListener;

public final class ScaleListenerAdapter implements OnPhotoScaleListener {
    public final BigImageView imageView;

    public ScaleListenerAdapter(BigImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onScaleChange(PhotoView view, float scaleFactor, float percentage) {
        BigImageView.finishHostActivity(imageView, view, scaleFactor, percentage);
    }
}
