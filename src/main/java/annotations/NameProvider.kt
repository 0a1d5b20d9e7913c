/*
 * A source element that can also report its name as a string.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

interface NameProvider : SourceElement {
  fun getName(): String
}
