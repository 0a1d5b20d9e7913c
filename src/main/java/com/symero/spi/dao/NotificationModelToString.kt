/*
 * ObjectBox converter that stores a list of NotificationModel as a JSON array string and parses it
 * back with NotificationModelListTypeToken.
 */
package com.symero.spi.dao

import api.ApiClient
import com.symero.spi.model.NotificationModel
import io.objectbox.converter.PropertyConverter

class NotificationModelToString : PropertyConverter<List<NotificationModel>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<NotificationModel>?): String {
        // Only null maps to the empty string; an empty list stores as "[]".
        return if (entityProperty == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<NotificationModel> {
        val notificationList = arrayListOf<NotificationModel>()
        // Null or blank loads as an empty list, so callers never receive null.
        return if (databaseValue.isNullOrBlank()) {
            notificationList
        } else ApiClient.gson.fromJson(databaseValue, NotificationModelListTypeToken().type)

    }
}
