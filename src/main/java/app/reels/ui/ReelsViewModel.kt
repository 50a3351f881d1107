package app.reels.ui

import androidx.lifecycle.ViewModel
import app.repository.ReelsRepository
import com.qualaro.robin.kotlin.data.model.response.ReelsResponse
import com.qualaro.robin.kotlin.data.network.ReelsApiCall
import com.qualaro.robin.kotlin.networkState
import kotlinx.coroutines.Job
import network.HttpClientProvider

class ReelsViewModel : ViewModel() {

    /**
     * Paging state lives in the view model so it survives configuration changes.
     */
    var page = 1
    var cursor = ""
    var hasMore = true
    val reels = mutableListOf<ReelsResponse.Data.Reel>()
    var currentPosition = 0

    private val apiCall: ReelsApiCall by lazy {
        HttpClientProvider.buildRetrofit().create(ReelsApiCall::class.java)
    }
    private val repository = ReelsRepository.create(apiCall)

    /** Requests still in flight are cancelled with the view model, so their callbacks do not outlive the screen. */
    private val requests = mutableListOf<Job>()

    fun fetchReels(
        onSuccess: (ReelsResponse) -> Unit,
        onFailure: (Throwable) -> Unit
    ) {
        // Without a connection the error callback fires right away and no request is made, so page
        // and cursor stay unchanged.
        if (networkState.isConnected()) {
            requests += repository.fetchReelsVideos(page, cursor)
                .subscribe(onFailure, onSuccess)
        } else {
            onFailure(Throwable("NO INTERNET CONNECTION"))
        }
    }

    override fun onCleared() {
        requests.forEach { it.cancel() }
    }
}
