/*
 * Mutable record of a product id, its coin count and its price text.
 */
package app.data2

class TextOption {
    var productId: String? = null
    var coins = 0
    var price: String? = null
}
