/*
 * Each public method passes the view straight to its matching on-method, and all three on-methods
 * have empty bodies, so every call returns without effect, even with a null view.
 */
package com.common.base.common.widget;

/**
 * 通用自定义View帮助类
 */
public final class CustomViewHelper {

    public static void onPrepare(ICustomView customView) {

    }

    public static void onBind(ICustomView customView) {

    }

    public static void onRecycle(ICustomView customView) {
    }

    public static void prepare(ICustomView customView) {
        onPrepare(customView);
    }

    public static void bind(ICustomView customView) {
        onBind(customView);
    }

    public static void recycle(ICustomView customView) {
        onRecycle(customView);
    }
}
