/*
 * Loads the connections between two bus stops as a paged list and exposes them as screen state.
 * load posts Loading, resolves both stops, waits on IO until the router reports CREATED, then
 * builds a data source, its factory and a LivePagedListBuilder. Each emitted list is posted as a
 * Success result, and any error thrown along the way is posted as a Failure. Results go into
 * mutableResultData, and init folds each one onto the previous view state, which observers read
 * through viewStateLiveData.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import java.util.Date
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_public_transport_framework.routing.init.BusState
import pl.norririo.framework.treespot_public_transport_framework.routing.init.ControlledBusRouter
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import pl.norririo.library.mvvm.architecture.functionBlock.FunctionBlockScopeLogger
import pl.norririo.library.mvvm.architecture.liveData.scanMap
import pl.norririo.library.mvvm.architecture.viewModel.BaseCoroutineViewModel
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.viewData.FoundConnectionsViewResult
import pl.norririo.treespot.application_public_transport.screenImplementation.foundConnections.viewData.FoundConnectionsViewState
import pl.norririo.treespot.publicTransportCommon.busConnections.model.BusConnection
import pl.norririo.treespot.publicTransportCommon.busDirection.repository.BusDirectionRepository
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStopId
import pl.norririo.treespot.publicTransportCommon.busStop.repository.BusStopRepository
import pl.norririo.treespot.publicTransportRepository.busConnections.BusConnectionDataSource
import pl.norririo.treespot.publicTransportRepository.busConnections.BusConnectionDataSourceFactory
import pl.norririo.treespot.treespotCommon.language.LanguageFunctionBlock

class FoundConnectionsViewModel(
        private val busStopRepository: BusStopRepository,
        private val busDirectionRepository: BusDirectionRepository,
        private val controlledBusRouter: ControlledBusRouter
) : BaseCoroutineViewModel() {

    private val block = LanguageFunctionBlock(this, FunctionBlockScopeLogger())

    /**
     * A MediatorLiveData so that scanMap in init can feed it from mutableResultData; outside code
     * only sees the read-only viewStateLiveData.
     */
    private val mutableViewStateLiveData = MediatorLiveData<FoundConnectionsViewState>()
    val viewStateLiveData: LiveData<FoundConnectionsViewState> = mutableViewStateLiveData
    /**
     * Null until a load gets past the router wait; each such load replaces both this and the
     * factory below.
     */
    private var busConnectionDataSource: BusConnectionDataSource? = null
    private var busConnectionDataSourceFactory : BusConnectionDataSourceFactory? = null
    private val mutableResultData = MutableLiveData<FoundConnectionsViewResult>()

    /**
     * Pages hold 5 connections, and the next page is requested when the user is within 5 items of
     * the loaded edge; placeholders are enabled.
     */
    private val pagedListConfig = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setPageSize(5)
            .setPrefetchDistance(5)
            .build()

    /**
     * Starting from a default FoundConnectionsViewState, each result posted to mutableResultData
     * is combined with the last state to give the next one.
     */
    init {
        mutableViewStateLiveData.scanMap(
                FoundConnectionsViewState(),
                mutableResultData
        ) { lastState, result ->
            mapResultToViewState(lastState, result)
        }
    }

    /**
     * The result type decides, in toViewState, which parts of the previous state it keeps or
     * replaces.
     */
    private fun mapResultToViewState(lastState: FoundConnectionsViewState, result: FoundConnectionsViewResult): FoundConnectionsViewState =
            result.toViewState(lastState)

    /**
     * date is taken at call time when omitted. Null ids compile, but the !! below throws inside
     * the try, so they end as a Failure result.
     */
    fun load(firstBusStopId: BusStopId?, lastBusStopId: BusStopId?, date: Date = Date()) {

        block.executeOnce("loadConnections") {
            launch {
                // postValue may be called from any thread; if several values are posted before the
                // main thread runs, only the last is delivered.
                mutableResultData.postValue(FoundConnectionsViewResult.Loading)
                try {
                    val firstBusStop = busStopRepository.getBusStop(firstBusStopId!!, null)
                    val lastBusStop = busStopRepository.getBusStop(lastBusStopId!!, null)
                    // A search made before the background service has built the router waits for it.
                    withContext(DispatcherProvider.IO) {
                        // blockingFirst holds the IO thread until the router emits CREATED,
                        // ignoring every other state; an error from the stream is thrown here and
                        // caught below.
                        controlledBusRouter.observeBusRouterState().filter { it == BusState.CREATED }.blockingFirst()
                    }
                    // this is the scope of the enclosing launch, so the data source's work is tied
                    // to that coroutine.
                    busConnectionDataSource = BusConnectionDataSource(this, busStopRepository, busDirectionRepository, controlledBusRouter)
                    // The ids are smart-cast to non-null after the earlier !! checks.
                    busConnectionDataSource?.initBusStops(firstBusStopId, lastBusStopId, date)
                    busConnectionDataSourceFactory =  BusConnectionDataSourceFactory(busConnectionDataSource!!)


                    // Every PagedList emitted by the LiveData, including one after invalidation,
                    // becomes a Success carrying the same two stops.
                    // The list is handed over before its first load; only that load tells whether
                    // nothing was found.
                    val pagedListFlow = LivePagedListBuilder(busConnectionDataSourceFactory!!, pagedListConfig)
                        .setBoundaryCallback(object : PagedList.BoundaryCallback<BusConnection>() {
                            // Uses setValue, so this must run on the main thread. It can arrive
                            // after the Success for the same list, leaving NoConnections as the
                            // latest state.
                            override fun onZeroItemsLoaded() = mutableResultData.setValue(FoundConnectionsViewResult.NoConnections)
                        }).build().asFlow()
                    // Collects in a child coroutine so the outer block can finish while lists keep
                    // arriving; errors thrown here are not caught by the surrounding try.
                    launch {
                        pagedListFlow.collect { connections ->
                            mutableResultData.postValue(FoundConnectionsViewResult.Success(firstBusStop, lastBusStop, connections))
                        }
                    }
                } catch (failure: Throwable) {
                    // Catching Throwable also catches CancellationException, so a cancellation
                    // during the steps above is posted as a Failure.
                    mutableResultData.postValue(FoundConnectionsViewResult.Failure(RequestFailure(failure)))
                }
            }
        }
    }
}
