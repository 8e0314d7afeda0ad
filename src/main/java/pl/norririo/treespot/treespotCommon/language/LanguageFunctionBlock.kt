package pl.norririo.treespot.treespotCommon.language

import java.util.Locale

import kotlinx.coroutines.CoroutineScope

import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger

/**
 * Runs each keyed block once per language: a key is skipped while the app language (the default
 * locale's) is the one it last ran for, and runs again in [scope] after the language changes.
 */
class LanguageFunctionBlock(
    private val scope: CoroutineScope,
    private val logger: FunctionBlockScopeLogger
) {
    private val languageByKey = mutableMapOf<String, String>()

    fun executeOnce(key: String, block: CoroutineScope.() -> Unit) {
        val language = Locale.getDefault().language
        val run = synchronized(languageByKey) { languageByKey.put(key, language) != language }
        if (run) {
            logger.executed(key)
            scope.block()
        } else {
            logger.skipped(key)
        }
    }
}
