// Stand-in for the TakePhoto library's compression settings (com.jph.takephoto, not served by any
// registry here): only the members the app calls, written from its callers.
package com.jph.takephoto.compress

import java.io.Serializable

/** A picked picture is scaled to at most maxPixel on its longer side and to at most maxSize bytes. */
class CompressConfig private constructor(val maxSize: Int, val maxPixel: Int) : Serializable {
    class Builder {
        private var maxSize = 100 * 1024
        private var maxPixel = 1200
        fun setMaxSize(size: Int) = apply { maxSize = size }
        fun setMaxPixel(pixel: Int) = apply { maxPixel = pixel }
        fun create() = CompressConfig(maxSize, maxPixel)
    }

    companion object {
        @JvmStatic
        fun ofDefaultConfig() = Builder().create()
    }
}
