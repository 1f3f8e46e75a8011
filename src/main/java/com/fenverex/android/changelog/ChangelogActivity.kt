/*
 * Shows a changelog screen built from a Changelog passed in the launching Intent, and records it
 * as seen when the user closes it. createIntent stores the object under the "changelog" extra that
 * onCreate reads back. The list comes from ChangelogService through ChangelogAdapter, and the
 * optional title, footer layout and button label override the layout's defaults. The recycler, the
 * button and the close icon each call dismissChangelog.
 */
package com.fenverex.android.changelog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fenverex.android.changelog.databinding.ActivityChangelogBinding
import insets.InsetsUtil

class ChangelogActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChangelogBinding
    private lateinit var adapter: ChangelogAdapter
    private lateinit var changelog: Changelog

    private fun onRecyclerClick(view: View) {
        dismissChangelog()
    }

    private fun onButtonClick(view: View) {
        dismissChangelog()
    }

    private fun onImageClick(view: View) {
        dismissChangelog()
    }

    /**
     * markSeen runs before finish, so each of the three close actions saves the seen state before
     * the activity is destroyed.
     */
    private fun dismissChangelog() {
        changelog.markSeen(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and inflation, so the inflated views pick up
        // ChangelogTheme attributes.
        theme.applyStyle(R.style.ChangelogTheme, true)
        enableEdgeToEdge(
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
                SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        binding = ActivityChangelogBinding.inflate(layoutInflater)
        InsetsUtil.applyInsets(binding.root)
        setContentView(binding.root)

        // The activity must be started with the "changelog" extra, as createIntent does; without
        // it the !! throws and onCreate fails.
        changelog = IntentCompat.getSerializableExtra(intent, "changelog", Changelog::class.java)!!
        val service = ChangelogService(this)
        // The adapter holds whatever entries the service returns for the changelog's versionCode.
        adapter = ChangelogAdapter(service.getEntriesSince(changelog.versionCode))

        changelog.title?.let {
            val textView: TextView = findViewById(R.id.changelog_title)
            textView.text = it
        }

        val recyclerView: RecyclerView = findViewById(R.id.changelog_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.setOnClickListener { onRecyclerClick(it) }

        changelog.footerResId?.let {
            val frameLayout: FrameLayout = findViewById(R.id.changelog_footer)
            // attachToRoot is true, so the footer's views become children of the frame, which is
            // then made visible.
            layoutInflater.inflate(it, frameLayout, true)
            changelog.callback
            frameLayout.visibility = View.VISIBLE
        }

        val button: Button = findViewById(R.id.changelog_button)
        // With a null subtitle the button keeps the label from the layout.
        changelog.subtitle?.let {
            button.text = it
        }
        button.setOnClickListener { onButtonClick(it) }

        val imageView: ImageView = findViewById(R.id.changelog_close)
        imageView.setOnClickListener { onImageClick(it) }
    }

    companion object {
        fun createIntent(context: Context, changelog: Changelog): Intent {
            val intent = Intent(context, ChangelogActivity::class.java)
            intent.putExtra("changelog", changelog)
            return intent
        }
    }
}
