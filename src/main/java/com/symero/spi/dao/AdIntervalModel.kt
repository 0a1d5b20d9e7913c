/*
 * ObjectBox entity that holds an ad platform, its placement id and interval and error values,
 * keyed by a long id.
 */
package com.symero.spi.dao

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import app.store.Identifiable

/**
 * An id of 0 tells ObjectBox to assign a fresh id on the first put.
 */
@Entity
data class AdIntervalModel(val adPatform: String = "facebook",
                           val minNextRequestInterval : Long = 0,
                           val adPlacementId : String?,
                           val lastErrorTimes: Long,
                           @Id override var id: Long = 0L) : Identifiable
