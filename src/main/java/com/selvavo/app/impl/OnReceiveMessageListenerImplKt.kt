/*
 * A message counts as auto chat when its expansion entry "type" equals "1"; a null expansion gives
 * false.
 */
package com.selvavo.app.impl

import io.rong.imlib.model.Message

fun Message.isAutoChat():Boolean{
    return this.expansion?.get("type") == "1"
}
