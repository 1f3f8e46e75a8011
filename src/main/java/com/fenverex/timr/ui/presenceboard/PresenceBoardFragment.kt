/*
 * Shows the presence board as a pull-to-refresh list of teammates, driven by a view model shared
 * with the hosting activity. The view model's LiveData state switches the screen between a refresh
 * spinner, an error panel with retry, an empty-result panel and the list. For the list, the
 * fragment splits the users into two groups before handing them to the adapter. A menu provider
 * adds a search action view, whose text goes to the view model on every change, and a filter item
 * that opens a separate activity. Loading starts on resume and on swipe or retry, and the search
 * is reset on pause.
 */
package com.fenverex.timr.ui.presenceboard

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.MenuProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenverex.timr.R
import com.fenverex.timr.api.model.PresenceBoardUserInactive
import com.fenverex.timr.api.model.PresenceBoardUserNowActive
import com.fenverex.timr.databinding.FragmentPresenceBoardBinding
import com.fenverex.timr.databinding.LayoutSearchActionBinding
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.ui.presenceboard.PresenceBoardViewModel.PresenceBoardUserState
import com.fenverex.timr.util.ColorHelper

import javax.inject.Inject

import org.slf4j.LoggerFactory

private val logger = LoggerFactory.getLogger(PresenceBoardFragment::class.java)

class PresenceBoardFragment : DaggerTimrBaseFragment() {

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  @Inject
  lateinit var analyticsService: AnalyticsService

  @Inject
  lateinit var colorHelper: ColorHelper

  // Scoped to the hosting activity, so this instance and its state outlive the fragment's view.
  // The factory is read lazily on first access, so viewModelFactory only has to be injected by
  // then.
  private val presenceBoardViewModel: PresenceBoardViewModel by activityViewModels {
    viewModelFactory
  }

  // Created once in onCreate and kept across view recreation; onViewCreated attaches it to each
  // new list.
  private lateinit var presenceBoardAdapter: PresenceBoardAdapter

  private var _binding: FragmentPresenceBoardBinding? = null

  // This property is only valid between onCreateView and onDestroyView.
  private val binding get() = _binding!!

