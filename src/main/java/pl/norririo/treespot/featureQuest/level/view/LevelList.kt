/*
 * A ManagedRecyclerView fixed to quest levels and adding nothing of its own; the level list layout
 * declares it.
 */
package pl.norririo.treespot.featureQuest.level.view

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ManagedRecyclerView
import pl.norririo.treespot.questCommon.questLevel.QuestLevel

class LevelList(context: Context, attrs: AttributeSet?) : ManagedRecyclerView<QuestLevel>(context, attrs)
