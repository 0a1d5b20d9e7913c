/*
 * Opens a classpath resource as a stream, using this class's loader with URL caching off, or the
 * system loader when that is null.
 */
package app.resource

import java.io.InputStream

class ResourceLoader {

  fun openResource(
    path: String
  ): InputStream? {
    val classLoader: ClassLoader? = ResourceLoader::class.java.classLoader
    if (classLoader == null) {
      return ClassLoader.getSystemResourceAsStream(path)
    } else {
      // A missing resource returns null instead of throwing.
      val url = classLoader.getResource(path) ?: return null
      val urlConnection = url.openConnection()
      urlConnection.useCaches = false
      return urlConnection.getInputStream()
    }
  }
}
