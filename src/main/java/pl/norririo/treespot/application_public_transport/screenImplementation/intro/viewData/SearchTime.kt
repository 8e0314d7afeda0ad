package pl.norririo.treespot.application_public_transport.screenImplementation.intro.viewData

import java.util.Date

/**
 * When a searched connection should leave: now (read afresh each time) or a chosen moment.
 */
sealed class SearchTime {
    abstract val date: Date

    object Now : SearchTime() {
        override val date: Date
            get() = Date()
    }

    class Time(override val date: Date) : SearchTime()
}
