/*
 * Lets the user pin one of two home-screen widgets and shows which kinds are already placed. The
 * pin buttons show only if the launcher supports pin requests. A click calls requestPinAppWidget
 * with a broadcast PendingIntent that targets this activity's own receiver. That receiver
 * refreshes the widgets, updates the active labels and shows a success overlay. The receiver is
 * registered in onCreate and unregistered in onDestroy, so only callbacks that arrive in between
 * are handled. The active labels are also recomputed on every resume.
 */
package com.fenverex.timr.ui.status

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.WorkingTimeType
import com.fenverex.timr.databinding.ActivityAddWidgetBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.util.ColorHelper
import com.fenverex.timr.widget.RecordingsActionWidgetReceiver
import com.fenverex.timr.widget.RecordingsInfoWidgetReceiver
import com.fenverex.timr.widget.WidgetService
import javax.inject.Inject

/**
 * Offers the two home-screen widgets and pins the chosen one where the launcher supports it.
 */
class AddWidgetActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var widgetService: WidgetService

    @Inject
    lateinit var colorHelper: ColorHelper

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    /**
     * Set in onCreate before any other method uses it.
     */
    private lateinit var binding: ActivityAddWidgetBinding

    /**
     * Receives the launcher's callback once a widget has been placed.
     */
    private val widgetPinnedReceiver = object : BroadcastReceiver() {
        // A receiver registered on a context runs on the main thread, so it can update the views
        // directly.
        override fun onReceive(context: Context, intent: Intent) {
            widgetService.updateWidgets(this@AddWidgetActivity, "add_widget")
            updateWidgetStates()
            showSuccessMessage()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddWidgetBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // When pinning is not supported, both buttons are GONE and the page shows only the active
        // labels.
        val pinSupported = AppWidgetManager.getInstance(this).isRequestPinAppWidgetSupported
        binding.actionWidgetButton.visibility = if (pinSupported) View.VISIBLE else View.GONE
        binding.infoWidgetButton.visibility = if (pinSupported) View.VISIBLE else View.GONE
        binding.actionWidgetButton.setOnClickListener { requestPinWidget(RecordingsActionWidgetReceiver::class.java) }
        binding.infoWidgetButton.setOnClickListener { requestPinWidget(RecordingsInfoWidgetReceiver::class.java) }

        // The overlay stays hidden until a pin callback arrives, and a tap hides it again.
        binding.successMessageOverlay.root.visibility = View.GONE
        binding.successMessageOverlay.root.setOnClickListener {
            binding.successMessageOverlay.root.visibility = View.GONE
        }

        // NOT_EXPORTED still receives the callback, because a PendingIntent broadcast is sent with
        // this app's identity.
        ContextCompat.registerReceiver(
            this,
            widgetPinnedReceiver,
            IntentFilter(ACTION_WIDGET_PINNED),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onDestroy() {
        // Matches the registration in onCreate.
        unregisterReceiver(widgetPinnedReceiver)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs again on each resume, so widgets added or removed from the home screen meanwhile
        // are reflected.
        updateWidgetStates()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The toolbar's up arrow acts like the back button.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The number of placed widget ids for that provider, 0 when none are placed.
     */
    private fun installedWidgetCount(receiver: Class<*>): Int =
        AppWidgetManager.getInstance(this).getAppWidgetIds(ComponentName(this, receiver)).size

    /**
     * The "active" text of a widget shows while at least one widget of that kind is placed.
     */
    private fun updateWidgetStates() {
        // For example, two placed action widgets and no info widget show only the action widget's
        // label.
        binding.actionWidgetActiveText.visibility =
            if (installedWidgetCount(RecordingsActionWidgetReceiver::class.java) > 0) View.VISIBLE else View.GONE
        binding.infoWidgetActiveText.visibility =
            if (installedWidgetCount(RecordingsInfoWidgetReceiver::class.java) > 0) View.VISIBLE else View.GONE
    }

    private fun requestPinWidget(receiver: Class<*>) {
        // setPackage limits the broadcast to this app's package.
        val callbackIntent = Intent(ACTION_WIDGET_PINNED).setPackage(packageName)
        // The launcher adds the widget id to the callback, so the intent must stay mutable.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        // Both buttons build the same intent with request code 0, so they share one PendingIntent,
        // and FLAG_UPDATE_CURRENT refreshes it on each request.
        val callback = PendingIntent.getBroadcast(this, 0, callbackIntent, flags or PendingIntent.FLAG_UPDATE_CURRENT)
        // No extras are passed; the receiver class alone selects which widget is offered.
        AppWidgetManager.getInstance(this).requestPinAppWidget(ComponentName(this, receiver), null, callback)
    }

    private fun showSuccessMessage() {
        // The add-another group of the shared overlay is hidden on this screen.
        binding.successMessageOverlay.addAnotherRecordingGroup.visibility = View.GONE
        // Without a working time type the animation takes the theme's default colour.
        val noWorkingTimeType: WorkingTimeType? = null
        binding.successMessageOverlay.successAnimation.setColor(colorHelper.getColorForWorkingTimeType(noWorkingTimeType))
        binding.successMessageOverlay.successMessageTextView.text = getString(R.string.add_widget_success)
        binding.successMessageOverlay.successMessageTextView.visibility = View.VISIBLE
        binding.successMessageOverlay.root.visibility = View.VISIBLE
    }

    /**
     * The action string is used only inside this class, for both the callback intent and the
     * receiver filter.
     */
    private companion object {
        const val ACTION_WIDGET_PINNED = "com.fenverex.timr.action.WIDGET_PINNED"
    }
}
