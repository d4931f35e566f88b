/*
 * Value holding a product id, pay key and package name; as a data class it compares field by
 * field.
 */
package app.data.payment

data class PaymentRequest(val productId: String?, val payKey: String, val packageName: String)
