/*
 * A ConstraintLayout that shows one variant label; it inflates layout_variant directly into
 * itself.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.busLine.detail.list

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Locale
import pl.norririo.library.view_utils_library.layoutInflater
import pl.norririo.treespot.framework_public_transport.databinding.LayoutVariantBinding

internal class VariantView(context: Context, variant: String) : ConstraintLayout(context, null) {
    private val viewBinding: LayoutVariantBinding = LayoutVariantBinding.inflate(context.layoutInflater, this, true)

    init {
        // Uppercasing uses the device locale, so the result varies; in a Turkish locale "i"
        // becomes "İ".
        viewBinding.itemDistanceText.text = variant.uppercase(Locale.getDefault())
    }
}
