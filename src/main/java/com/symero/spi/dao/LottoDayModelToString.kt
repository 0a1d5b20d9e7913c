/*
 * ObjectBox converter that stores one LottoDayModel as a JSON string through ApiClient.gson and
 * restores it on load.
 */
package com.symero.spi.dao

import io.objectbox.converter.PropertyConverter
import api.ApiClient

class LottoDayModelToString : PropertyConverter<LottoDayModel?, String?> {
    override fun convertToDatabaseValue(entityProperty: LottoDayModel?): String {
        // Null stores as the empty string.
        return if (entityProperty  == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): LottoDayModel? {
        // A null or blank column loads as null, so null round-trips.
        return if (databaseValue.isNullOrBlank()) {
            null
        } else ApiClient.gson.fromJson(databaseValue, LottoDayModel::class.java)

    }
}
