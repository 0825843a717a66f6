/*
 * Supplies the delete SQL that Room compiles once and shares; the DAO binds userId to slot 1 and
 * targetId to slot 2 before each run.
 */
package app.reward.store;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class RewardDeleteStatement extends SharedSQLiteStatement {
        public RewardDeleteStatement(RoomDatabase database) {
            super(database);
        }

        @NonNull
        @Override
        public String createQuery() {
            return "delete from reward where userId=? and targetId=?";
        }
    }
