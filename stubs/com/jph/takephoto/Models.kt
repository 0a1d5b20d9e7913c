// Stand-in for the TakePhoto library's model classes (com.jph.takephoto, not served by any
// registry here): only the members the app calls, written from its callers.
package com.jph.takephoto.model

import androidx.fragment.app.Fragment
import java.io.Serializable
import java.lang.reflect.Method

/** How a picked picture is cropped: its aspect ratio; withOwnCrop crops in the app itself. */
class CropOptions private constructor(val aspectX: Int, val aspectY: Int, val withOwnCrop: Boolean) : Serializable {
    class Builder {
        private var aspectX = 1
        private var aspectY = 1
        private var withOwnCrop = false
        fun setAspectX(x: Int) = apply { aspectX = x }
        fun setAspectY(y: Int) = apply { aspectY = y }
        fun setWithOwnCrop(own: Boolean) = apply { withOwnCrop = own }
        fun create() = CropOptions(aspectX, aspectY, withOwnCrop)
    }
}

/** A picture the library made: where it came from and its compressed copy. */
class TImage(val originalPath: String, val compressPath: String)

class TResult(val image: TImage)

/** A call on TakePhoto held back until its permissions are answered. */
class InvokeParam(val proxy: Any, val method: Method, val args: Array<out Any?>?)

/** The fragment a TakePhoto works for. */
class TContextWrap private constructor(val fragment: Fragment) {
    companion object {
        @JvmStatic
        fun of(fragment: Fragment) = TContextWrap(fragment)
    }
}
