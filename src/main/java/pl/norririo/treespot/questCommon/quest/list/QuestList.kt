/*
 * A recycler view of quests that takes all its list handling from ManagedRecyclerView and adds no
 * behaviour of its own.
 */
package pl.norririo.treespot.questCommon.quest.list

import android.content.Context
import android.util.AttributeSet
import pl.norririo.library.lists.recyclerView.normal.ManagedRecyclerView
import pl.norririo.treespot.questCommon.quest.Quest

class QuestList(context: Context, attrs: AttributeSet?) : ManagedRecyclerView<Quest>(context, attrs)
