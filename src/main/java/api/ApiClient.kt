package api

import app.store.AppData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.symero.SymeRoApplication
import games.money.free.scatcher.lucky.star.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one client of the game's server. Its address is the setting R.string.server_url (this machine);
 * [baseUrl], when set, points it elsewhere (a test or a runner at the stand-in server's port).
 */
object ApiClient {
    @Volatile
    var baseUrl: String? = null

    val gson: Gson by lazy { defaultGson() }

    @Volatile
    private var cached: Pair<String, GameApiService>? = null

    fun defaultGson(): Gson = GsonBuilder().setLenient().create()

    fun gson() = gson

    fun newClientBuilder() = OkHttpClient.Builder()

    /** Sends the stored login's access token, which the server keys its user by. */
    fun defaultInterceptor() = Interceptor { chain ->
        val token = runCatching { AppData.loginInfoBox.get()?.accessToken }.getOrNull()
        val request = chain.request().newBuilder()
        if (!token.isNullOrBlank()) request.header("accessToken", token)
        chain.proceed(request.build())
    }

    fun service(): GameApiService {
        val url = baseUrl ?: SymeRoApplication.instance.getString(R.string.server_url)
        cached?.let { if (it.first == url) return it.second }
        val client = newClientBuilder().addInterceptor(defaultInterceptor()).build()
        val retrofit = Retrofit.Builder().baseUrl(url).client(client)
            .addConverterFactory(GsonConverterFactory.create(gson)).build()
        return retrofit.create(GameApiService::class.java).also { cached = url to it }
    }

    val service get() = service()
    val api get() = service()
    val gameApiService get() = service()
    val gsonApi get() = service()
    val apiService get() = service()
    fun api() = service()
    fun gameApi() = service()
    fun diversionApi() = service()
    fun getUserService() = service()
    fun getCommentService() = service()

    object GsonHolder {
        fun gson() = ApiClient.gson
        fun service() = ApiClient.service()
        fun apiService() = ApiClient.service()
    }
}
