/*
 * Static helpers, callable from Java as plain static methods, that pass transaction starts on to a
 * SupportSQLiteDatabase; the SQL and transaction-state helpers ignore their arguments and never
 * touch the database.
 */
package database

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

object TransactionHelper {
    @JvmStatic
    fun beginTransaction(database: SupportSQLiteDatabase) {
        // No matching end call is made here, so the caller must end the transaction on the same
        // database.
        database.beginTransaction()

    }

    @JvmStatic
    fun beginTransactionWithListener(database: SupportSQLiteDatabase, transactionListener: SQLiteTransactionListener)  {
        database.beginTransactionWithListener(transactionListener)

    }

    // 不支持, 直接抛出异常
    @JvmStatic
    fun execSql(database: SupportSQLiteDatabase, sql: String, @SuppressLint("ArrayReturn") bindArgs: Array<out Any?>?) {
        throw UnsupportedOperationException()
    }

    // 始终返回 false
    @JvmStatic
    fun inTransaction(database: SupportSQLiteDatabase): Boolean {
        return false
    }
}
