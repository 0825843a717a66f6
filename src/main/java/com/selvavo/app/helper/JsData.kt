package com.selvavo.app.helper

internal object JsData {
    const val imageCoin = ":ImageCoin"
    const val imageDiamond = ":ImageDiamond"
    const val imageLevel0 = ":ImageLevel0"
    const val imageLevel1 = ":ImageLevel1"
    const val imageLevel2 = ":ImageLevel2"
    const val imageLevel3 = ":ImageLevel3"
    const val imageLevel4 = ":ImageLevel4"
    const val imageLevel5 = ":ImageLevel5"
    const val imageLevel6 = ":ImageLevel6"
    const val imageLevel7 = ":ImageLevel7"
    const val imageLevel8 = ":ImageLevel8"
    const val imageLevel9 = ":ImageLevel9"
    const val imageLevel10 = ":ImageLevel10"

    const val IconLevel1 = ":IconLevel1"
    const val IconLevel2 = ":IconLevel2"
    const val IconLevel3 = ":IconLevel3"
    const val IconLevel4 = ":IconLevel4"

    const val color1 = ":Color1"
    const val color2 = ":Color2"
    const val color3 = ":Color3"
    const val color4 = ":Color4"

    const val lv0Path =
        "file:///android_asset/image/ic_lv0.webp"
    const val lv1Path =
        "file:///android_asset/image/ic_lv1.webp"
    const val lv2Path =
        "file:///android_asset/image/ic_lv2.webp"
    const val lv3Path =
        "file:///android_asset/image/ic_lv3.webp"
    const val lv4Path =
        "file:///android_asset/image/ic_lv4.webp"
    const val lv5Path =
        "file:///android_asset/image/ic_lv5.webp"
    const val lv6Path =
        "file:///android_asset/image/ic_lv6.webp"
    const val lv7Path =
        "file:///android_asset/image/ic_lv7.webp"
    const val lv8Path =
        "file:///android_asset/image/ic_lv8.webp"
    const val lv9Path =
        "file:///android_asset/image/ic_lv9.webp"
    /**
     * Level 10 uses the svip image file, not an ic_lv10 one.
     */
    const val lv10Path =
        "file:///android_asset/image/ic_lv_svip.webp"
    const val lv1FamilyPath =
        "file:///android_asset/image/ic_family_level_1_icon.webp"
    const val lv2FamilyPath =
        "file:///android_asset/image/ic_family_level_2_icon.webp"
    const val lv3FamilyPath =
        "file:///android_asset/image/ic_family_level_3_icon.webp"
    const val lv4FamilyPath =
        "file:///android_asset/image/ic_family_level_4_icon.webp"

    const val diamondPath =
        "file:///android_asset/image/ic_diamond.webp"
    const val coinPath =
        "file:///android_asset/image/ic_coin.webp"

    /**
     * The page argument is ignored; every page gets the same color.
     */
    fun getColor1(page: Int): String {
        return "#333333"
    }

    /**
     * Pages 1 and 2 each have their own color; any other page, including 0 or negatives, gets the
     * fallback.
     */
    fun getColor2(page: Int): String {
        return when (page) {
            1 -> "#323232"
            2 -> "#FFFFFF"
            else -> "#7D7C7F"
        }
    }

    /**
     * The page argument is ignored here as well.
     */
    fun getColor3(page: Int): String {
        return "#02CF97"
    }

    /**
     * Pages 1 and 2 share one color; every other page returns the same value as getColor3.
     */
    fun getColor4(page: Int): String {
        return when (page) {
            1 -> "#FA8841"
            2 -> "#FA8841"
            else -> "#02CF97"
        }
    }
}
