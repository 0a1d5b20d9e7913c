/*
 * ObjectBox converter that stores a list of AdItemConfig as a JSON array string and parses it back
 * with AdItemConfigListTypeToken.
 */
package com.symero.spi.dao

import api.ApiClient
import com.symero.spi.model.AdItemConfig
import io.objectbox.converter.PropertyConverter

class ListAdItemConfigToString : PropertyConverter<List<AdItemConfig>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<AdItemConfig>?): String {
        // Only null maps to the empty string; an empty list stores as "[]".
        return if (entityProperty == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<AdItemConfig> {
        val list = arrayListOf<AdItemConfig>()
        // Null or blank loads as an empty list, so a stored null comes back empty rather than
        // null.
        return if (databaseValue.isNullOrBlank()) {
            list
        } else ApiClient.gson.fromJson(databaseValue, AdItemConfigListTypeToken().type)
    }
}
