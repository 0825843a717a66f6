/*
 * Passes a nullable volume to bloc, using 20 for music or 100 for the microphone when it is null.
 */
package com.selvavo.app.ui.live.compat

/***
 * 通过kotlin转换为可空
 */
inline fun Int?.musicVolume(bloc: (Int) -> Unit) {
    bloc.invoke(this ?: 20)
}

/***
 * 通过kotlin转换为可空
 */
inline fun Int?.microphoneVolume(bloc: (Int) -> Unit) {
    bloc.invoke(this ?: 100)
}
