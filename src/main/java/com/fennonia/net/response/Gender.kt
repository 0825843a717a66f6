package com.fennonia.net.response

/**
 * 性别选择
 * @property name 名称
 * @property icon 图标
 * @property key 类型
 * @property isSelect 是否选中
 * @property free 免费次数
 */
data class Gender(
    var name: String? = null,
    var icon: String? = null,
    var key: Int = 0,
    var free: Int = 0,
    var isSelect: Boolean = false,
) {
    constructor(
        name: String?, key: Int
    ) : this(name, key, false)

    /**
     * Fills icon with an empty string and free with 1.
     */
    constructor(
        name: String?, key: Int, isSelect: Boolean
    ) : this(name, "", key, 1, isSelect)


}
