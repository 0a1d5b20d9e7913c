/*
 * ObjectBox converter that stores one LoginInfo as a JSON string through ApiClient.gson and
 * restores it on load.
 */
package com.symero.spi.dao

import api.ApiClient
import com.symero.spi.model.LoginInfo
import io.objectbox.converter.PropertyConverter

class LoginInfoToString : PropertyConverter<LoginInfo?, String?> {
    override fun convertToDatabaseValue(entityProperty: LoginInfo?): String {
        // Null stores as the empty string.
        return if (entityProperty == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): LoginInfo? {
        // A null or blank column loads as null, so a stored null comes back as null.
        return if (databaseValue.isNullOrBlank()) {
            null
        } else ApiClient.gson.fromJson(databaseValue, LoginInfo::class.java)

    }
}
