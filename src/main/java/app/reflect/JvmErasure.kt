/*
 * Finds the JVM erasure class of a Kotlin classifier or type. A class erases to itself. A type
 * parameter erases to its first upper bound that is a class, or else to its first bound, worked
 * out recursively, and to Any when there are no bounds. Any other classifier, or a type with no
 * classifier, throws.
 */
package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import wi.e_2
import wi.f_2

fun KClassifier.jvmErasure(): KClass<*> =
    when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            // Prefer the first bound that is a class, not an interface or an annotation
            val bound = upperBounds.firstOrNull {
                val classDescriptor = (it as KTypeImpl).e().U0().q() as? e_2
                classDescriptor != null && classDescriptor.q() != f_2.INTERFACE && classDescriptor.q() != f_2.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()
            // Recursion handles a bound that is itself a type parameter: with T : U and U :
            // Number, T erases to Number.
            bound?.jvmErasure() ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

fun KType.jvmErasure(): KClass<*> {
    return classifier?.jvmErasure()
        ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
}
