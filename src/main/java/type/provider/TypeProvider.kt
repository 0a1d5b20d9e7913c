package type.provider

import descriptors.SourceElement
import types.KotlinType

/**
 * A source element that also exposes the KotlinType it supplies.
 */
interface TypeProvider : SourceElement {
  fun getProvidedType(): KotlinType
}
