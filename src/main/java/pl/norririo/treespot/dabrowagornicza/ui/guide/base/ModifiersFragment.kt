/*
 * Base fragment that keeps a list of item modifiers across view recreation through subclass hooks.
 * When view state is restored it loads the stored snapshot, or the defaults if the snapshot is
 * empty. When instance state is saved it stores whatever gatherModifiers returns. When the
 * fragment is destroyed it stores an empty list.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.base

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import pl.norririo.treespot.guideCommon.modifier.ItemModifier

abstract class ModifiersFragment : Fragment() {


    @CallSuper
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        retainInstance = true

        loadModifiersToStartWith()
    }

    private fun loadModifiersToStartWith() {
        // A stored list that is empty counts the same as no snapshot, so it also falls back to
        // getDefaults.
        loadForModifiers(
            modifiersToLoad = getSnapshot().ifEmpty { getDefaults() },
        )
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {

        saveSnapshot(gatherModifiers())

        super.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()

        // Clearing after super.onDestroy means a fresh instance of this fragment gets an empty
        // snapshot.
        saveSnapshot(listOf())
    }

    protected abstract fun getDefaults(): List<ItemModifier>
    protected abstract fun getSnapshot(): List<ItemModifier>

    protected abstract fun loadForModifiers(modifiersToLoad: List<ItemModifier>)
    protected abstract fun saveSnapshot(snapshot: List<ItemModifier>)

    protected abstract fun gatherModifiers(): List<ItemModifier>
}
