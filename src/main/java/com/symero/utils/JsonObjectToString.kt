package com.symero.utils

import api.ApiClient
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject as DataParams
import io.objectbox.converter.PropertyConverter

class JsonObjectToString : PropertyConverter<DataParams, String> {


    /**
     * A null value is stored as an empty string, and convertToEntityProperty reads that back as
     * null.
     */
    override fun convertToDatabaseValue(entityProperty: DataParams?): String {
        return entityProperty?.toString() ?: ""
    }

    override fun convertToEntityProperty(databaseValue: String?): DataParams? {
        return if (databaseValue.isNullOrBlank()) {
            null
        } else {
            // Only fields marked with Expose are restored. The toString output written above must
            // be JSON for the value to round-trip.
            gsonWithExpose.fromJson(databaseValue, DataParams::class.java)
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
