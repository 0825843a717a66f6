/*
 * Decodes an animated GIF from an InputStream by copying the whole stream into a byte array and
 * then passing it to a ByteBufferGifDecoder. handles reads the header through the configured
 * parsers, with byteArrayPool supplying scratch buffers, and decode then reads the stream to its
 * end.
 */
package app.gif;

import com.bumptech.glide.load.engine.Resource;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;

public final class StreamGifDecoder implements ResourceDecoder {
    private static final String TAG = "StreamGifDecoder";
    public final ArrayList parsers;
    public final ByteBufferGifDecoder byteBufferDecoder;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder byteBufferDecoder, ArrayPool byteArrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public final boolean handles(@NonNull Object object, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) object;
        // The animation flag is tested first, so when animation is disabled the stream header is
        // never read.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(parsers, inputStream, byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(@NonNull Object object, int width, int height, @NonNull Options options) throws IOException {
        InputStream inputStream = (InputStream) object;
        // Read the whole stream into memory, then hand it on as a ByteBuffer
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        byte[] data;

        try {
            byte[] buffer = new byte[16384];

            // Copies chunks of at most 16384 bytes until read returns -1; for example, a
            // 40000-byte stream read in full chunks takes 16384, 16384 and then 7232 bytes.
            for (int read = inputStream.read(buffer); read != -1; read = inputStream.read(buffer)) {
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            data = outputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Error reading data from stream", e);
            }

            // A read failure is logged only when WARN is loggable for this tag, and it discards
            // any partial buffer.
            data = null;
        }

        // Null data makes decode return null instead of throwing; otherwise the wrapped bytes and
        // requested size go to byteBufferDecoder.
        return data != null ? byteBufferDecoder.decode(ByteBuffer.wrap(data), width, height, options) : null;
    }
}
