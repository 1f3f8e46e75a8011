/*
 * Shows a six-page swipeable welcome tour with a tab strip as a position indicator. The back
 * button steps to the previous page and only leaves the activity from the first page. onCreate
 * builds the pager, installs ProductTourPagerAdapter and attaches a TabLayoutMediator.
 * onBackPressed reads viewPager, so it relies on onCreate having assigned it first.
 */
package com.fenverex.timr.ui.welcome

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityWelcomeProductTourBinding
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.fragment.DaggerTimrBaseFragment

class WelcomeActivity : DaggerTimrBaseActivity() {

    private lateinit var binding: ActivityWelcomeProductTourBinding
    private lateinit var viewPager: ViewPager2

    override fun onBackPressed() {
        // Only page 0 falls through to the default back handling. For example, back on page 3
        // moves the pager to page 2 instead of closing the activity.
        if (viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            viewPager.currentItem = viewPager.currentItem - 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeProductTourBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        viewPager = findViewById(R.id.viewPager)
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)

        viewPager.adapter = ProductTourPagerAdapter(this)

        // The empty tab callback leaves tabs without text or icons. attach() links the tab strip
        // to the pager so tab selection and page scrolling follow each other.
        TabLayoutMediator(tabLayout, viewPager) { _, _ ->
        }.attach()
    }

    /**
     * Fragments are created on demand for each position rather than held in a fixed list.
     */
    class ProductTourPagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            // Must equal the number of positions createFragment handles, here 0 to 5.
            return 6
        }

        /**
         * Position 0 is the sign-up page. Positions 1 to 5 pass a layout and the same number to
         * newInstance, e.g. position 3 gets fragment_product_tour3 with 3.
         */
        override fun createFragment(position: Int): DaggerTimrBaseFragment {
            return when (position) {
                0 -> {
                    SignupAndConnectFragment()
                }
                1 -> {
                    ProductTourFragment.newInstance(R.layout.fragment_product_tour1, 1)
                }
                2 -> {
                    ProductTourFragment.newInstance(R.layout.fragment_product_tour2, 2)
                }
                3 -> {
                    ProductTourFragment.newInstance(R.layout.fragment_product_tour3, 3)
                }
                4 -> {
                    ProductTourFragment.newInstance(R.layout.fragment_product_tour4, 4)
                }
                5 -> {
                    ProductTourFragment.newInstance(R.layout.fragment_product_tour5, 5)
                }
                else -> throw IllegalArgumentException("position $position out of bounds [0-5]")
            }
        }
    }
}
