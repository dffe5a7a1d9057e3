package livedata

import androidx.lifecycle.MutableLiveData

/** LiveData that holds the latest state and lets its owner set or post it. */
class StateLiveData<T> : MutableLiveData<T>()
