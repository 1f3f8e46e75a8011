/*
 * Opens a reporting screen for one currently active user. `start` puts the `NowActiveUser` into
 * the intent under the key "nowActiveUser", and `onCreate` reads it back with `IntentCompat`.
 * `onCreate` then passes it to `ReportsFragment.newInstance` and places the fragment in the
 * reporting container. The binding must be inflated before `setContentView`, which needs its root
 * view.
 */
package com.fenverex.timr.ui.reporting.dashboard.nowactive

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.NowActiveUser
import com.fenverex.timr.databinding.ActivityNowActiveReportingBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.reporting.ReportsFragment

class NowActiveReportingActivity : DaggerTimrBaseActivity() {
    lateinit var binding : ActivityNowActiveReportingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNowActiveReportingBinding.inflate(layoutInflater)

        window.decorView.consumeInsets()

        setContentView(binding.root)

        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing fragment, and replacing it again would discard that restored
        // fragment.
        if (savedInstanceState == null) {
            val reportsFragment =
                ReportsFragment.newInstance(
                    IntentCompat.getParcelableExtra(intent, "nowActiveUser", NowActiveUser::class.java)
                )

            supportFragmentManager.beginTransaction()
                .replace(R.id.reporting_fragment_container, reportsFragment, "nowActiveReportingTag")
                .commit()
        }
    }

    companion object {
        fun start(context: Context, nowActiveUser: NowActiveUser) {
            val intent = Intent(context, NowActiveReportingActivity::class.java)
            // This key must match the one `onCreate` reads. If they differ, the fragment receives
            // whatever `getParcelableExtra` returns for a missing key.
            intent.putExtra("nowActiveUser", nowActiveUser)
            context.startActivity(intent)
        }
    }
}
