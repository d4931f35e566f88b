/*
 * Mutable list entry pairing a colour string with whether its row is selected.
 */
package app.data2

class ColorItem {
    var color: String? = null
    var selected = false
}
