/*
 * Creates one new page fragment per pager position by looking up the SignupPage with that ordinal,
 * and the page count follows the size of the enum.
 */
package com.fenverex.timr.ui.signup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * One page per [SignupViewModel.SignupPage], at the position of its ordinal.
 */
class SignupPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = SignupViewModel.SignupPage.values().size

    /**
     * The when is exhaustive, so a new SignupPage does not compile until it is given a fragment
     * here.
     */
    override fun createFragment(position: Int): Fragment =
        when (SignupViewModel.SignupPage.values()[position]) {
            SignupViewModel.SignupPage.WELCOME -> WelcomeFragment()
            SignupViewModel.SignupPage.EMAIL_PASSWORD -> EmailPasswordFragment()
            SignupViewModel.SignupPage.IDENTIFIER -> IdentifierFragment()
            SignupViewModel.SignupPage.FINISH -> FinishFragment()
        }
}
