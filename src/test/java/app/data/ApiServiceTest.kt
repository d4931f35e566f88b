/*
 * Drives ApiService against a local MockWebServer. It checks the client post's method, path and
 * JSON body, then the location lookup's request line and parsed fields.
 */
package app.data

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

/** The backend and the location service, served by MockWebServer on this machine. */
class ApiServiceTest {

    @Test
    fun postsClientAndGetsLocation() {
        MockWebServer().use { server ->
            ApiService.baseUrl = server.url("/").toString()
            server.enqueue(MockResponse().setBody("stored"))
            assertEquals("stored", ApiService.api.postClient(mapOf("device" to "phone")).execute().body())
            val post = server.takeRequest()
            assertEquals("POST /client", "${post.method} ${post.path}")
            assertEquals("""{"device":"phone"}""", post.body.readUtf8())

            server.enqueue(MockResponse().setBody(
                """{"status":"success","country":"Norway","countryCode":"NO","city":"Oslo","query":"192.0.2.1"}"""))
            System.setProperty("http.proxyHost", server.hostName)
            System.setProperty("http.proxyPort", server.port.toString())
            val info = try {
                ApiService.api.getLocation().execute().body()!!
            } finally {
                System.clearProperty("http.proxyHost")
                System.clearProperty("http.proxyPort")
            }
            assertEquals("GET /json", server.takeRequest().requestLine.replace(Regex(" http://[^/]+| HTTP.*"), " ").trim())
            assertEquals(listOf("success", "Norway", "NO", "Oslo", "192.0.2.1"),
                listOf(info.status, info.country, info.countryCode, info.city, info.query))
        }
    }
}
