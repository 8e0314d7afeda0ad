/*
 * Reuses the shared bus stop list to choose the final stop. Both ViewModels are scoped to the
 * feature_public_transport navigation graph, so the choice stored here is seen by the intro screen
 * once the list closes.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import androidx.navigation.fragment.findNavController

import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list.BusStopListFragment
import pl.norririo.treespot.application_public_transport.screenImplementation.busStop.list.BusStopViewModel
import pl.norririo.treespot.framework_public_transport.R
import pl.norririo.treespot.publicTransportCommon.busStop.model.BusStop

internal class LastBusStopListFragment : BusStopListFragment() {
    override val viewModel: BusStopViewModel by navGraphViewModel(R.id.feature_public_transport)

    private val publicTransportIntroViewModel: PublicTransportIntroViewModel by navGraphViewModel(R.id.feature_public_transport)

    override fun onStopClick(busStop: BusStop) {
        // The id is stored before popping, so the screen returned to already has it.
        publicTransportIntroViewModel.setLastStop(busStop.id)

        findNavController().popBackStack()
    }
}
