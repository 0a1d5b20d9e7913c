/*
 * ObjectBox converter that stores a list of integers as one comma-joined string and splits it back
 * on load.
 */
package com.symero.spi.dao

import android.text.TextUtils
import io.objectbox.converter.PropertyConverter

class ConvertListIntToString : PropertyConverter<List<Int>?, String?> {
    override fun convertToDatabaseValue(entityProperty: List<Int>?): String {
        // Null and empty lists both store as the empty string, so both load back as an empty list;
        // [1, 2, 3] stores as "1,2,3".
        return if (entityProperty == null || entityProperty.isEmpty()) {
            ""
        } else TextUtils.join(",", entityProperty)
    }

    override fun convertToEntityProperty(databaseValue: String?): List<Int> {
        val list = arrayListOf<Int>()
        if (databaseValue.isNullOrBlank()) {
            return list
        }
        for (value in databaseValue.split(",")) {
            // toInt throws NumberFormatException on any piece that is not a bare integer, such as
            // " 2".
            list.add(value.toInt())
        }
        return list
    }
}
