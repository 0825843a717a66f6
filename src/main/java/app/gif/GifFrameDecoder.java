/*
 * Turns the next frame of a GifDecoder into a Glide bitmap resource tied to the injected
 * BitmapPool, so the frame's bitmap can be recycled there. decode ignores the requested width,
 * height and options.
 */
package app.gif;

import com.bumptech.glide.load.engine.Resource;

import androidx.annotation.NonNull;

import java.io.IOException;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

public final class GifFrameDecoder implements ResourceDecoder {
    public final BitmapPool bitmapPool;

    public GifFrameDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean handles(@NonNull Object object, @NonNull Options options) throws IOException {
        // Accepts every input, so a source that is not a GifDecoder fails only at the cast in
        // decode.
        return true;
    }

    @Override
    public final Resource decode(@NonNull Object object, int width, int height, @NonNull Options options) throws IOException {
        // Wraps the decoder's next frame into a pooled bitmap resource
        return BitmapResource.obtain(((GifDecoder) object).getNextFrame(), bitmapPool);
    }
}
