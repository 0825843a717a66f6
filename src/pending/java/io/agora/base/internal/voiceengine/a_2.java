/*
 * Static one-line adapters over raw types: they unwrap an Optional, add routing listeners to audio
 * tracks and recorders, complete a CompletableFuture, build a Spliterator or Stream, and open
 * ExifInterface readers. Each method just forwards its arguments to the platform or JDK call.
 */
package io.agora.base.internal.voiceengine;

import android.media.AudioRecord;
import android.media.AudioRouting;
import android.media.AudioTrack;
import android.media.ExifInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class a_2 {
  @Nullable
  public static Object B(@NonNull Optional optional) {
    // An empty Optional yields null.
    return optional.orElse(null);
  }

  public static void D(
          @NonNull AudioTrack track, @NonNull AudioRouting.OnRoutingChangedListener listener) {
    track.addOnRoutingChangedListener(listener, null);
  }

  public static void q(
          @NonNull AudioRecord record, @NonNull AudioRouting.OnRoutingChangedListener listener) {
    record.addOnRoutingChangedListener(listener, null);
  }

  public static void t(@NonNull CompletableFuture future, @NonNull Throwable e) {
    // completeExceptionally returns false if the future was already completed; that result is
    // discarded, so a second completion has no effect.
    future.completeExceptionally(e);
  }

  public static void s(@NonNull CompletableFuture future, @Nullable Object result) {
    // As with t, a future that is already completed keeps its first outcome and the discarded
    // false reports nothing.
    future.complete(result);
  }

  @NonNull
  public static Spliterator l(@NonNull Iterator it) {
    // The spliterator reports no known size, so its size estimate is Long.MAX_VALUE and the
    // iterator is consumed lazily.
    return Spliterators.spliteratorUnknownSize(it, 16 /* Spliterator#ORDERED */);
  }

  public static ExifInterface c(FileDescriptor fd) throws IOException {
    // The constructor reads EXIF data from the descriptor and throws IOException if the read
    // fails.
    return new ExifInterface(fd);
  }

  public static ExifInterface d(InputStream is) throws IOException {
    return new ExifInterface(is);
  }

  @NonNull
  public static Stream p(@NonNull kotlin.streams.jdk8.a_2 spliterator) {
    // false makes the stream sequential; the spliterator is read only when a terminal operation
    // runs.
    return StreamSupport.stream(spliterator, 16 /* Spliterator.ORDERED */, false);
  }
}
