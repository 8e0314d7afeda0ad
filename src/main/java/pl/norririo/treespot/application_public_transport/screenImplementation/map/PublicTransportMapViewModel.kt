/*
 * Loads bus stop data from BusStopRepository in coroutines and hands it to the screen through
 * LiveData. loadBusStop publishes one stop, and loadBusDirection publishes the stops of a
 * direction. Each call starts its own coroutine, so callers observe the LiveData instead of
 * waiting for a return value.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import kotlinx.coroutines.launch

import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.publicTransportCommon.busDirection.model.BusDirectionId
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository

class PublicTransportMapViewModel constructor(
    private val busStopRepository: BusStopRepository,
) : BaseCoroutineViewModel() {

    private val mutableBusStopLiveData = MediatorLiveData<BusStop>()
    val busStopLiveData: LiveData<BusStop> = mutableBusStopLiveData

    private val mutableBusStopListLiveData = MediatorLiveData<List<BusStop>>()
    val busStopListLiveData: LiveData<List<BusStop>> = mutableBusStopListLiveData


    fun loadBusStop(busStopId: BusStopId?) {
        launch {
            // A null id throws at the !! inside the try. Like any repository failure, it is
            // swallowed and nothing is posted, so observers keep the last value.
            try {
                val busStop = busStopRepository.getBusStop(busStopId!!)
                // postValue allows setting the value off the main thread. Values posted in quick
                // succession may be merged into the latest one.
                mutableBusStopLiveData.postValue(busStop)
            } catch (exception: Throwable) {
                // loading errors are ignored
            }
        }
    }

    fun loadBusDirection(busDirectionId: BusDirectionId?) {
        launch {
            try {
                val busStops = busStopRepository.getBusStops(busDirectionId!!)
                mutableBusStopListLiveData.postValue(busStops)
            } catch (exception: Throwable) {
                // loading errors are ignored
            }
        }
    }


}
