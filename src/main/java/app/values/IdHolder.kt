/*
 * Wraps one Int so it travels as its own type.
 */
package app.values

class IdHolder(val value: Int)
