/*
 * Hosts a two-page signup flow in a ViewPager whose page follows the view model's currentPage
 * LiveData, so a back press on page 1 moves back by calling the view model rather than the pager.
 * onCreate binds the pager, attaches the adapter and only then creates the view model and its
 * observers. A signupCompleted event either opens account verification and closes this screen, or
 * shows the failure message in a dialog.
 */
package com.fenverex.timr.ui.signup.alternative

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import butterknife.BindView
import butterknife.ButterKnife

import com.fenverex.timr.R
import com.fenverex.timr.activity.AccountVerificationActivity
import com.fenverex.timr.fragment.ValidationDialogFragment

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

class AlternativeSignupActivity : DaggerAppCompatActivity() {

    /**
     * DaggerAppCompatActivity injects in its own onCreate, so this is set before the view model is
     * built below.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var viewModel: AlternativeSignupViewModel

    @BindView(R.id.viewPager)
    lateinit var viewPager: ViewPager

    override fun onBackPressed() {
        // Any page other than 0 and 1 makes back do nothing; null means the first page.
        when (viewModel.currentPage.value) {
            null, 0 -> super.onBackPressed()
            // Page 1 returns to page 0 through the view model; the pager then changes via the
            // currentPage observer.
            1 -> viewModel.goToCredentialsFragment()
        }
    }

    /**
     * Builds a new fragment on each getItem call; the state adapter may destroy off-screen pages
     * and later rebuild them this way.
     */
    private class ScreenSlidePagerAdapter(fm: FragmentManager) :
            FragmentStatePagerAdapter(fm) {

        /**
         * Must match the positions getItem handles and the page numbers onBackPressed checks.
         */
        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> CredentialsFragment()
                1 -> IdentifierFragment()
                else -> throw IndexOutOfBoundsException(position.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_signup_alternative)

        ButterKnife.bind(this)

        // Needs ButterKnife binding first, or the lateinit viewPager throws when accessed.
        viewPager.adapter = ScreenSlidePagerAdapter(supportFragmentManager)

        // Scoped to this activity, so the same instance survives configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(AlternativeSignupViewModel::class.java)

        // LiveData delivers its latest value on observe, so after rotation the pager returns to
        // the stored page; currentPage 1 selects IdentifierFragment.
        viewModel.currentPage.observe(this, Observer { currentPage ->
            viewPager.currentItem = currentPage
        })

        viewModel.signupCompleted.observe(this, Observer {
            when (it) {
                is SignupSuccessful -> {
                    // finish removes signup from the back stack once verification opens.
                    startActivity(Intent(this@AlternativeSignupActivity, AccountVerificationActivity::class.java))
                    finish()
                }

                is SignupFailed -> {
                    // Every failure event adds a new dialog with that failure's message.
                    ValidationDialogFragment.newInstance(22, it.errorMessage)
                            .show(supportFragmentManager, "dialog")

                }
            }
        })
    }

    /**
     * Yes finishes the activity; No has a null listener, so it only dismisses the dialog.
     */
    fun showCancelDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.alt_signup_cancel_dialog_title))
        builder.setMessage(getString(R.string.alt_signup_cancel_dialog_message))
        builder.setNegativeButton(R.string.no, null)
        builder.setPositiveButton(R.string.yes, { _, _ ->
            finish()
        })

        builder.show()
    }
}
