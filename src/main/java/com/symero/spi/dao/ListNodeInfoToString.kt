/*
 * ObjectBox converter that stores a list of NodelInfo as a JSON array string and parses it back
 * with NodeInfoListTypeToken.
 */
package com.symero.spi.dao

import api.ApiClient
import com.symero.spi.model.NodelInfo
import io.objectbox.converter.PropertyConverter

class ListNodeInfoToString : PropertyConverter<List<NodelInfo>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<NodelInfo>?): String {
        // Only null maps to the empty string; an empty list stores as "[]".
        return if (entityProperty == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<NodelInfo> {
        val list = arrayListOf<NodelInfo>()
        // Null or blank loads as an empty list, so null does not round-trip.
        return if (databaseValue.isNullOrBlank()) {
            list
        } else ApiClient.gson.fromJson(databaseValue, NodeInfoListTypeToken().type)
    }
}
