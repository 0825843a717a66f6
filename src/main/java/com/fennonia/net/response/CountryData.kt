/*
 * One list row that may hold a title or a Country; its getLetter value is the key field.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.widget.ILetter

data class CountryData @JvmOverloads constructor(
    var type:Int = 0,
    var key:String?= null,
    var title:String? = null,
    var country:Country? = null,
    var isSelect:Boolean = false
): ILetter {
    override fun getLetter(): String? {
      return key
    }
}
