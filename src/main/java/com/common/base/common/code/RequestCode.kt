/*
 * Holds deprecated activity request codes; each constant is a distinct hexadecimal integer.
 */
package com.common.base.common.code

@Deprecated("使用新的方式，代替请求返回码")
object RequestCode {
    
    const val REQUEST_RECORD: Int = 0x1001
    
    const val REQUEST_CHOOSE_IMAGE: Int = 0x1003
    
    const val REQUEST_CAMERA: Int = 0x1009
}
