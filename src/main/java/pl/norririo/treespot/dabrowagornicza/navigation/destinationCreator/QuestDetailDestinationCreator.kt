package pl.norririo.treespot.dabrowagornicza.navigation.destinationCreator

import android.os.Bundle
import pl.norririo.framework.core.destination.DestinationCreator
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.questCommon.quest.QuestId
import pl.norririo.treespot.questCommon.quest.putQuestId

/**
 * Opens a quest's detail over the quests' home, so back leads to the other quests.
 */
class QuestDetailDestinationCreator(private val questId: QuestId) : DestinationCreator {
    override fun navigate() = listOf(
        DestinationCreator.Destination(R.id.feature_quests, null),
        DestinationCreator.Destination(R.id.quest_detail_feature, Bundle().putQuestId(questId))
    )
}
