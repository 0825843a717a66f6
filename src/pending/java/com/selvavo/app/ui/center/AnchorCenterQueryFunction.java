/*
 * Bridges Kotlin Function4 calls to three targets. Two are AnchorCenterActivity callbacks taking
 * four Integers. The third is FrameworkSQLiteDatabase.e, which takes a SupportSQLiteQuery target
 * plus a database, cursor driver, string and SQLiteQuery. lambdaId chooses the case, and with it
 * how target and all four arguments are cast.
 */
package com.selvavo.app.ui.center;

import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import kotlin.jvm.functions.Function4;

public final class AnchorCenterQueryFunction implements Function4 {
    // Selects which callback this instance forwards to; the target type depends on it.
    public final int lambdaId;
    /**
     * An AnchorCenterActivity for ids 0 and 1, and a SupportSQLiteQuery for any other id.
     */
    public final Object target;

    public AnchorCenterQueryFunction(Object obj, int i) {
        this.lambdaId = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.lambdaId) {
            case 0:
                // The Integers are passed boxed rather than unboxed, so a null argument reaches
                // the callback instead of failing here.
                return AnchorCenterActivity.openVideoRecorder$lambda$53((AnchorCenterActivity) this.target, (Integer) obj, (Integer) obj2, (Integer) obj3, (Integer) obj4);
            case 1:
                return AnchorCenterActivity.editMusic$lambda$77((AnchorCenterActivity) this.target, (Integer) obj, (Integer) obj2, (Integer) obj3, (Integer) obj4);
            default:
                return FrameworkSQLiteDatabase.e((SupportSQLiteQuery) this.target, (SQLiteDatabase) obj, (SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
        }
    }
}
