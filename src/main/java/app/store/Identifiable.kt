/*
 * Gives every stored record a mutable Long id that stores read and reassign.
 */
package app.store

interface Identifiable {
    var id: Long
}
