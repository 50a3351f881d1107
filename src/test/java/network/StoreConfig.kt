package network

import app.repository.HomeRepository
import com.qualaro.model.DynamicObject
import com.qualaro.robin.kotlin.data.network.HomeApi
import org.json.JSONObject
import setup.TreeSetup

/** Loads the store config from the stub server and saves it, as the home page does. */
fun ServerTest.saveStoreConfig() {
    val repository = HomeRepository.create(arrayOf(HttpClientProvider.buildRetrofit().create(HomeApi::class.java)))
    // An error is rethrown and fails the caller. The reply is parsed as JSON and then saved.
    val config = await<JSONObject> { done -> repository.getHomeSettings("demo-app").subscribe({ throw it }) { done(JSONObject(it.string())) } }
    TreeSetup.saveConfig(config, null)
}

/** The item of this type on the drawer page of the saved config, as a tap hands it to the navigation. */
fun drawerItem(type: String): DynamicObject {
    // Puts the data arrays of all widgets on the drawer page into one list of items.
    val items = TreeSetup.getPage("home-drawer").widgets.flatMap { w -> (0 until w.dataJSONArray.length()).map { w.dataJSONArray.getJSONObject(it) } }
    // Throws NoSuchElementException when no item has this type.
    val item = items.first { it.getString("type") == type }
    // A missing value gives an empty string, but a missing name throws JSONException.
    return DynamicObject().apply { this.type = type; name = item.getString("name"); value = item.optString("value") }
}

/** The page at this URL, as the web view would get it. */
fun fetchPage(url: String): String =
    HttpClientProvider.buildRetrofit().callFactory().newCall(okhttp3.Request.Builder().url(url).build()).execute().body!!.string()
