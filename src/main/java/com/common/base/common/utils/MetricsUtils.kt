package com.common.base.common.utils

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View

/**
 * Converts dp and sp to pixels and reads screen width and height from a context's display metrics.
 */
object MetricsUtils {

    fun dp2px(context:Context,dp:Float):Int{
        return dp2px(context.resources.displayMetrics,dp).toInt()
    }


    fun getHeight(width:Int, scale:Float): Int {
        // Truncates the result, so width 1080 and scale 1.5 give 720.
        return (width / scale).toInt()
    }

    fun getHeight(context: Context):Int{
        return getHeight(context, true)
    }

    private fun getHeight(context: Context, real:Boolean):Int{
        val dm = getDisplayMetrics(context)
        // For an Activity, getRealMetrics fills in the full display size, including system bars.
        if (real && context is Activity) {
            context.windowManager.defaultDisplay.getRealMetrics(dm)
        }

        return dm.heightPixels
    }

    @JvmOverloads
    fun getWidth(context:Context,offset:Float = 0f,count:Int = 1): Int {
        val dm = getDisplayMetrics(context)
        // For example, 1080 px minus 16 dp at density 3 (48 px), split into 2 parts, gives 516.
        return ((dm.widthPixels - dp2px(dm, offset)) / count).toInt()
    }

    fun measureChildren(parent:View){
        // Spec 0 is UNSPECIFIED, so the view measures at its preferred size.
        parent.measure(0, 0)
    }

    private fun dp2px(dm:DisplayMetrics,dp:Float):Float{
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm)
    }

    private fun getDisplayMetrics(ctx:Context):DisplayMetrics{
        return ctx.resources.displayMetrics
    }

    //sp转px
    fun sp2px(context: Context, spValue: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale).toInt()
    }
}
