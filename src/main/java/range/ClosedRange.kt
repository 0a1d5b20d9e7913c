package range

/**
 * 闭区间
 * 封闭的值范围，例如v中，为当前的所有值，有 a <= v <= b
 */
interface ClosedRange<T : Comparable<T>> {
    /**
     * 最小值
     */
    val start: T

    /**
     * 最大值
     */
    val endInclusive: T

    //value 是否在[start, endInclusive]的范围内
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Empty when start exceeds endInclusive, such as 1..0; contains is then false for every value.
     */
    fun isEmpty(): Boolean = start > endInclusive

}
