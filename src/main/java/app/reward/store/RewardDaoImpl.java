/*
 * Persists and reads reward rows in the SQLite table reward, finding each row by its userId and
 * targetId pair. The constructor builds one insert adapter and one shared delete statement over
 * the same database, and the methods below call them. Insert and delete each run in their own
 * transaction. The read binds a pooled query and maps at most one row onto an ImReward.
 */
package app.reward.store;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennonia.net.dao.award.RewardDao;
import com.fennonia.net.dao.award.RewardDatabase;
import com.fennonia.net.response.ImReward;

public final class RewardDaoImpl implements RewardDao {
  public final RewardDatabase database;

  public final RewardInsertAdapter insertAdapter;

  public final RewardDeleteStatement deleteStatement;

  public RewardDaoImpl(@NonNull final RewardDatabase database) {
    this.database = database;
    this.insertAdapter = new RewardInsertAdapter(database);
    this.deleteStatement = new RewardDeleteStatement(database);
  }

  @Override
  public void insert(final ImReward reward) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Success is marked only after the insert returns, so an exception skips
      // setTransactionSuccessful and endTransaction rolls the write back.
      this.insertAdapter.insert(reward);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void delete(final String userId, final String targetId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is compiled once and handed out by acquire; the outer finally returns
    // it through release even when binding or the delete throws, so later deletes can reuse it.
    final SupportSQLiteStatement stmt = this.deleteStatement.acquire();
    int _argIndex = 1;
    // A null id is bound as SQL NULL, and userId=NULL is never true in SQL, so a call with a null
    // argument deletes no rows.
    if (userId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (targetId == null) {
      stmt.bindNull(_argIndex);
    } else {
      stmt.bindString(_argIndex, targetId);
    }
    try {
      this.database.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteStatement.release(stmt);
    }
  }

  @Override
  public ImReward getImReward(final String userId, final String targetId) {
    final String _sql = "Select * from reward where userId=? and targetId=?";
    // The query is taken from Room's pool with two argument slots and goes back to the pool in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Columns are looked up by name, so the mapping does not depend on column order; if a column
      // is missing, this throws before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfMoney = CursorUtil.getColumnIndexOrThrow(_cursor, "money");
      final int _cursorIndexOfExpiredTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredTime");
      final ImReward _result;
      // Only the first row is mapped, so extra rows with the same pair are ignored; an empty
      // result returns null rather than an empty object.
      if (_cursor.moveToFirst()) {
        _result = new ImReward();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpUserId;
        // The text columns are checked for SQL NULL so they map to Java null; id, money and
        // expiredTime are read as primitives with no such check.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        _result.setTargetId(_tmpTargetId);
        final double _tmpMoney;
        _tmpMoney = _cursor.getDouble(_cursorIndexOfMoney);
        _result.setMoney(_tmpMoney);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _result.setExpiredTime(_tmpExpiredTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
