/*
 * Shows a bundled raw resource file in a WebView, with the file name passed in through start().
 * The back key and the toolbar up button step back through WebView history before leaving.
 * onCreate binds a FaqViewModel to the layout and then attaches a WebPageClient, which toggles
 * that view model's loading flag.
 */
package dk.ixlaren.trygoverskud.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.binding.WebViewBinding3
import dk.ixlaren.trygoverskud.R
import faq.FaqViewModel

class WebActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TERMS = "EXTRA_TERMS"
        fun start(activity: Activity?, term: String) {
            if ((activity == null) || activity.isFinishing) {
                return
            }
            val intent = Intent(activity, WebActivity::class.java)
            intent.putExtra(EXTRA_TERMS, term)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: WebViewBinding3

    private val viewModel: FaqViewModel by viewModels()
    private var terms = ""

    /**
     * Walks WebView history first and only leaves the activity once no earlier page exists.
     */
    override fun onBackPressed() {
        if (binding.webView!!.canGoBack()) {
            binding.webView!!.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_web)
        binding.lifecycleOwner = this
        // WebPageClient reads the view model back from the binding, so it must be set before the
        // client is attached.
        binding.setViewModel(viewModel)
        setSupportActionBar(binding.toolbarInclude!!.toolbar)
        val supportAT = supportActionBar
        supportAT?.setDisplayHomeAsUpEnabled(true)
        terms = intent.getStringExtra(EXTRA_TERMS) ?: ""
        val startURL = "file:///android_res/raw/${terms}"
        binding.webView!!.loadUrl(startURL)
        val webSettings: WebSettings = binding.webView!!.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        // The start URL lets the client tell pages inside the bundled document from other links.
        binding.webView!!.webViewClient = WebPageClient(binding, startURL)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                if (binding.webView!!.canGoBack()) {
                    binding.webView!!.goBack()
                } else {
                    // Unlike the back key, this calls finish() directly.
                    finish()
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
