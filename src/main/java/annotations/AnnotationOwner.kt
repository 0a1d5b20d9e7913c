package annotations

import descriptors.MemberDescriptor

/**
 * Combines MemberDescriptor and DeserializedDescriptor and declares no members of its own.
 */
interface AnnotationOwner : MemberDescriptor, DeserializedDescriptor
