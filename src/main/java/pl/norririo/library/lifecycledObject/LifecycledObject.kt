package pl.norririo.library.lifecycledObject

/**
 * A one-shot event: its content is handed out once, so an observer that comes back (e.g. after
 * a rotation) does not handle it again.
 */
class LifecycledObject<T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
