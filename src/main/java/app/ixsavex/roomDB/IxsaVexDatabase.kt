/*
 * A Room database over three entity tables with one DAO, kept as a single lazily built instance
 * for the whole process.
 */
package app.ixsavex.roomDB

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.ixsavex.database.MixesDao
import app.ixsavex.model.Mixes
import app.ixsavex.model.MixesTag
import app.ixsavex.model.Reminder

@Database(entities = [Mixes::class, MixesTag::class, Reminder::class], version = 1, exportSchema = false)
abstract class IxsaVexDatabase : RoomDatabase() {
    abstract val soundDao: MixesDao


    companion object {
        private var INSTANCE: IxsaVexDatabase? = null

        /**
         * Synchronized, so two threads that call it first still build only one database. The
         * builder takes the application context so no activity is held. On a version change the
         * tables are dropped and rebuilt, losing stored rows. Main-thread queries are allowed, so
         * DAO calls may run on the UI thread.
         */
        @Synchronized
        fun getInstance(context: Context): IxsaVexDatabase {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.applicationContext,
                    IxsaVexDatabase::class.java, "ixsavex_db")
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()

            }
            return INSTANCE as IxsaVexDatabase
        }

    }

}
