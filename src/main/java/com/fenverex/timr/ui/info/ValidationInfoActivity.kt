/*
 * Full-screen page about validating working time. Its toolbar's up button shows a close icon and
 * ends the activity, and another button opens an information URL through the custom-tab helper.
 */
package com.fenverex.timr.ui.info

import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityValidationInfoBinding
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.util.TimrUtils

class ValidationInfoActivity : DaggerTimrBaseActivity() {
    private lateinit var binding: ActivityValidationInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValidationInfoBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        // Installed as action bar first, so the apply block below configures this toolbar.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_close_black_24dp)
        }
        binding.buttonInfo.setOnClickListener {
            val uri = getString(R.string.validate_working_time_information_url)
            TimrUtils.getCustomTabIntent().launchUrlWithFallbackDialog(this, Uri.parse(uri))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The close icon ends this screen and returns to whatever lies below it, rather than
            // navigating to a declared parent activity.
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
