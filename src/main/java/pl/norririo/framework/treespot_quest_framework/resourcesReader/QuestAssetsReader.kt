package pl.norririo.framework.treespot_quest_framework.resourcesReader

import android.content.Context
import java.io.File
import pl.norririo.framework.core_treespot_framework.configuration.TreespotApplication
import pl.norririo.framework.core_treespot_framework.file.FileType

/**
 * Puts the quest media shipped in the assets into the quests' folder, where the game reads them.
 * A file that is there already is kept.
 */
object QuestAssetsReader {
    fun load(context: Context, assetsFolder: File) {
        val target = TreespotApplication.fileSettings.getFileProvider(FileType.QUEST)
        context.assets.list(assetsFolder.path).orEmpty().forEach { name ->
            val file = File(target, name)
            if (!file.exists()) {
                context.assets.open(File(assetsFolder, name).path).use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
