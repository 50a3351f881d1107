/*
 * Builds view models by exact class. Only ReviewViewModel is known: it gets a review repository
 * created from this factory's context and a ProductReviewApi service. Any other class throws
 * IllegalArgumentException.
 */
package factory

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ProductReviewRepository
import app.viewmodel.ReviewViewModel
import com.qualaro.robin.kotlin.data.network.ProductReviewApi
import network.HttpClientProvider

/** Creates the app's view models that need a context, with their repositories on the API client. */
class AppViewModelFactory(private val context: Context) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        // buildRetrofit runs on each create call. The context and API service are passed to the
        // repository together in one array.
        ReviewViewModel::class.java -> ReviewViewModel(
            ProductReviewRepository.create(arrayOf(context, HttpClientProvider.buildRetrofit().create(ProductReviewApi::class.java)))
        )
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
