/*
 * ObjectBox converter that stores a list of Gson JsonObjects as one JSON array string through the
 * shared ApiClient.gson and parses it back with JsonObjectListTypeToken.
 */
package com.symero.spi.dao

import api.ApiClient
import com.google.gson.JsonObject
import io.objectbox.converter.PropertyConverter

class ConvertListJsonObjectToString : PropertyConverter<List<JsonObject>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<JsonObject>?): String {
        // Null and empty lists both store as the empty string.
        return if (entityProperty == null || entityProperty.isEmpty()) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<JsonObject> {
        val dataList = arrayListOf<JsonObject>()
        // A null or blank column loads as a new empty list, never null.
        if (databaseValue.isNullOrBlank()) {
            return dataList
        }
        // The token keeps the List<JsonObject> element type that a class literal would lose.
        return ApiClient.gson.fromJson(databaseValue, JsonObjectListTypeToken().type)
    }
}
