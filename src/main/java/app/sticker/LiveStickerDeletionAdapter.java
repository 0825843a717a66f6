/*
 * Room adapter that deletes one liveSticker row by primary key: createQuery supplies the DELETE
 * statement and bind fills its single placeholder with the sticker's id. No other field of the
 * sticker is read.
 */
package app.sticker;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennonia.net.dao.sticker.LiveSticker;

public final class LiveStickerDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public final void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, @NonNull Object object) {
        supportSQLiteStatement.bindLong(1, ((LiveSticker) object).getId());
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "DELETE FROM `liveSticker` WHERE `id` = ?";
    }

    public LiveStickerDeletionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
