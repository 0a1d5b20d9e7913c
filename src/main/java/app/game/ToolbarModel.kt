/*
 * Mutable toolbar state where the back button shows by default and the trailing text and share
 * button are hidden.
 */
package app.game

data class ToolbarModel(
    var title: String,
    var backShow: Boolean = true,
    var lastTxt: String = "",
    var lastShow: Boolean = false,
    var shareShow: Boolean = false
)