  // Registered against the view lifecycle in onViewCreated, so its items are removed when the view
  // is destroyed and added again for the next one.
  private val menuProvider = object : MenuProvider {
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
      menuInflater.inflate(R.menu.menu_presence_board, menu)

      // The search field comes from its own layout and is installed below as the action view of
      // the search item.
      val searchBinding = LayoutSearchActionBinding.inflate(layoutInflater)
      // Starts hidden because the field starts empty; the text listener shows it as soon as any
      // text is entered.
      searchBinding.clearButton.isGone = true
      searchBinding.editText.hint = getString(R.string.presence_board_search_teammates)
      // Each edit sends the full current text to the view model. Clearing the field, through the
      // clear button or by collapsing, therefore sends an empty string and resets the search.
      searchBinding.editText.addTextChangedListener(afterTextChanged = { text ->
        val searchText = text.toString()
        searchBinding.clearButton.isGone = searchText.isEmpty()
        presenceBoardViewModel.searchPresenceBoardUser(searchText)
      })
      searchBinding.clearButton.setOnClickListener {
        searchBinding.editText.text.clear()
      }

      val searchMenuItem = menu.findItem(R.id.menu_presence_board_search)
      searchMenuItem.actionView = searchBinding.root

      // Both callbacks return true so the item is allowed to expand and collapse.
      searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
          // Clearing the text fires the listener above, which resets the view model's search
          // before the keyboard is hidden.
          searchBinding.editText.text.clear()
          WindowCompat.getInsetsController(requireActivity().window, searchBinding.editText).hide(
            WindowInsetsCompat.Type.ime()
          )
          logger.info("Closed presence board search")
          return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
          val windowInsetsControllerCompat =
            WindowCompat.getInsetsController(requireActivity().window, searchBinding.editText)
          windowInsetsControllerCompat.show(
            WindowInsetsCompat.Type.ime()
          )

          // Moves focus into the field so typed text goes straight to the search.
          searchBinding.editText.requestFocus()

          analyticsService.logEvent("presence_board_search")
          logger.info("Opened presence board search")
          return true
        }
      })
    }

    // Picks the filter icon from the view model's current filter state. onResume invalidates the
    // menu so this runs again, for instance after returning from the filter activity.
    override fun onPrepareMenu(menu: Menu) {
      super.onPrepareMenu(menu)
      if (presenceBoardViewModel.isPresenceBoardFilterActive()) {
        menu.findItem(R.id.menu_filter)?.icon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter_active)
      } else {
        menu.findItem(R.id.menu_filter)?.icon =
            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_filter)
      }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
      when (menuItem.itemId) {
        R.id.menu_filter -> {
          val intent = Intent(requireContext(), PresenceBoardFilterActivity::class.java)
          startActivity(intent)
        }
      }
      return false
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    presenceBoardAdapter = PresenceBoardAdapter(requireContext(), colorHelper)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    _binding = FragmentPresenceBoardBinding.inflate(inflater, container, false)
    val root = binding.root

    return root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not kept alive; binding must not be
    // read after this point.
    _binding = null
  }

  override fun onPause() {
    super.onPause()
    // Clears any search term when the screen is left, passing null rather than an empty string.
    presenceBoardViewModel.searchPresenceBoardUser(null)
  }

  override fun onResume() {
    super.onResume()
    // Reloads on every resume, then invalidates the menu so the filter icon matches any filter
    // change made while the fragment was paused.
    presenceBoardViewModel.loadPresenceBoardUsers()
    requireActivity().invalidateMenu()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner)

    // A swipe reloads the same way as onResume; the Loading state then keeps the spinner showing
    // until Success or Error clears it.
    binding.root.setOnRefreshListener {
      presenceBoardViewModel.loadPresenceBoardUsers()
    }

    val layoutManager = LinearLayoutManager(requireContext())
    binding.listPresenceBoard.layoutManager = layoutManager
    binding.listPresenceBoard.adapter = presenceBoardAdapter

    // Observing with the view lifecycle owner stops updates once the view is destroyed, so binding
    // is only touched while it is valid.
    presenceBoardViewModel.presenceBoardUser.observe(
      viewLifecycleOwner
    ) { state ->
      when (state) {
        is PresenceBoardUserState.Error -> {
          binding.noContentView.setIconViewImageResource(R.drawable.ic_cloud_off)
          binding.noContentView.hideButton(false)
          binding.noContentView.setDescriptionText(getString(R.string.error_missing_network_general))
          binding.noContentView.setButtonText(getString(R.string.retry_button))
          // Retry reloads but leaves the panel in place; a later non-empty Success state hides it
          // again.
          binding.noContentView.setButtonClickListener {
            presenceBoardViewModel.loadPresenceBoardUsers()
          }
          binding.listPresenceBoard.visibility = View.GONE
          binding.noContentView.visibility = View.VISIBLE
          binding.root.isRefreshing = false
        }
        is PresenceBoardUserState.Loading -> {
          binding.root.isRefreshing = true
        }
        is PresenceBoardUserState.Success -> {
          val presenceBoardUsers = state.results
          binding.root.isRefreshing = false
          // Users of type PresenceBoardUserNowActive or PresenceBoardUserInactive form the first
          // list and every other user the second. For example, three now-active users and two of
          // another type give lists of three and two.
          val activeUsers = presenceBoardUsers.filter {
            it is PresenceBoardUserNowActive || it is PresenceBoardUserInactive
          }
          val inactiveUsers = presenceBoardUsers.filterNot {
            it is PresenceBoardUserNowActive || it is PresenceBoardUserInactive
          }
          // Both lists are empty only when results is empty; the adapter still receives the empty
          // lists and the filter info.
          if (activeUsers.isEmpty() && inactiveUsers.isEmpty()) {
            binding.noContentView.setIconViewImageResource(R.drawable.ic_search_24dp)
            binding.noContentView.hideButton(true)
            binding.noContentView.setDescriptionText(getString(R.string.no_teammates_available))
            binding.listPresenceBoard.visibility = View.GONE
            binding.noContentView.visibility = View.VISIBLE
          } else {
            binding.listPresenceBoard.visibility = View.VISIBLE
            binding.noContentView.visibility = View.GONE
          }

          presenceBoardAdapter.setData(activeUsers, inactiveUsers, state.filterInfo)
        }
        // A null state leaves the screen as it is.
        null -> {}
      }
    }
  }

  companion object
}
