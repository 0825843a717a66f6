/*
 * Runs two family API requests through ApiEngine, each on a new main-thread coroutine, and calls
 * the caller's callback only when that request returns a successful response.
 */
package com.selvavo.app.ui.five.family.compat

import android.content.Context
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FamilyCompat {

    fun familyAction(
        context: Context?, familyId: Int?, action: Int, userId: String?, bloc: () -> Unit
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val response =
                ApiEngine.request(context, { familyAction(familyId, action, userId) }) ?: return@launch
            if (response.isSuccess()) {
                response.data
                bloc.invoke()
            }
        }
    }

    fun familyInviteUser(
        context: Context?, familyId: Int?, ids: String, bloc: () -> Unit
    ) {
        // This scope has no parent job, so the request is not cancelled when the calling screen
        // goes away.
        CoroutineScope(Dispatchers.Main).launch {
            val response =
                ApiEngine.request(context, { familyInviteUser(familyId, ids) }) ?: return@launch
            if (response.isSuccess()) {
                response.data
                bloc.invoke()
            }
        }
    }
}
