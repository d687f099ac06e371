/*
 * Shows a JavaScript-enabled WebView whose address comes from a WebViewModel shared with the
 * activity. The view model's loading flag is set true before each load and false when a page
 * finishes or fails. A link posted to pendingUri opens at once if nothing is loading, or else in
 * the next onPageFinished. The urlLoaded flag stops the url observer from loading a page a second
 * time, and onResume reloads only when the view model reports nothing loaded. As a Gate, the
 * fragment consumes back presses by stepping back through the WebView history.
 */
package app.ui.webview

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import analytics.AnalyticsScreen
import app.binding.WebViewBinding
import dk.ixlaren.trygoverskud.R
import dk.ixlaren.trygoverskud.main.MainActivity
import dk.ixlaren.trygoverskud.utils.Gate
import dk.ixlaren.trygoverskud.utils.trackScreen
import java.time.Instant

class WebViewFragment : Fragment(), Gate {

    private val viewModel: WebViewModel by activityViewModels()
    private lateinit var binding: WebViewBinding
    /**
     * Set when the first URL load is issued, so later url emissions do not load the page again.
     */
    private var urlLoaded = false

    companion object {
        fun newInstance() = WebViewFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_travel, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.loading.value = true
        // The visit time is stored in epoch milliseconds here and again in onPause and onResume.
        viewModel.setLastVisit(Instant.now().toEpochMilli())
        viewModel.observeLifecycle(lifecycle)
        binding.viewModel = viewModel

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                viewModel.loading.postValue(false)
                super.onPageFinished(view, url)
                // A link that arrived while this page was loading is opened here; clearing it and
                // marking loading first keeps the pendingUri observer from loading it a second
                // time.
                viewModel.pendingUri.value?.let { uri ->
                    view?.let {
                        viewModel.pendingUri.postValue(null)
                        viewModel.loading.postValue(true)
                        view.loadUrl(uri.toString())
                    }
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Tells MainActivity whether the WebView has no history to go back to.
                if (activity is MainActivity) {
                    if (view != null) {
                        (activity as MainActivity).setWebViewAtStart(!view.canGoBack())
                    }
                }
                super.onPageStarted(view, url, favicon)

            }


            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                viewModel.loading.postValue(false)
                super.onReceivedError(view, request, error)
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true

        // A URL already present is loaded at once, and the url observer below then skips it
        // because urlLoaded is set.
        viewModel.url.value?.let {
            urlLoaded = true
            binding.webView.loadUrl(viewModel.buildUrl(it))
        }

        viewModel.url.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            if (!urlLoaded) {
                urlLoaded = true
                binding.webView.loadUrl(viewModel.buildUrl(it))
            }
        })

        // A pending link is only opened once the current page has finished loading
        viewModel.pendingUri.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                return@Observer
            }
            // If the loading value is null or true, the link stays pending until onPageFinished
            // picks it up.
            viewModel.loading.value?.let { it2 ->
                if (!it2) {
                    viewModel.pendingUri.postValue(null)
                    viewModel.loading.postValue(true)
                    binding.webView.loadUrl(it.toString())
                }
            }
        })

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        viewModel.setLastVisit(Instant.now().toEpochMilli())
    }

    override fun onResume() {
        super.onResume()
        trackScreen(AnalyticsScreen.TRAVEL)

        // Loads the stored URL again only when isLoaded is false and a URL is known.
        if (!viewModel.isLoaded()) {
            viewModel.url.value?.let {
                viewModel.loading.postValue(true)
                binding.webView.loadUrl(viewModel.buildUrl(it))
            }
        }
        viewModel.setLastVisit(Instant.now().toEpochMilli())
    }

    override fun isEnabled(): Boolean {
        // Returns true when a back step was taken inside the WebView, and false when it has no
        // history.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

}
