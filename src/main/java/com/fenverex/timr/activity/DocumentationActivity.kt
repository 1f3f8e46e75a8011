package com.fenverex.timr.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import com.fenverex.timr.R
import com.fenverex.timr.util.TimrUtils

/**
 * Shows a help article in a WebView: the url given as ARTICLE_URL, else the documentation start
 * page. Without a network only the no-network layout is shown.
 */
class DocumentationActivity : AppCompatActivity() {

    companion object {
        const val ARTICLE_URL = "article_url"
    }

    @BindView(R.id.webView)
    lateinit var webView: WebView

    @BindView(R.id.noNetworkAvailableLayout)
    lateinit var noNetworkAvailableLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_documentation)
        ButterKnife.bind(this)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (TimrUtils.isNetworkAvailable(this)) {
            noNetworkAvailableLayout.visibility = View.GONE
            webView.visibility = View.VISIBLE
            // Links open inside the WebView, not in the browser.
            webView.webViewClient = WebViewClient()
            webView.loadUrl(intent.getStringExtra(ARTICLE_URL) ?: getString(R.string.documentation_link))
        } else {
            noNetworkAvailableLayout.visibility = View.VISIBLE
            webView.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
