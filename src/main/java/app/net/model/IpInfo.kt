/*
 * Holds status, country, country code, city and query strings, each null until set.
 */
package app.net.model

/** The location service's JSON answer. */
class IpInfo {
    var status: String? = null
    var country: String? = null
    var countryCode: String? = null
    var city: String? = null
    var query: String? = null
}
