/*
 * Defers one of two static calls until run(). The five fields are stored with loose types and cast
 * back according to a: 0 picks OperationKt.b, and any other value picks
 * SVGAParser.FileDownloader.b.
 */
package kotlin.collections

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData

import com.opensource.svgaplayer.SVGAParser

import java.io.Serializable
import java.net.URL

import kotlin.Function
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

// Runnable whose body is chosen by [a].
class e(
    @JvmField val b: Any?,
    @JvmField val c: Serializable?,
    @JvmField val d: Function<*>?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val a: Int
) : Runnable {
    override fun run() {
        when (a) {
            // Each field is cast to the parameter type of the chosen call, so a mismatch throws
            // ClassCastException when run() executes, not at construction.
            0 -> OperationKt.b(b as Tracer, c as String, d as Function0<*>, e as MutableLiveData<*>, f as CallbackToFutureAdapter.Completer<*>)
            else -> SVGAParser.FileDownloader.b(b as SVGAParser.FileDownloader, c as URL, d as Function1<*, *>, e as Ref.BooleanRef, f as Function1<*, *>)
        }
    }
}
