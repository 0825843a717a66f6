/*
 * Receives the non-empty act list that ActEngine's scan finds, on the scheduler thread.
 */
package com.common.dot.act.callback

import com.common.dot.act.bean.Act

interface OnActCallback {
    fun onActSuccess(acts: List<Act>?)
}
