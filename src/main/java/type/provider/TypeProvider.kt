/*
 * A source element that can also supply a Kotlin type.
 */
package type.provider

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface TypeProvider : SourceElement {
  fun getProvidedType(): KotlinType
}
