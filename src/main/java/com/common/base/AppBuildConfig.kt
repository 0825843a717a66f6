/*
 * Holds two mutable global flags, both true until a caller reassigns them.
 */
package com.common.base

object AppBuildConfig {
    var isLog: Boolean = true

    var isDebug: Boolean = true
}
