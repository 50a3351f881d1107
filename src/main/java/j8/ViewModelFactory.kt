/*
 * Factory that ignores the requested class and always builds a HomeViewModel over a repository
 * holding a fresh Retrofit HomeApi.
 */
package j8

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.HomeRepository
import app.viewmodel.HomeViewModel
import com.qualaro.robin.kotlin.data.network.HomeApi
import network.HttpClientProvider

/** Makes the home page's view model over the store API. */
class ViewModelFactory : ViewModelProvider.Factory {
    /**
     * The cast to T is unchecked, so this factory is only fit for HomeViewModel requests.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        HomeViewModel(HomeRepository.create(arrayOf(HttpClientProvider.buildRetrofit().create(HomeApi::class.java)))) as T
}
