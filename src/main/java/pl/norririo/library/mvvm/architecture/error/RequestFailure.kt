package pl.norririo.library.mvvm.architecture.error

/**
 * Why a request for a screen's data failed; screens may treat it as the Throwable it wraps.
 */
data class RequestFailure(val throwable: Throwable) : Throwable(throwable.message, throwable)
