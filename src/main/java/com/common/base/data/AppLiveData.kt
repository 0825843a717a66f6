/*
 * Process-wide singleton holding two shared observable values, one Int and one Boolean.
 */
package com.common.base.data

import androidx.lifecycle.MutableLiveData

object AppLiveData {
    val pushLiveData = MutableLiveData<Int>()

    val liveReOpenLiveData = MutableLiveData<Boolean>()
}
