/*
 * Integer status codes that match the 0/1/2 meanings noted on BaseViewModel.status; the values are
 * not consecutive, so compare with these constants rather than ranges.
 */
package com.common.base.common.model

object IViewModel {
    const val STATUS_SUCCESS: Int = 0
    const val STATUS_FAILURE: Int = 1
    const val STATUS_FINISH: Int = 2
    const val STATUS_NO_MORE_DATA: Int = 3
    const val STATUS_SUCCESS_COMMENT: Int = 4
    const val STATUS_CALL_KEEPING_HANG_UP: Int = 14
    const val STATUS_SUCCESS_BLOCK: Int = 6
    const val STATUS_RECHARGE_DIAMOND: Int = 20
    const val STATUS_CALL_KEEPING: Int = 21
    const val STATUS_IM_SEND_IMAGE: Int = 22
    const val STATUS_START_REFRESH: Int = 23
}
