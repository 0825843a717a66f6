/*
 * Room adapter that writes a LiveSticker as one liveSticker row, replacing any row with the same
 * id. bind fills the eleven placeholders of createQuery in column order, mapping null strings and
 * boxed integers to SQL NULL, while stickerPosition, position and createAt are bound directly.
 */
package app.sticker;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennonia.net.dao.sticker.LiveSticker;

public final class LiveStickerInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object object) {
        LiveSticker liveSticker = (LiveSticker) object;
        // Placeholder 1 sits inside nullif(?, 0), so an id of 0 is written as NULL and the
        // database picks the key when id is an integer primary key; a nonzero id such as 7
        // replaces any existing row 7.
        supportSQLiteStatement.bindLong(1, liveSticker.getId());
        if (liveSticker.getUserId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, liveSticker.getUserId());
        }
        if (liveSticker.getGiftId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            // The boxed value is unboxed only after its null check, so a null giftId binds NULL
            // instead of throwing.
            supportSQLiteStatement.bindLong(3, liveSticker.getGiftId().intValue());
        }
        if (liveSticker.getGiftIcon() == null) {
            supportSQLiteStatement.bindNull(4);
        } else {
            supportSQLiteStatement.bindString(4, liveSticker.getGiftIcon());
        }
        if (liveSticker.getStickerId() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindLong(5, liveSticker.getStickerId().intValue());
        }
        if (liveSticker.getStickerIcon() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, liveSticker.getStickerIcon());
        }
        if (liveSticker.getStickerUrl() == null) {
            supportSQLiteStatement.bindNull(7);
        } else {
            supportSQLiteStatement.bindString(7, liveSticker.getStickerUrl());
        }
        supportSQLiteStatement.bindLong(8, liveSticker.getStickerPosition());
        if (liveSticker.getContent() == null) {
            supportSQLiteStatement.bindNull(9);
        } else {
            supportSQLiteStatement.bindString(9, liveSticker.getContent());
        }
        supportSQLiteStatement.bindLong(10, liveSticker.getPosition());
        supportSQLiteStatement.bindLong(11, liveSticker.getCreateAt());
    }

    @NonNull
    @Override
    public final String createQuery() {
        // The column list and placeholders must stay in the same order as bind indices 1 to 11;
        // adding a column means changing both.
        return "INSERT OR REPLACE INTO `liveSticker` (`id`,`userId`,`giftId`,`giftIcon`,`stickerId`,`stickerIcon`,`stickerUrl`,`stickerPosition`,`content`,`position`,`createAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    public LiveStickerInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
