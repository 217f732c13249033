package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import model.RecoveryItem
import utils.AppTracker
import java.util.concurrent.TimeUnit

/**
 * The saved passwords for the list and the bin. Calls run at once on the calling thread (the
 * database allows main-thread queries); after a change, [refresh] reloads both lists.
 */
class RecoverViewModel(application: Application) : AndroidViewModel(application) {

    private val passwords: MutableLiveData<List<RecoveryItem>>
    private val deletedItems: MutableLiveData<List<RecoveryItem>>

    init {
        AppTracker.initialize(application)
        passwords = MutableLiveData(dao().getItems(false))
        deletedItems = MutableLiveData(dao().getItems(true))
    }

    /** The deleted rows (the bin). */
    val items: LiveData<List<RecoveryItem>> get() = deletedItems

    /** The rows not deleted. */
    fun getPasswordList(): LiveData<List<RecoveryItem>> = passwords

    /** Reloads both lists from the database. */
    fun refresh() {
        passwords.value = dao().getItems(false)
        deletedItems.value = dao().getItems(true)
    }

    /** Moves [item] to the bin, to be removed 30 days from now. */
    fun deletePassword(item: RecoveryItem) {
        dao().update(
            item.copy(
                isDeleted = true,
                deleteTime = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30)
            )
        )
    }

    /** Brings [item] back from the bin to the list. */
    fun restore(item: RecoveryItem) {
        dao().update(item.copy(isDeleted = false, deleteTime = null))
    }

    /** Removes [item] for good. */
    fun delete(item: RecoveryItem) {
        dao().delete(item)
    }

    private fun dao() = AppTracker.database.passwordDao()
}
