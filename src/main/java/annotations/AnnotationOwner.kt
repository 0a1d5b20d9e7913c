/*
 * Combines the member and deserialized descriptor contracts into one type that adds no members.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.DeserializedDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.MemberDescriptor

interface AnnotationOwner : MemberDescriptor, DeserializedDescriptor
