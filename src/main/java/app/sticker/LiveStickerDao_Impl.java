/*
 * Room data access for liveSticker rows: insert and delete each run one adapter call inside its
 * own transaction, and query returns LiveData that reloads the matching rows. Both adapters are
 * built in the constructor against the same database and hold their own SQL. Each write first
 * asserts that the caller is not inside a suspending transaction. query binds its arguments once
 * and keeps the acquired statement for every reload until the callable is finalized.
 */
package app.sticker;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.fennonia.net.dao.sticker.LiveSticker;
import com.fennonia.net.dao.sticker.LiveStickerDao;
import com.fennonia.net.dao.sticker.LiveStickerDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LiveStickerDao_Impl implements LiveStickerDao {
    public final LiveStickerDatabase database;
    public final LiveStickerInsertionAdapter insertionAdapter;
    public final LiveStickerDeletionAdapter deletionAdapter;

    public LiveStickerDao_Impl(@NonNull LiveStickerDatabase database) {
        this.database = database;
        this.insertionAdapter = new LiveStickerInsertionAdapter(database);
        this.deletionAdapter = new LiveStickerDeletionAdapter(database);
    }

    @Override
    public final void insert(LiveSticker liveSticker) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if the insert does not throw;
            // endTransaction in finally then commits, or rolls back when an exception escaped.
            insertionAdapter.insert(liveSticker);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void delete(LiveSticker liveSticker) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Runs the adapter's DELETE by id; a sticker whose id matches no row changes nothing.
            deletionAdapter.handle(liveSticker);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final LiveData<List<LiveSticker>> query(String userId, int position) {
        // Selects rows for one user and one position, oldest createAt first; the 2 is the number
        // of bind arguments.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from liveSticker where userId=? and position=? order by createAt", 2);
        // A null userId binds SQL NULL, and because userId=NULL is never true in SQL, the result
        // is then always empty.
        if (userId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, userId);
        }
        statement.bindLong(2, position);

        // Re-runs the query whenever the liveSticker table changes
        return database.getInvalidationTracker().createLiveData(new String[]{"liveSticker"}, false, new Callable<List<LiveSticker>>() {
            // The false passed to createLiveData means this callable runs outside a transaction;
            // each reload opens a fresh cursor over the same bound statement.
            @Nullable
            @Override
            public final List<LiveSticker> call() throws Exception {
                // The false argument asks DBUtil not to copy the cursor into memory, and null
                // passes no cancellation signal.
                Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are found by name, so the column order of select * does not matter,
                    // and a missing column throws IllegalArgumentException.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "giftId");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "giftIcon");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "stickerId");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "stickerIcon");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "stickerUrl");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "stickerPosition");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "createAt");
                    // Sized to the row count; an empty result yields an empty list rather than
                    // null.
                    List<LiveSticker> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        LiveSticker liveSticker = new LiveSticker();
                        // Nullable columns go through isNull checks and map to null; id,
                        // stickerPosition, position and createAt are read without a null check.
                        liveSticker.setId(cursor.getInt(columnIndexOrThrow));
                        liveSticker.setUserId(cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2));
                        liveSticker.setGiftId(cursor.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow3)));
                        liveSticker.setGiftIcon(cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4));
                        liveSticker.setStickerId(cursor.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow5)));
                        liveSticker.setStickerIcon(cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6));
                        liveSticker.setStickerUrl(cursor.isNull(columnIndexOrThrow7) ? null : cursor.getString(columnIndexOrThrow7));
                        liveSticker.setStickerPosition(cursor.getInt(columnIndexOrThrow8));
                        liveSticker.setContent(cursor.isNull(columnIndexOrThrow9) ? null : cursor.getString(columnIndexOrThrow9));
                        liveSticker.setPosition(cursor.getInt(columnIndexOrThrow10));
                        liveSticker.setCreateAt(cursor.getLong(columnIndexOrThrow11));
                        arrayList.add(liveSticker);
                    }
                    return arrayList;
                } finally {
                    // Closing in finally releases the cursor even when a column lookup or row read
                    // throws.
                    cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The shared statement is released only when the callable is finalized, because
                // every reload reuses it.
                statement.release();
            }
        });
    }
}
