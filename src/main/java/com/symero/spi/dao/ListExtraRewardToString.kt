/*
 * ObjectBox converter that stores a list of ExtraReward as a JSON array string and parses it back
 * with ExtraRewardListTypeToken.
 */
package com.symero.spi.dao

import api.ApiClient
import com.symero.spi.model.ExtraReward
import io.objectbox.converter.PropertyConverter

class ListExtraRewardToString : PropertyConverter<List<ExtraReward>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<ExtraReward>?): String {
        // Only null maps to the empty string; an empty list stores as "[]".
        return if (entityProperty == null) {
            ""
        } else ApiClient.gson.toJson(entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<ExtraReward> {
        val list = arrayListOf<ExtraReward>()
        // Null or blank loads as an empty list, so null does not round-trip.
        return if (databaseValue.isNullOrBlank()) {
            list
        } else ApiClient.gson.fromJson(databaseValue, ExtraRewardListTypeToken().type)
    }
}
