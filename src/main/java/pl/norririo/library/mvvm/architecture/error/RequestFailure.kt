package pl.norririo.library.mvvm.architecture.error

/**
 * Why a request for a screen's data failed.
 */
data class RequestFailure(val throwable: Throwable)
