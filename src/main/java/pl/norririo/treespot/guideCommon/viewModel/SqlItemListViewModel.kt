package pl.norririo.treespot.guideCommon.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder
import pl.norririo.library.mvvm.architecture.functionBlock.LoggingFunctionBlock
import pl.norririo.library.mvvm.architecture.liveData.changeValue
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

/**
 * A list of guide items of type [T] loaded from the guide database with the modifiers last asked
 * for: each new set of modifiers goes to itemModifierData, which the subclass observes to run
 * executeLoadWithModifiers; the queries it makes load through loadItemsAsync.
 */
abstract class SqlItemListViewModel<T, B : BaseSqlBuilder> : BaseCoroutineViewModel() {

    private val functionBlock = LoggingFunctionBlock()

    private val mutableItemModifierData = MutableLiveData<List<ItemModifier>>()
    val itemModifierData: LiveData<List<ItemModifier>> = mutableItemModifierData

    abstract val defaultModifiers: List<ItemModifier>

    /**
     * The modifiers last asked for, the defaults before any.
     */
    val currentModifiers: List<ItemModifier>
        get() = itemModifierData.value ?: defaultModifiers

    /**
     * The modifiers a filter screen had when it was saved, empty when none was.
     */
    var modifiersSnapshot: List<ItemModifier> = listOf()

    abstract fun createNewSqlBuilder(): B

    abstract suspend fun executeLoadWithModifiers(modifiers: List<ItemModifier>)

    abstract suspend fun loadItems(sql: RawSql)

    fun executeOnce(key: String, block: () -> Unit) = functionBlock.executeOnce(key, block)

    fun loadWithModifiers(modifiers: List<ItemModifier>) {
        mutableItemModifierData.changeValue(modifiers)
    }

    fun loadItemsAsync(sql: RawSql) {
        launch { loadItems(sql) }
    }
}
