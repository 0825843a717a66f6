/*
 * Turns one ImReward into a row of the reward table. Room compiles the SQL from createQuery once,
 * then bind fills its five slots for each entity. Because of OR REPLACE, a row that conflicts on a
 * unique key is removed and the new row is written in its place.
 */
package app.reward.store;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fennonia.net.response.ImReward;

public final class RewardInsertAdapter extends EntityInsertionAdapter<ImReward> {

        public RewardInsertAdapter(RoomDatabase database) {
            super(database);
        }

        @NonNull
        @Override
        public String createQuery() {
            // nullif(?, 0) sends an id of 0 as NULL rather than as key 0; an id of 7 is passed
            // through unchanged.
            return "INSERT OR REPLACE INTO `reward` (`id`,`userId`,`targetId`,`money`,`expiredTime`) VALUES (nullif(?, 0),?,?,?,?)";
        }

        @Override
        public void bind(@NonNull SupportSQLiteStatement statement, @NonNull ImReward entity) {
            // Slot numbers follow the column list in createQuery: 1 id, 2 userId, 3 targetId, 4
            // money, 5 expiredTime. A null string goes in as SQL NULL.
            statement.bindLong(1, entity.getId());
            if (entity.getUserId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, entity.getUserId());
            }
            if (entity.getTargetId() == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, entity.getTargetId());
            }
            statement.bindDouble(4, entity.getMoney());
            statement.bindLong(5, entity.getExpiredTime());
        }
    }
