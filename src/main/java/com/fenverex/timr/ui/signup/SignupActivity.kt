/*
 * Hosts the signup pages in a pager whose page is set only by the shared SignupViewModel. The view
 * model's current-page LiveData moves the pager to that page's ordinal. A null page hides the
 * keyboard and finishes the activity. Both system back and the toolbar up button call
 * previousPage, so the view model decides how going back works.
 */
package com.fenverex.timr.ui.signup

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager

import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider

import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivitySignupBinding
import com.fenverex.timr.extensions.view.consumeInsets

import javax.inject.Inject

class SignupActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModeFactory: ViewModelProvider.Factory

    private lateinit var pagerAdapter: SignupPagerAdapter

    private lateinit var binding: ActivitySignupBinding

    private val viewModel: SignupViewModel by viewModels { viewModeFactory }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The default back behaviour is replaced. The activity finishes only when the page
        // LiveData becomes null.
        viewModel.previousPage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignupBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        pagerAdapter = SignupPagerAdapter(this)
        binding.pager.adapter = pagerAdapter
        // Swiping is off, so pages change only through the view model, after each page's own
        // checks.
        binding.pager.isUserInputEnabled = false

        viewModel.getCurrentPageLiveData().observe(this) {
            if (it == null) {
                // Close soft keyboard
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
                finish()
            } else {
                // Relies on the adapter's page order matching the ordinals; passing false jumps
                // straight to the page without smooth scrolling.
                binding.pager.setCurrentItem(it.ordinal, false)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.previousPage()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
