/*
 * Hosts a swipeable sequence of info pages taken from an InfoScreenFlow passed as a parcelable
 * intent extra. PagesAdapter turns each Screen into a ViewPager fragment, and onPageSelected
 * refreshes the row of circle indicators, the toolbar title and the previous/next button labels.
 * The view model gets the flow first, then records the furthest page reached on each selection. It
 * deletes the stored flow when the user finishes on the last page and logs analytics in onDestroy.
 * start is the entry point; without the extra the activity finishes at once.
 */
package com.fenverex.timr.ui.info

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager

import com.fenverex.timr.R
import com.fenverex.timr.activity.DaggerTimrBaseActivity
import com.fenverex.timr.databinding.ActivityWelcomeBinding
import com.fenverex.timr.extensions.resolveColor
import com.fenverex.timr.extensions.view.consumeInsets
import com.fenverex.timr.ui.info.screenflows.InfoScreenFlow
import com.fenverex.timr.ui.info.screenflows.Screen

import javax.inject.Inject

class InfoScreenActivity : DaggerTimrBaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: InfoScreenViewModel by viewModels { viewModelFactory }
    private lateinit var binding: ActivityWelcomeBinding
    private lateinit var pagesAdapter: PagesAdapter

    /**
     * Maps the flow's screen list to ViewPager pages; FragmentStatePagerAdapter keeps only nearby
     * fragments alive and restores their saved state.
     */
    private inner class PagesAdapter(
        fragmentManager: FragmentManager,
        private val infoScreenFlow: InfoScreenFlow
    ) : FragmentStatePagerAdapter(fragmentManager) {

        override fun getCount(): Int {
            return infoScreenFlow.screens.size
        }

        override fun getItem(position: Int): Fragment {
            // Creates the fragment from its class name by reflection, so every named class needs a
            // public no-argument constructor; the Screen's bundle becomes its arguments.
            return Fragment.instantiate(
                this@InfoScreenActivity.applicationContext,
                infoScreenFlow.screens[position].fragmentName,
                infoScreenFlow.screens[position].arguments
            )
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, infoScreenFlow: InfoScreenFlow) {
            val intent = Intent(context, InfoScreenActivity::class.java).apply {
                putExtra("screenFlow", infoScreenFlow)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Back steps to the previous page and leaves the activity only from the first page.
     */
    override fun onBackPressed() {
        if (binding.viewPager.currentItem == 0) {
            super.onBackPressed()
        } else {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        window.decorView.consumeInsets()
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar.root)

        // Init data from params
        val infoScreenFlow: InfoScreenFlow? =
            IntentCompat.getParcelableExtra(intent, "screenFlow", InfoScreenFlow::class.java)

        // Without a flow there is nothing to page through, so the activity closes before any
        // listener or adapter depends on it.
        if (infoScreenFlow == null) {
            finish()
            return
        }

        // A single-page flow needs no navigation, so the buttons and the indicator row are hidden;
        // the toolbar close button or back still closes it.
        if (infoScreenFlow.screens.size == 1) {
            binding.buttonNext.visibility = View.GONE
            binding.buttonPrevious.visibility = View.GONE
            binding.pageIndicatorContainer.visibility = View.GONE
        }


        // init page indicators
        for (i in infoScreenFlow.screens.indices) {
            val indicator = ImageView(this)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // These margins are raw pixels, not dp, so the on-screen spacing gets smaller on
            // denser displays.
            params.leftMargin = 8
            params.rightMargin = 8
            indicator.layoutParams = params

            indicator.setImageDrawable(
                AppCompatResources.getDrawable(
                    applicationContext,
                    R.drawable.ic_page_indicator_circle
                )
            )
            binding.pageIndicatorContainer.addView(indicator)
        }

        // init first page indicator active
        if (savedInstanceState == null) {
            // On a fresh start the first circle is highlighted; getChildAt returns null when the
            // flow has no screens, which the safe call tolerates.
            val circle = binding.pageIndicatorContainer.getChildAt(0) as ImageView?
            circle?.setColorFilter(
                this.resolveColor(R.attr.colorControlNormal),
                PorterDuff.Mode.SRC_IN
            )
        }

        // View model
        viewModel.init(infoScreenFlow)

        pagesAdapter = PagesAdapter(supportFragmentManager, infoScreenFlow)
        binding.viewPager.adapter = pagesAdapter

        binding.buttonPrevious.setOnClickListener {
            // Previous on the first page acts as cancel and closes without deleting the flow.
            if (binding.viewPager.currentItem > 0) {
                binding.viewPager.currentItem = binding.viewPager.currentItem - 1
            } else {
                finish()
            }
        }

        binding.buttonNext.setOnClickListener {
            // Next advances until the last index (count - 1); with 3 screens, a tap at position 2
            // deletes the stored flow by name and closes.
            if (binding.viewPager.currentItem < pagesAdapter.count - 1) {
                binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            } else {
                viewModel.deleteScreenFlow(infoScreenFlow.name)
                finish()
            }
        }

        binding.toolbar.buttonClose.setOnClickListener {
            finish()
        }

        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                setCurrentPageIndicator(position)
                // The title comes from the "title" key that InfoFragment.getScreen writes; a
                // screen built without that key gives a null title.
                binding.toolbar.actionBarTitle.text = infoScreenFlow.screens[position].arguments
                    .getString("title")
                viewModel.trackProgress(position)

                // Position 0 is checked first, so a one-page flow would get cancel/next labels,
                // but those buttons are hidden in that case.
                if (position == 0) {
                    binding.buttonPrevious.text = getString(R.string.cancel)
                    binding.buttonNext.text = getString(R.string.wizard_next)
                } else if (position == pagesAdapter.count - 1) {
                    binding.buttonPrevious.text = getString(R.string.wizard_prev)
                    binding.buttonNext.text = getString(R.string.welcome_button_finished)
                } else {
                    binding.buttonPrevious.text = getString(R.string.wizard_prev)
                    binding.buttonNext.text = getString(R.string.wizard_next)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        }
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        // ViewPager does not report the page it starts on, so that page is applied here once.
        if (pagesAdapter.count > 0) {
            pageChangeListener.onPageSelected(binding.viewPager.currentItem)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on each destroy, including those caused by configuration changes, and reports the
        // furthest page reached so far.
        viewModel.logInfoScreenView()
    }

    /**
     * Tints each circle: the one at currentPosition gets the theme's colorControlNormal and the
     * rest get grey; with 3 circles and position 1, circles 0 and 2 turn grey.
     */
    private fun setCurrentPageIndicator(currentPosition: Int) {
        for (i in 0 until binding.pageIndicatorContainer.childCount) {
            val circle = binding.pageIndicatorContainer.getChildAt(i) as ImageView?
            circle?.setColorFilter(
                if (currentPosition == i) {
                    this.resolveColor(R.attr.colorControlNormal)
                } else {
                    ContextCompat.getColor(this, R.color.grey_600)
                },
                PorterDuff.Mode.SRC_IN
            )
        }
    }
}
