package com.selvavo.app.helper

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import kotlin.jvm.internal.Ref

// kind 0 handles a loaded composition, any other kind handles a load failure
class LottieResultCallback(val view: LottieAnimationView, val resultRef: Ref.ObjectRef<*>, val kind: Int): LottieListener<Any?> {
    override fun onResult(result: Any?) {
        when(kind) {
            // The cast throws if kind does not match the result type: 0 needs a composition,
            // others need a Throwable.
            0 -> closeZipOnSuccess(view, resultRef, result as LottieComposition)
            else -> closeZipOnFailure(view, resultRef, result as Throwable)
        }
    }
}
