/*
 * Hosts a nine-page setup flow in a pager and moves between pages through the toolbar next item,
 * the home button and the back key. Each move goes through changePage, which asks the current
 * fragment from the adapter to validate and save itself before the pager advances.
 * getNextValidFragmentIndex then steps over pages 5, 6 and 7 when the shared view model reports
 * their feature as disabled. Selecting a page rebuilds the options menu, whose next item and up
 * button depend on the position, and refreshes the new fragment's view. The current position is
 * kept in the saved state and restored when the activity is recreated.
 */
package com.fenverex.timr.ui.setupwizard

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityPagerWizardBinding
import com.fenverex.timr.extensions.view.consumeInsets
import javax.inject.Inject

class SetupWizardActivity : DaggerTimrBaseActivity(), ViewPager.OnPageChangeListener {

    private lateinit var binding: ActivityPagerWizardBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var wizardPagerAdapter: WizardPagerAdapter

    /**
     * Built by the injected factory, so viewModelFactory must be set before viewModel is first
     * read, which happens only in skipFragment.
     */
    private val viewModel: SetupWizardViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPagerWizardBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(false)
            it.setDisplayShowHomeEnabled(false)
        }

        // Nine pages, so positions run from 0 to 8; onPrepareOptionsMenu treats 8 as the last
        // page.
        wizardPagerAdapter = WizardPagerAdapter(supportFragmentManager, 9)

        binding.pager.adapter = wizardPagerAdapter

        // Disable tabs manually as there is no setting for it
        binding.intoTabLayout.setupWithViewPager(binding.pager)
        binding.intoTabLayout.touchables.forEach { it.setEnabled(false) }

        // The position is restored before the listener is attached below, so this restore does not
        // trigger onPageSelected; the menu is rebuilt here instead.
        if (savedInstanceState != null) {
            binding.pager.currentItem = savedInstanceState.getInt("viewPagerPosition")
            invalidateOptionsMenu()
        }

        binding.pager.addOnPageChangeListener(this)
    }

    /**
     * Changes the Page based on the navigationDirection.
     * We only move to the next page, if the currentfragment could be saved.
     * Otherwise we show an errorDialog.
     *
     * @navigationDirection - 1 to navigate to the next page, -1 to come back to the previous page
     */
    private fun changePage(navigationDirection: Int) {
        val currentPosition = binding.pager.currentItem
        val currentFragment = wizardPagerAdapter.getRegisteredFragment(currentPosition)
        if (currentFragment.isValid()) {
            // Validation and saving run for both directions, so an invalid page blocks going back
            // as well as going forward.
            currentFragment.saveChanges()
            binding.pager.currentItem =
                getNextValidFragmentIndex(currentPosition, navigationDirection)
        } else {
            currentFragment.showErrorDialog()
        }
    }

    private fun getNextValidFragmentIndex(currentPosition: Int, navigationDirection: Int): Int {
        // Example: going forward from 4 with working time disabled and project time enabled, 5 is
        // skipped and the result is 6.
        var newPosition = currentPosition + navigationDirection
        while (skipFragment(newPosition)) {
            newPosition += navigationDirection
        }
        return newPosition
    }

    /**
     * If the view/fragment should be skipped, we dont want to navigate to it, if the user goes back
     * in history to the previous page.
     *
     * @position - The position of the fragment to check for
     *
     * @return - True, if the view/fragment must be skipped. False if it can be kept.
     */
    private fun skipFragment(position: Int): Boolean {
        Log.d(TAG, "position: $position")
        // Only positions 5, 6 and 7 can be skipped, each tied to one feature flag of the view
        // model; any other position is always shown.
        when (position) {
            5 -> {
                return !viewModel.workingTimeEnabled
            }
            6 -> {
                return !viewModel.projectTimeEnabled
            }
            7 -> {
                return !viewModel.driveLogEnabled
            }
        }

        return false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        Log.d(TAG, "Position: $position")
        // Rebuilds the menu so the up button and next item match the new position.
        invalidateOptionsMenu()
        val currentFragment = wizardPagerAdapter.getRegisteredFragment(position)
        currentFragment.updateView()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate under the same key.
        outState.putInt("viewPagerPosition", binding.pager.currentItem)
        super.onSaveInstanceState(outState)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_connect, menu)

        val nextMenuItem: MenuItem? = menu?.findItem(R.id.button_next)

        // The first page hides the up button, the last page (8) hides the next item, and every
        // middle page shows both.
        when (binding.pager.currentItem) {
            0 -> {
                supportActionBar?.setDisplayHomeAsUpEnabled(false)
                supportActionBar?.setHomeButtonEnabled(false)
                nextMenuItem?.isVisible = true
            }
            8 -> {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeButtonEnabled(true)
                nextMenuItem?.isVisible = false
            }
            else -> {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeButtonEnabled(true)
                nextMenuItem?.isVisible = true
            }
        }

        return true
    }

    override fun onBackPressed() {
        // From the first page back leaves the activity; elsewhere it goes one page back through
        // the same validation as the next item.
        if (binding.pager.currentItem == 0) {
            super.onBackPressed()
        } else {
            changePage(-1)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.button_next -> {
                changePage(1)
                true
            }
            android.R.id.home -> {
                changePage(-1)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        private const val TAG = "SetupWizardActivity"
    }
}
