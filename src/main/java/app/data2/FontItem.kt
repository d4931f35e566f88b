/*
 * List entry pairing a font file name with an integer value field.
 */
package app.data2

class FontItem {
    var fileName: String? = null
    var value = 0
}
