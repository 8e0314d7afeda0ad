/*
 * Shows a web page whose URL comes from the fragment arguments, using a WebView with JavaScript
 * enabled. When the view state is restored, it builds a hidden full-size error TextView and
 * attaches it to the fragment's root view. It passes that view and the URL to
 * DefaultWebViewClient, then starts loading.
 */
package pl.norririo.treespot.application_public_transport.screenImplementation.intro

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import pl.norririo.framework.core_treespot_framework.webView.DefaultWebViewClient
import pl.norririo.library.android_utils_library.getURL
import pl.norririo.library.view_utils_library.dip
import pl.norririo.library.view_utils_library.loadColor
import pl.norririo.library.view_utils_library.setBackgroundColor
import pl.norririo.treespot.framework_public_transport.R

class WebViewFragment : Fragment(R.layout.fragment_web_view) {

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // requireArguments throws if the fragment was created without arguments.
        val url = requireArguments().getURL()
        requireView().findViewById<WebView>(R.id.web_view).settings.javaScriptEnabled = true
        // The root view of the fragment's layout must be a ViewGroup, because the error view is
        // added to it as its last child.
        requireView().findViewById<WebView>(R.id.web_view).webViewClient = DefaultWebViewClient(createErrorLayout(requireView() as ViewGroup), url)
        requireView().findViewById<WebView>(R.id.web_view).loadUrl(url)
    }

    /**
     * Besides returning the TextView, this adds it to the given view as a side effect. It starts
     * GONE, and showing it is left to the web view client.
     */
    private fun createErrorLayout(view: ViewGroup): TextView {
        val context = requireContext()
        return TextView(context)
            .apply {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER
                // Converts 20 dp to pixels for the current display density.
                val padding = this@WebViewFragment.dip(20)
                setPadding(padding, padding, padding, padding)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setBackgroundColor(context.loadColor(R.color.white))
                text = getString(R.string.msg_no_internet_connection_or_other_error_try_again)
                visibility = View.GONE
                view.addView(this)
            }
    }
}
