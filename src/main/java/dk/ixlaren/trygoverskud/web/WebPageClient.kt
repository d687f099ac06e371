/*
 * Toggles the view model's loading flag around WebView navigation: it is set when a load is
 * requested and cleared when a page finishes. Requests are blocked unless the current page's URL
 * contains the start URL.
 */
package dk.ixlaren.trygoverskud.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebViewBinding3

class WebPageClient(private val binding: WebViewBinding3, private val startUrl: String) :
    WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        binding.viewModel?.loading?.value = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        binding.viewModel?.loading?.value = true
        // Only a current page under the start URL lets the WebView handle the request itself.
        return if (view?.url != null && view.url?.contains(startUrl) == true) {
            false
        } else {
            // A blocked load never reaches onPageFinished, so the flag is cleared here.
            binding.viewModel?.loading?.value = false
            true
        }
    }
}
