/*
 * Shows one article page inside the pager. Widget3 writes a title and a photo URL into the
 * arguments Bundle with putTitle and putURL. After the layout is inflated, onViewCreated reads
 * them back and passes them to prepareView, which fills the name text and loads the photo.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.widgets.widget3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.getTitle
import pl.norririo.library.android_utils_library.getURL
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.dabrowagornicza.R

class ArticlesPagerFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.articles_pager_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments nothing is filled, and the page keeps its layout defaults.
        arguments?.let {
            prepareView(
                view = view,
                title = it.getTitle(),
                url = it.getURL()
            )
        }
    }

    private fun prepareView(view: View, title: String, url: String?) {

        // An empty title leaves the layout's text as it is.
        if (title.isNotEmpty()) {
            val itemName = view.findViewById<TextView>(R.id.item_name)
            itemName.text = title
        }

        // The no_photo placeholder is set before loading starts.
        url?.let {
            Photo.Url(it).load(requireContext())
                .addPlaceholder(R.drawable.no_photo)
                .loadInto(view.findViewById(R.id.item_photo))
        }
    }
}
