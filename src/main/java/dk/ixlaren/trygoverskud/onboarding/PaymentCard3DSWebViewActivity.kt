package dk.ixlaren.trygoverskud.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.MenuItem
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.binding.AbstractToolbarWebBinding
import dk.ixlaren.trygoverskud.R
import logging.Logger
import java.util.UUID

class PaymentCard3DSWebViewActivity : AppCompatActivity() {
    private lateinit var binding: AbstractToolbarWebBinding
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    // Known to this activity's own page alone: the bridge is in every frame, so a call without it is not the page's.
    private val bridgeToken = UUID.randomUUID().toString()

    companion object {
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The URL extra is required; if it is missing, the activity fails here before anything
        // else is set up.
        val webUrl = intent.getStringExtra("EXTRA_WEBFLOW_URL")!!

        Logger.debug("Loading $webUrl")

        binding = DataBindingUtil.setContentView(this, R.layout.activity_payment_card_3ds_web_view)
        binding.lifecycleOwner = this

        setSupportActionBar(binding.toolbar.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val settings = binding.webView.settings
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = false
        settings.setSupportZoom(true)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.addJavascriptInterface(AndroidBridge(), "Android")

        // The URL is embedded in a local page inside an iframe so that postMessage events from the
        // framed flow reach the window listener. The listener passes the sender's origin together
        // with the data, and the page's token, to the bridge.
        val data = """
                    <html>
                        <head>
                            <meta name="viewport" content="width=device-width, initial-scale=1.0">
                            <script type='text/javascript'>
                                window.addEventListener('message', function(event) {
                                    window.Android.processMessage('$bridgeToken', JSON.stringify({
                                        origin: event.origin,
                                        data: event.data
                                    }));
                                });
                            </script>
                            <style>
                                iframe{
                                    position: fixed;
                                    top: 4%;
                                    left: 0;
                                    width: 100%;
                                    height: 100%;
                                    border: none;
                                }
                            </style>
                        </head>
                        <body>
                            <iframe id='container' src='$webUrl'></iframe>
                        </body>
                    </html>
                """.trimIndent()

        // Because the page is loaded as data, the page itself has no web origin of its own; trust
        // is decided by the origin field that the page's own listener reports for each message.
        binding.webView.loadData(
            Base64.encodeToString(data.toByteArray(Charsets.UTF_8), Base64.NO_PADDING),
            "text/html; charset=utf-8",
            "base64"
        )
    }

    private inner class AndroidBridge {
        /**
         * JavaScript calls this method on a WebView background thread, not on the main thread.
         */
        @JavascriptInterface
        fun processMessage(token: String, messageJson: String) {
            Logger.debug("Handling message: '$messageJson'")
            if (token != bridgeToken) return
            try {
                val message = moshi.adapter(WebViewMessage::class.java).fromJson(messageJson) ?: return
                // Messages from any origin outside this fixed set (plus the backend the backend.url
                // setting points the app at) are dropped without comment, so other frames cannot
                // finish the flow.
                if (!(setOf("https://staging.single.id", "https://api.single.id", "https://single.id") + listOfNotNull(System.getProperty("backend.url")?.removeSuffix("/"))).contains(message.origin)) {
                    return
                }
                val url = message.data?.url
                // A trusted message with no data.url ends the flow as cancelled rather than
                // waiting for another message.
                if (url == null) {
                    Logger.warn("data.url not found in message")
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                    return
                }

                // The url from the message is returned to the caller as the card reference.
                setResult(Activity.RESULT_OK, Intent().putExtra("EXTRA_CARD_REFERENCE_RESULT", url))
                finish()
            } catch (e: JsonDataException) {
                // Messages that cannot be decoded are ignored
            } catch (e: Exception) {
                // Any other failure is logged and the screen stays open, so a later valid message
                // can still complete the flow.
                Logger.error(e, "Exception during message processing")
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The origin field is non-null, so a message that lacks it fails decoding with
     * JsonDataException and is ignored.
     */
    @JsonClass(generateAdapter = true)
    data class WebViewMessage(
        @Json(name = "origin")
        val origin: String,
        @Json(name = "data")
        val data: WebViewMessage.WebViewMessageData?
    ) {
        @JsonClass(generateAdapter = true)
        data class WebViewMessageData(
            @Json(name = "url")
            val url: String?
        )
    }
}
