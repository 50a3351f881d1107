/*
 * Holds shared LiveData for a result state and a loading flag, both initially without a value.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import status.ResultState

class StatusViewModel : ViewModel() {
    val result: MutableLiveData<ResultState> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()
}
