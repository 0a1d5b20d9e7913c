/*
 * ObjectBox converter that stores one NodelInfo as a JSON string through ApiClient.gson and
 * restores it on load.
 */
package com.symero.spi.dao

import api.ApiClient
import com.symero.spi.model.NodelInfo
import io.objectbox.converter.PropertyConverter

class ConvertNodeInfoToString : PropertyConverter<NodelInfo?, String?> {
    override fun convertToDatabaseValue(entityProperty: NodelInfo?): String {
        // Null stores as the empty string.
        return if (entityProperty == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): NodelInfo? {
        // A null or blank column loads as null, so a stored null comes back as null.
        return if (databaseValue.isNullOrBlank()) {
            null
        } else ApiClient.gson.fromJson(databaseValue, NodelInfo::class.java)
    }
}
