/*
 * Computes the annotations on first access through the storage manager's lazy value, so iteration
 * and emptiness checks share one computed list.
 */
package annotations

import descriptors.annotations.AnnotationDescriptor
import descriptors.annotations.Annotations
import storage.StorageManager
import storage.getValue

open class LazyAnnotations(
    storageManager: StorageManager,
    compute: () -> List<AnnotationDescriptor>
) : Annotations {
  val annotations: List<AnnotationDescriptor> by storageManager.createLazyValue(compute)

  override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

  override fun isEmpty(): Boolean = annotations.isEmpty()
}
