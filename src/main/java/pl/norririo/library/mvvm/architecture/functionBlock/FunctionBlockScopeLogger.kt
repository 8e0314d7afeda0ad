package pl.norririo.library.mvvm.architecture.functionBlock

import android.util.Log

/**
 * Logs which keyed blocks ran and which were skipped.
 */
class FunctionBlockScopeLogger(private val tag: String = "FunctionBlock") {
    fun executed(key: String) {
        Log.d(tag, "executed $key")
    }

    fun skipped(key: String) {
        Log.d(tag, "skipped $key, already executed")
    }
}
