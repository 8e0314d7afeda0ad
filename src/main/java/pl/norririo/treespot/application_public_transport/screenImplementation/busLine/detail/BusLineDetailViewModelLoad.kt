/*
 * Runs one load of a bus line's detail into a LiveData that the caller owns: it posts Loading,
 * then either Success with the direction and its stops, or a Failure that wraps the exception.
 * invoke suspends, so it must be called from a coroutine. It sets value directly, so the call must
 * be made on the main thread.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail

import androidx.lifecycle.MutableLiveData
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.viewData.BusLineDetailViewResult
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository

/**
 * Loads a direction and its stops in order into resultData; a missing id or a failed load gives a
 * Failure.
 */
internal class BusLineDetailViewModelLoad(
    private val id: BusDirectionId?,
    private val resultData: MutableLiveData<BusLineDetailViewResult>,
    private val busDirectionRepository: BusDirectionRepository,
    private val busStopRepository: BusStopRepository,
) {
    suspend operator fun invoke() {
        resultData.value = BusLineDetailViewResult.Loading
        resultData.value = try {
            // A null id throws at id!!, and the catch turns that into Failure. Past that point id
            // is smart-cast to non-null for getBusStops. The direction is fetched first, so if it
            // fails the stops are never requested.
            BusLineDetailViewResult.Success(busDirectionRepository.getBusDirection(id!!), busStopRepository.getBusStops(id))
        } catch (e: Throwable) {
            BusLineDetailViewResult.Failure(RequestFailure(e))
        }
    }
}
