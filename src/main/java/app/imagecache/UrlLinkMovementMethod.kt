/*
 * Intercepts taps on links in a TextView so that URL spans go to a UrlHandler instead of running
 * their default click action. Each touch point is mapped into text layout coordinates to find the
 * span under the finger. A press highlights that span and a release passes its URL to the handler.
 * Touches outside links, and any other touch actions, fall back to LinkMovementMethod.
 */
package app.imagecache

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class UrlLinkMovementMethod(private val urlHandler: UrlHandler) : LinkMovementMethod() {
    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action: Int = event.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            var x: Int = event.x.toInt()
            var y: Int = event.y.toInt()
            // Subtracting padding and adding scroll turns view coordinates into layout
            // coordinates. For example, a tap at x=50 with 10px left padding and 20px horizontal
            // scroll lands at layout x=60.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY

            val layout: Layout = widget.layout
            val line: Int = layout.getLineForVertical(y)
            val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())

            val link: Array<ClickableSpan> =
                buffer.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                when (action) {
                    // Only a URLSpan reaches the handler. Another ClickableSpan is still consumed
                    // on release but does nothing, because the span's own onClick is never called.
                    MotionEvent.ACTION_UP -> if (link[0] is URLSpan) {
                        val urlSpan: URLSpan = link[0] as URLSpan
                        val url: String = urlSpan.url
                        urlHandler.onLinkedClicked(url)
                    }
                    MotionEvent.ACTION_DOWN -> Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0])
                    )
                }
                return true
            } else {
                // Clears any highlight left by an earlier press when the touch lands off a link,
                // before delegating to the superclass.
                Selection.removeSelection(buffer)
            }
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
