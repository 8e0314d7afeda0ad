/*
 * Holds one shared BehaviorSubject, so each new subscriber first receives the latest BusState.
 */
package pl.norririo.framework.treespot_public_transport_framework.routing.init

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

internal object BusRouterStateGateway {
    val busRouterState: Subject<BusState> = BehaviorSubject.create()
}
