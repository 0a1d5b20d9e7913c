package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.util.getDrawableId
import com.bumptech.glide.Glide
import com.symero.SymeRoApplication
import java.io.File

/**
 * Puts pictures into the bindings' image views: a picture from the network by its URL (with an
 * optional placeholder and error picture), or one of the app's drawables by its name.
 */
object ImageLoader {

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        Glide.with(view).load(url).placeholder(placeholder).error(error).into(view)
    }

    @JvmStatic
    fun load(view: ImageView, url: String?, placeholder: Drawable?, error: Drawable?) {
        loadImage(view, url, placeholder, error)
    }

    /**
     * A name that no drawable has clears the view.
     */
    @JvmStatic
    fun loadImage(view: ImageView, drawableName: String?) {
        if (drawableName.isNullOrEmpty()) {
            view.setImageDrawable(null)
            return
        }
        view.setImageResource(view.context.getDrawableId(drawableName))
    }

    @JvmStatic
    fun setImageByName(view: ImageView, drawableName: String?) {
        loadImage(view, drawableName)
    }

    /**
     * The picture at [url] as a file in Glide's cache; blocks, so call it off the main thread.
     */
    @JvmStatic
    fun getFile(url: String?): File? = Glide.with(SymeRoApplication.instance).asFile().load(url).submit().get()
}
