package model

import java.io.Serializable

/**
 * One saved password: a row of table `Password`, in the table's column order. Travels in an
 * Intent, so it is Serializable. A row with [isDeleted] true is in the bin until [deleteTime].
 */
data class RecoveryItem(
    var id: Int?,
    var title: String?,
    var username: String?,
    var password: String?,
    var isDeleted: Boolean? = false,
    var deleteTime: Long? = null,
    var isAds: Boolean? = false
) : Serializable
