/*
 * List entry holding a 20-value colour matrix and whether its row is selected.
 */
package app.data2

class FilterItem {
    var matrix = FloatArray(20)
    var selected = false
}
