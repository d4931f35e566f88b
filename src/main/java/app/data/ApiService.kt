/*
 * Declares the Retrofit calls for the backend and one shared client that is built on first use.
 * postClient posts any body to the client path on baseUrl. getLocation uses a full URL, which
 * Retrofit calls as given instead of resolving it against baseUrl.
 */
package app.data

import app.net.model.IpInfo
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    @POST("/client")
    fun postClient(@Body body: Any): Call<String>

    @GET("http://ip-api.com/json")
    fun getLocation(): Call<IpInfo>

    companion object ApiHolder {

        // Read only when retrofitLazy first runs, so changing it after api has been accessed has
        // no effect.
        var baseUrl = "https://api.backend.example/"

        private val retrofitLazy: Lazy<Retrofit> = lazy {
            val httpCli = OkHttpClient().newBuilder()
            Retrofit.Builder()
                .client(httpCli.build())
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(MoshiConverterFactory.create())
                .build()
        }

        private val apiLazy: Lazy<ApiService> = lazy {
            retrofit.create(ApiService::class.java)
        }

        private val retrofit: Retrofit
            get() = retrofitLazy.value

        val api: ApiService
            get() = apiLazy.value
    }
}
