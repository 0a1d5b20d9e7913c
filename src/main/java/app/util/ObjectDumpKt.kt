/*
 * Turns objects into debug strings and into flat maps by reflection. toDebugString prefixes the
 * class name and hash unless toString already gives exactly that form. toSimpleMap reads each
 * declared field of the runtime class and uses Gson's Expose and SerializedName annotations to
 * decide inclusion and key names. It keeps primitives, strings and JSON elements as they are.
 * Other objects are kept as their toString text only when ignoreToString is false and the text
 * differs from the default class@hash form.
 */
package app.util

import app.game.KarmaLog as AppLog
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

fun Any?.toDebugString(): String {
    if (this == null) return "null"
    val hex = Integer.toHexString(hashCode())
    val id = "${javaClass.name}@$hex"
    val target = toString()
    // For example, an object whose toString is the default "Foo@1f" returns just "Foo@1f", not
    // "Foo@1f=Foo@1f".
    if (id.equals(target, true)) {
        return target
    }
    return "$id=$target"
}

/**
 * 把声明的字段读入Map, 键取@SerializedName的value或字段名.
 */
fun Any.toSimpleMap(ignoreToString: Boolean = true): Map<String, Any> {
    val clz: Class<Any> = javaClass
    val map = mutableMapOf<String, Any>()
    // Only fields declared on this class are read, so inherited fields are absent.
    clz.declaredFields.forEach {
        // Needed to read private fields.
        it.isAccessible = true
        val fieldInfo = it.getAnnotation(Expose::class.java)
        // Fields marked @Expose(serialize = false) are skipped, and fields without @Expose are
        // kept.
        if (fieldInfo != null && !fieldInfo.serialize) return@forEach
        var apiKeyName = it.name
        it.getAnnotation(SerializedName::class.java)?.let {
            apiKeyName = it.value
            // A field whose SerializedName lists alternate names is dropped entirely after a
            // warning.
            if (it.alternate.isNotEmpty()) {
                AppLog.instance.logWarning("toSimpleMap() 目前暂时不支持alternate")
                return@forEach
            }
        }
        with(it.type) {
            try {
                val value = when {
                    // A null String is read here and left out later.
                    this == String::class.java -> it[this@toSimpleMap]
                    this == Int::class.javaPrimitiveType -> it.getInt(this@toSimpleMap)
                    this == Boolean::class.javaPrimitiveType -> it.getBoolean(this@toSimpleMap)
                    this == Long::class.javaPrimitiveType -> it.getLong(this@toSimpleMap)
                    this == Float::class.javaPrimitiveType -> it.getFloat(this@toSimpleMap)
                    this == Double::class.javaPrimitiveType -> it.getDouble(this@toSimpleMap)
                    this == Short::class.javaPrimitiveType -> it.getShort(this@toSimpleMap)
                    this == Byte::class.javaPrimitiveType -> it.getByte(this@toSimpleMap)
                    this == Byte::class.javaPrimitiveType -> it.getByte(this@toSimpleMap)
                    this == Char::class.javaPrimitiveType -> it.getChar(this@toSimpleMap)
                    else -> {
                        try {
                            val value = it[this@toSimpleMap]
                            try {
                                // JsonElement values are kept as objects; any other object becomes
                                // text or nothing.
                                if (!JsonElement::class.java.isAssignableFrom(this)) {
                                    if (ignoreToString) {
                                        null
                                    } else {
                                        if (value == null) {
                                            null
                                        } else {
                                            // For an object without its own toString, such as a
                                            // Foo with hash 1f, both strings are "Foo@1f", so the
                                            // field is omitted.
                                            val dump = "${value.javaClass.name}@${Integer.toHexString(value.hashCode())}"
                                            val target = value.toString()
                                            // 避免目标类型的toString()没有实现的情况下,直接是类名@hashCode
                                            if (dump != target) target else null
                                        }
                                    }
                                } else {
                                    value
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                value
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }
                }
                // Null results, from null fields or skipped objects, add no key, so the map never
                // holds nulls.
                if (value != null) {
                    map[apiKeyName] = value
                }
            } catch (e: Exception) {
                // If reading one field fails, it is logged and the remaining fields are still
                // collected.
                e.printStackTrace()
            }
        }
    }
    return map
}
