package pl.norririo.library.mvvm.architecture.functionBlock

/**
 * Runs each keyed block only the first time its key is used; later calls with the key are skipped.
 */
class LoggingFunctionBlock(private val logger: FunctionBlockScopeLogger = FunctionBlockScopeLogger()) {
    private val executedKeys = mutableSetOf<String>()

    fun executeOnce(key: String, block: () -> Unit) {
        val firstTime = synchronized(executedKeys) { executedKeys.add(key) }
        if (firstTime) {
            logger.executed(key)
            block()
        } else {
            logger.skipped(key)
        }
    }
}
