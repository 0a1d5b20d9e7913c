/*
 * ObjectBox property converter that stores a Gson JsonObject as its JSON text and parses that text
 * back when loading. A null object is stored as an empty string, and a null or blank stored value
 * loads as null.
 */
package com.symero.utils

import api.ApiClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.objectbox.converter.PropertyConverter

class JsonObjectToString : PropertyConverter<JsonObject, String> {


    override fun convertToDatabaseValue(entityProperty: JsonObject?): String {
        return entityProperty?.toString() ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): JsonObject? {
        return if (databaseValue.isNullOrBlank()) {
            null
        } else {
            gsonWithExpose.fromJson(databaseValue, JsonObject::class.java)
        }
    }

    val gson: Gson by lazy(
        initializer = { ApiClient.defaultGson() }
    )

    val gsonWithExpose: Gson by lazy(
        initializer = {
            newGsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        }
    )

    fun newGsonBuilder(): GsonBuilder = GsonBuilder()
        .setPrettyPrinting()
        .setLenient()

}
