package utils

import android.content.Context
import androidx.room.Room
import com.valvira.manager.passwords.database.PasswordDataBase
import model.RecoveryItem

/** Holds the app's Room database of saved passwords. */
object AppTracker {
    private const val DB_NAME = "password_database.db"

    /** The database; set by [initialize]. */
    lateinit var database: PasswordDataBase

    /** Opens the database once; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (::database.isInitialized) return
        database = Room.databaseBuilder(
            context.applicationContext ?: context,
            PasswordDataBase::class.java,
            DB_NAME
        ).allowMainThreadQueries().build()
    }

    /** Inserts [item]; an item whose id is already stored replaces that row. */
    @JvmStatic
    fun saveRecovery(item: RecoveryItem) {
        database.passwordDao().insert(item)
    }

    /** The deleted items (the bin); null before [initialize]. */
    @JvmStatic
    fun recoveryItems(): List<RecoveryItem>? {
        if (!::database.isInitialized) return null
        return database.passwordDao().getItems(true)
    }

    /** Removes [item]'s row for good. */
    @JvmStatic
    fun removeItem(item: RecoveryItem) {
        database.passwordDao().delete(item)
    }
}
