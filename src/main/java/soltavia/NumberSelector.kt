package soltavia

/** Fills a number pick up to its limit with random numbers, leaving out those in [includesIn]. */
interface NumberSelector {
    fun fillRandom(includesIn: List<Int>? = null)
}
