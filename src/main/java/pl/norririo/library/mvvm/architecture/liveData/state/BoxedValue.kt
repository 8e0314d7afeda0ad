package pl.norririo.library.mvvm.architecture.liveData.state

/**
 * A state with a flag telling observers whether it must be rendered: a silent state only records
 * a change the view has already shown.
 */
data class BoxedValue<T>(val value: T, val isSilent: Boolean = false)
