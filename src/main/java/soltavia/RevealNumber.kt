/*
 * Holds one revealed number and whether it is shown as selected.
 */
package soltavia

data class RevealNumber(
    var number: Int,
    var isSelected: Boolean = false,
    val selectedIndex: Int = -1
)
