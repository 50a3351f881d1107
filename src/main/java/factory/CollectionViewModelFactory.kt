/*
 * Builds a CollectionViewModel on a CollectionRepository whose ProductListApi service comes from a
 * Retrofit instance built on each call.
 */
package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.CollectionRepository
import app.viewmodel.CollectionViewModel
import com.qualaro.robin.kotlin.data.network.ProductListApi
import network.HttpClientProvider

/** Makes the product list's CollectionViewModel over the store API. */
class CollectionViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CollectionViewModel(CollectionRepository.create(HttpClientProvider.buildRetrofit().create(ProductListApi::class.java))) as T
}
