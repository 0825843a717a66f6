/*
 * Implements seven callback interfaces in one class, so a single instance tagged by the integer a
 * can be passed wherever any of them is expected. Most methods ignore a and forward their
 * arguments to a static helper on another class. Within this class, a is read only by
 * getConstructor and the no-argument createExtractors. The companion object holds unrelated static
 * helpers: one starts a HandlerThread, one formats with a trimmed argument array, one writes an
 * int preference, and the rest build log lines with StringBuilder and hand them to FULogger,
 * LogUtils or Log.
 */
package kotlin.collections

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import androidx.arch.core.util.Function
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.impl.model.WorkSpec
import com.common.base.utils.LogUtils
import com.faceunity.core.utils.FULogger
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.Extractor
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.extractor.amr.AmrExtractor
import com.google.android.exoplayer2.extractor.flac.FlacExtractor
import com.google.android.exoplayer2.extractor.flv.FlvExtractor
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.ogg.OggExtractor
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log
import java.lang.reflect.Constructor
import java.util.Arrays

// Shared implementation of several callback interfaces; [a] selects the behaviour where more than one exists.
class c(@JvmField val a: Int) : CallbackToFutureAdapter.Resolver<Any?>, Function<Any?, Any?>, ListenerSet.IterationFinishedEvent<Any>, Bundleable.Creator<Bundleable>, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, Id3Decoder.FramePredicate {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return ListenableWorker.a(completer)
    }

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? {
        return WorkSpec.a(input as List<Nothing>)
    }

    override fun invoke(listener: Any, flags: FlagSet) {
        // Throws ClassCastException if listener is not an AnalyticsListener.
        DefaultAnalyticsCollector.g(listener as AnalyticsListener, flags)
    }

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return Mp3Extractor.b(majorVersion, id0, id1, id2, id3)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        return AudioAttributes.a(bundle)
    }

    override fun getConstructor(): Constructor<out Extractor>? {
        val id = a
        // 14 selects DefaultExtractorsFactory.a(); every other value, including 0, selects b().
        if (id != 14) {
            return DefaultExtractorsFactory.b()
        } else {
            return DefaultExtractorsFactory.a()
        }
    }

    override fun createExtractors(): Array<Extractor> {
        // Values without a branch, such as 17, 23 or anything above 28, fall through to
        // AdtsExtractor.a().
        return when (a) {
            16 -> com.google.android.exoplayer2.extractor.b_2.b()
            18 -> AmrExtractor.a()
            19 -> FlacExtractor.a()
            20 -> FlvExtractor.a()
            21 -> MatroskaExtractor.a()
            22 -> Mp3Extractor.a()
            24 -> FragmentedMp4Extractor.a()
            25 -> Mp4Extractor.b()
            26 -> OggExtractor.a()
            27 -> Ac3Extractor.a()
            28 -> Ac4Extractor.a()
            else -> AdtsExtractor.a()
        }
    }

    override fun createExtractors(uri: Uri, responseHeaders: Map<String, List<String>>): Array<Extractor> {
        // Hands this instance, the uri and the headers to b_2.a unchanged.
        return com.google.android.exoplayer2.extractor.b_2.a(this, uri, responseHeaders)
    }

    companion object {
        @JvmStatic
        fun a(name: String): HandlerThread {
            val thread = HandlerThread(name)
            // Started before returning, so the caller can use its Looper at once; nothing here
            // ever stops the thread.
            thread.start()
            return thread
        }

        // Formats with the first [count] entries of [args]; [expression] names the formatting call.
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun b(count: Int, format: String, expression: String, args: Array<Any?>): String {
            // Arrays.copyOf trims or null-pads args to count. For example, args [1, 2, 3] with
            // count 2 and format "%d-%d" gives "1-2". A count above args.size adds null entries,
            // and a negative count throws NegativeArraySizeException. expression is never read.
            return String.format(format, *Arrays.copyOf(args, count))
        }

        @JvmStatic
        fun c(prefix: String, value: Int, middle: String?, suffix: String?, flag: Boolean): StringBuilder {
            // Appends in the order prefix, value, middle, flag, suffix, so the flag comes before
            // suffix: ("w=", 5, " on=", ";", true) gives "w=5 on=true;". A null middle or suffix
            // is appended as the text null.
            return StringBuilder(prefix).append(value).append(middle).append(flag).append(suffix)
        }

        // [expression] names the call that produced [preferences].
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun d(preferences: SharedPreferences, expression: String, key: String?, value: Int) {
            // apply() updates the in-memory preferences at once, writes to disk in the background
            // and reports no failure; expression is never read.
            val editor = preferences.edit()
            editor.putInt(key, value)
            editor.apply()
        }

        @JvmStatic
        fun e(prefix: String, first: Int, second: Int, separator: String?, tag: String) {
            // For example, ("size ", 640, 480, "x", tag) logs "size 640x480".
            FULogger.t(tag, StringBuilder(prefix).append(first).append(separator).append(second).toString())
        }

        @JvmStatic
        fun f(prefix: String, value: Int, utils: LogUtils) {
            utils.d(StringBuilder(prefix).append(value).toString())
        }

        @JvmStatic
        fun g(prefix: String, first: Int, separator: String?, second: Int, utils: LogUtils) {
            utils.d(StringBuilder(prefix).append(first).append(separator).append(second).toString())
        }

        @JvmStatic
        fun h(prefix: String, value: Int, separator: String?, tag: String, flag: Boolean) {
            // The flag follows the separator: ("fps ", 30, " ok ", tag, true) logs "fps 30 ok
            // true".
            FULogger.t(tag, StringBuilder(prefix).append(value).append(separator).append(flag).toString())
        }

        @JvmStatic
        fun i(prefix: String, text: String?, utils: LogUtils) {
            // A null text is appended as the word null, not skipped.
            utils.d(StringBuilder(prefix).append(text).toString())
        }

        @JvmStatic
        fun j(prefix: String, text: String?, tag: String) {
            // Goes through ExoPlayer's Log at warning level, unlike the FULogger and LogUtils
            // helpers nearby.
            Log.w(tag, StringBuilder(prefix).append(text).toString())
        }

        @JvmStatic
        fun k(builder: StringBuilder, tag: String, value: Int) {
            // Changes the caller's builder: the value stays appended after the call, so a reused
            // builder repeats it in later messages.
            builder.append(value)
            FULogger.d(tag, builder.toString())
        }
    }
}
