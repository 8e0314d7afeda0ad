/*
 * Koin definition function that builds EventDetailViewModel with an EventRepository resolved from
 * the given scope. The ParametersHolder argument is not read.
 */
package pl.norririo.treespot.componentEvent

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import pl.norririo.treespot.componentEvent.detail.EventDetailViewModel
import pl.norririo.treespot.guideCommon.event.repository.EventRepository

internal object EventDetailViewModelFactory : (Scope, ParametersHolder) -> EventDetailViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventDetailViewModel =
        EventDetailViewModel(scope.get<EventRepository>())
}
