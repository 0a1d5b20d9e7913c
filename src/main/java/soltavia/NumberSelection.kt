/*
 * Keeps track of which of the numbers 0 to 59 are picked, capped at limit, and can top the picks
 * up at random.
 */
package soltavia

class NumberSelection(private val limit: Int) : NumberSelector {
    /**
     * Holds only true entries, because an unpick removes the key instead of storing false, so its
     * size is the pick count.
     */
    private val selected = mutableMapOf<Int, Boolean>()
    val numbers: List<Int> = (0 until 60).map { it }
    val selectedNumbers: List<Int>
        get() = selected.filter { it.value }.keys.toList()

    // Selects random numbers that are not in includesIn until the limit is reached
    override fun fillRandom(includesIn: List<Int>?) {
        while (selected.size < limit) {
            numbers.random().also {
                if (!includesIn.isNullOrEmpty() && includesIn.indexOf(it) >= 0) return@also
                if (selected[it] != true)
                    selected[it] = true
            }
        }
    }

    fun isFull() = selected.size >= limit

    /**
     * Example with limit 5 and five picks: any unpicked index is refused and a picked one is
     * allowed.
     */
    fun canSelect(index: Int) =
        if (selected.size < limit) true else selected[index] == true

    fun isSelected(index: Int) = selected[index] == true

    fun toggle(index: Int) {
        if (selected[index] == true)
            selected.remove(index)
        else
            selected[index] = true
    }

    fun deselect(index: Int) {
        selected.remove(index)
    }
}
