/*
 * Wraps a lambda that takes any nullable value in a LiveData Observer.
 */
package com.selvavo.app.ui.live.open

import androidx.lifecycle.Observer

fun liveSettingObserver(function: (Any?) -> Unit): Observer<Any?> {
    return Observer(function)
}
