/*
 * Declares the Room database of chat rooms and messages at schema version 1 and hands out one
 * process-wide instance. getInstance builds it lazily with double-checked locking on the class,
 * from the application context, so every caller shares that instance and its two DAOs.
 */
package net.elrotia.shop.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.elrotia.shop.db.dao.MessageEntityDao;
import net.elrotia.shop.db.dao.RoomDao;
import net.elrotia.shop.db.entity.MessageEntity;
import net.elrotia.shop.db.entity.RoomEntity;

/**
 * The older chat's Room database: the rooms (RoomEntity) and their messages (MessageEntity).
 * KiliDatabase_Impl carries the schema.
 */
@Database(entities = {RoomEntity.class, MessageEntity.class}, version = 1, exportSchema = false)
public abstract class KiliDatabase extends RoomDatabase {

    private static final String DB_NAME = "kili_chat.db";

    // volatile so a thread that sees a non-null value outside the lock also sees a fully built
    // database.
    private static volatile KiliDatabase instance;

    public abstract RoomDao roomDao();

    public abstract MessageEntityDao messageDao();

    public static KiliDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (KiliDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), KiliDatabase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
