/*
 * Hosts AbsenceListFragment. It reads an optional TimeAccountStatus from the launching intent,
 * passes it to a new fragment and places that fragment in the frame layout.
 */
package com.fenverex.timr.ui.recording.add

import android.os.Bundle
import androidx.fragment.app.commit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.ViewModelProvider
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.api.model.TimeAccountStatus
import javax.inject.Inject

class AbsenceListActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var localBroadcastManager: LocalBroadcastManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_absence_list)

        // The extra may be missing. Null is still put into the fragment's arguments, and in that
        // case the fragment hides its vacation header.
        val timeAccountStatus =
            intent.getSerializableExtra("extraTimeAccountStatus") as TimeAccountStatus?

        val newFragment = AbsenceListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("extraTimeAccountStatus", timeAccountStatus)
            }
        }

        // The replace runs on every onCreate, including after recreation, so a new fragment takes
        // the place of any restored one in the frame.
        supportFragmentManager.commit {
            replace(R.id.absence_list_frame_layout, newFragment)
        }
    }

}
