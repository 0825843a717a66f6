/*
 * Static one-line wrappers around java.time formatting and parsing, java.nio.file copy and move,
 * and drawable bounds.
 */
package com.ixteren.wang.media.utils;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.CopyOption;

public final class MediaUtils {

    public static String formatInstant(java.time.temporal.TemporalAccessor accessor) {
        // Throws DateTimeException when the accessor carries no instant seconds, such as a bare
        // local date.
        return java.time.format.DateTimeFormatter.ISO_INSTANT.format(accessor);
    }

    public static java.time.temporal.TemporalAccessor parseOffsetDateTime(String text) {
        return java.time.format.DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(text);
    }

    public static void setDrawableBounds(android.graphics.drawable.AdaptiveIconDrawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
    };

    public static void copyToStream(java.nio.file.Path source, OutputStream stream) throws IOException {
        // Copies every byte of the file into the stream and leaves the stream open for the caller.
        java.nio.file.Files.copy(source, stream);
    }

    public static void moveFile(java.nio.file.Path source, java.nio.file.Path target, CopyOption[] options) throws IOException {
        java.nio.file.Files.move(source, target, options );
    }
}
