package pl.norririo.treespot.featureQuest.moduleConfiguration

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import pl.norririo.treespot.featureQuest.detail.QuestDetailViewModel
import pl.norririo.treespot.featureQuest.home.QuestHomeViewModel

/**
 * The quest screens' view models that Koin makes; the others take their repositories from Koin.
 */
fun QuestModule(): Module = module {
    viewModel { QuestHomeViewModel(get(), get(), get()) }
    viewModel { QuestDetailViewModel(get(), get()) }
}
