/*
 * Asks a list of ImageHeaderParser objects, in list order, for an image's orientation or its
 * ImageType, and returns the first answer other than -1 or UNKNOWN. The two stream methods wrap a
 * stream without mark support in a RecyclableBufferedInputStream backed by the ArrayPool. They
 * mark it and reset it after every parser, so each parser reads from the same starting point. The
 * ByteBuffer method rewinds the buffer after each parser instead.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a_2 {

    /**
     * Returns -1 for a null stream, for an empty parser list, or when every parser answers -1.
     */
    public static int a(@NonNull final List<ImageHeaderParser> imageHeaderParsers, @Nullable InputStream is,
                        @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        // reset() below needs mark support, so a plain stream is wrapped in a buffering stream
        // that draws its byte arrays from the pool.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        // The read limit of 5 * 1024 * 1024 = 5,242,880 bytes bounds how far a parser may read
        // before the reset below is no longer guaranteed to work.
        is.mark(5 * 1024 * 1024);

        int result = -1;
        for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
            final ImageHeaderParser parser = imageHeaderParsers.get(i);
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // Resetting in finally means a parser that throws still leaves the stream back at
                // the mark before the exception reaches the caller.
                is.reset();
            }
            // The first answer other than -1 ends the loop, so the order of the list decides which
            // parser wins.
            if (result != -1) {
                break;
            }
        }

        return result;
    }

    @NonNull
    public static ImageType b(@NonNull final List<ImageHeaderParser> imageHeaderParsers, @Nullable InputStream is,
                              @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, byteArrayPool);
        }
        is.mark(5 * 1024 * 1024);

        for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
            final ImageHeaderParser parser = imageHeaderParsers.get(i);
            final ImageType type;
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }

            // An earlier parser's known type wins; a null stream returns UNKNOWN without asking
            // any parser.
            if (type != UNKNOWN) {
                return type;
            }
        }

        return UNKNOWN;
    }

    @NonNull
    public static ImageType c(@NonNull final List<ImageHeaderParser> imageHeaderParsers,
                              @Nullable final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return UNKNOWN;
        }

        for (int i = 0, size = imageHeaderParsers.size(); i < size; i++) {
            final ImageHeaderParser parser = imageHeaderParsers.get(i);
            final ImageType type;
            try {
                type = parser.getType(buffer);
            } finally {
                // Rewinding in finally puts the buffer back at its start even if a parser throws,
                // so the next parser and the caller read it from the beginning.
                ByteBufferUtil.rewind(buffer);
            }
            if (type != UNKNOWN) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
