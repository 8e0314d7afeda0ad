package pl.norririo.library.mvvm.architecture.result

/**
 * A result that turns the last view state into the next one.
 */
interface ViewResult<S> {
    fun toViewState(lastState: S): S
}
