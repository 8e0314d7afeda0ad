/*
 * Hosts PublicTransportMapFragment in its container and passes the activity's intent extras on as
 * the fragment's arguments.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.map

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pl.norririo.treespot.framework_public_transport.R

/**
 * The stop map: the stops of the direction and the stop its extras name.
 */
class PublicTransportMapActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_public_transport_map)
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it. commitNow attaches it before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.public_transport_map_container, PublicTransportMapFragment().apply { arguments = intent.extras })
                .commitNow()
        }
    }
}
