// Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, not served by the registry):
// told of a tap on the photo, with its position as fractions (0..1) of the shown photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
