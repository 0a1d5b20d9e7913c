package app.controls

import android.content.Context
import android.graphics.Color
import android.widget.Button

/**
 * The button that closes an ad's view.
 */
class CloseButton(context: Context) : Button(context) {
    init {
        text = "Close"
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.DKGRAY)
    }
}
