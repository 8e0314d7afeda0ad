/*
 * Exercises LiveData folding helpers and a language-keyed function block, with a
 * BaseCoroutineViewModel subclass as the observation owner. scanMap and its state variants fold
 * each new result into the previous value of a MediatorLiveData, and the tests record what the
 * observers receive. tearDown clears the owner and restores the default Locale, which the language
 * test changes.
 */
package pl.norririo.library.mvvm

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.liveData.state.BoxedValue
import pl.norririo.library.mvvm.architecture.liveData.state.observeStateSkipNull
import pl.norririo.library.mvvm.architecture.liveData.state.stateScanMap
import pl.norririo.library.mvvm.architecture.liveData.state.stateSilentScanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

@RunWith(RobolectricTestRunner::class)
class StateFoldingTest {

    private class TestViewModel : BaseCoroutineViewModel() {
        /**
         * Exposes the protected onCleared so that tearDown can end the owner after each test.
         */
        fun clear() = onCleared()
    }

    private val owner = TestViewModel()
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() {
        owner.clear()
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun scanMapFoldsEachResultIntoTheLastState() {
        val results = MutableLiveData<Int>()
        val state = MediatorLiveData<List<Int>>()
        // The expected list has no entry for the seed alone: the result 1 gives [0, 1] and the
        // result 2 gives [0, 1, 2].
        state.scanMap(listOf(0), results) { last, result -> last + result }
        val rendered = mutableListOf<List<Int>>()
        state.observeSkipNull(owner, rendered::add)

        results.value = 1
        results.value = 2

        assertEquals(listOf(listOf(0, 1), listOf(0, 1, 2)), rendered)
    }

    @Test
    fun silentStatesReachOnlyNewObservers() {
        val results = MutableLiveData<Int>()
        val silentResults = MutableLiveData<Int>()
        val state = MediatorLiveData<BoxedValue<Int>>()
        // Both folds share one state, so each adds to the current sum whichever source fires: 1,
        // then 11 silently, then 111, then 1111 silently. The first observer sees only 1 and 111,
        // and the observer added last receives the current 1111.
        state.stateScanMap(0, results) { last, result -> last + result }
        state.stateSilentScanMap(0, silentResults) { last, result -> last + result }
        val rendered = mutableListOf<Int>()
        state.observeStateSkipNull(owner, rendered::add)

        results.value = 1
        silentResults.value = 10
        results.value = 100
        val renderedByNewView = mutableListOf<Int>()
        silentResults.value = 1000
        state.observeStateSkipNull(owner, renderedByNewView::add)

        assertEquals(listOf(1, 111), rendered)
        assertEquals(listOf(1111), renderedByNewView)
    }

    @Test
    fun languageBlockRunsOncePerLanguage() {
        val block = LanguageFunctionBlock(owner, FunctionBlockScopeLogger())
        var runs = 0
        // The language goes pl, pl, en, pl and the block runs 3 times: the repeated pl is skipped,
        // but returning to pl after en runs it again.
        Locale.setDefault(Locale("pl"))

        block.executeOnce("load") { runs++ }
        block.executeOnce("load") { runs++ }
        Locale.setDefault(Locale("en"))
        block.executeOnce("load") { runs++ }
        Locale.setDefault(Locale("pl"))
        block.executeOnce("load") { runs++ }

        assertEquals(3, runs)
    }
}
