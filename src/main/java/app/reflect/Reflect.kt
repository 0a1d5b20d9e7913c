/*
 * Turns a lambda or function object into a KFunction by deserializing its class's Kotlin Metadata
 * annotation. Returns null when the annotation is absent, when its d1 array is empty, or when no
 * descriptor can be built.
 */
package app.reflect

import jk.v_2
import kotlin.reflect.KFunction
import qi.b_2
import qi.k_2
import qi.n0_2
import uj.e_2
import uj.g_2

fun <R> Function<R>.reflect(): KFunction<R>? {
    val metadata = javaClass.getAnnotation(Metadata::class.java) ?: return null
    val d1 = metadata.d1.ifEmpty { return null }
    val (nameResolver, proto) = g_2.j(d1, metadata.d2)

    val metadataVersion = e_2(metadata.mv, (metadata.xi and 8) != 0)
    val descriptor = n0_2.g(
        javaClass,
        proto,
        nameResolver,
        sj.g_2(proto.l0()),
        metadataVersion,
        v_2::n
    ) ?: return null
    return k_2(b_2.d, descriptor) as KFunction<R>
}
