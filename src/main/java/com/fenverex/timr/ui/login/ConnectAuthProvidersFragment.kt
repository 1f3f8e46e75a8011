/*
 * Lists the sign-in options from an AuthMethods value in the fragment arguments: one row per
 * mobile auth provider, plus a username/password button when passwordEnabled is set. Tapping a
 * provider adds authscheme=true to its URL and opens it in a Custom Tab, falling back to a dialog.
 * The username/password button replaces this screen with the credentials fragment on the back
 * stack. Build the fragment with newInstance, because onViewCreated throws when the argument is
 * absent. The adapter lives as long as the fragment, while the view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.fenverex.timr.ui.login

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenverex.timr.R
import com.fenverex.timr.api.model.AuthMethods
import com.fenverex.timr.api.model.MobileAuthProvider
import com.fenverex.timr.databinding.FragmentConnectAuthProvidersBinding
import com.fenverex.timr.databinding.ListItemAuthProviderBinding
import com.fenverex.timr.extensions.launchUrlWithFallbackDialog
import com.fenverex.timr.fragment.DaggerTimrBaseFragment
import com.fenverex.timr.service.AnalyticsService
import com.fenverex.timr.util.getSerializable
import javax.inject.Inject
import org.slf4j.LoggerFactory

class ConnectAuthProvidersFragment : DaggerTimrBaseFragment() {

  /**
   * This is null while no view exists, and the binding getter throws if it is read then.
   */
  private var _binding: FragmentConnectAuthProvidersBinding? = null
  private val binding
    get() = _binding!!

  private val authProviderAdapter : AuthProviderAdapter = AuthProviderAdapter {
    val uri = Uri.parse(it)
      .buildUpon()
      .appendQueryParameter("authscheme", "true")
      .build()
    CustomTabsIntent.Builder().build().launchUrlWithFallbackDialog(requireContext(), uri)
  }

  @Inject
  lateinit var analyticsService: AnalyticsService

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentConnectAuthProvidersBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    analyticsService.setScreen(requireActivity(), ConnectAuthProvidersFragment::class.java.simpleName)

    binding.toolbar.setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }

    binding.recyclerViewAuthProviders.apply {
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      adapter = authProviderAdapter
    }

    binding.buttonUsernamePassword.setOnClickListener {
      logger.info("User selected username/password authentication")
      // A "credentials" fragment still held by the manager is reused. Adding the transaction to
      // the back stack lets back navigation in ConnectActivity return here.
      parentFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, parentFragmentManager.findFragmentByTag("credentials") ?: ConnectCredentialFragment(), "credentials")
        .addToBackStack("credentials")
        .commit()
    }

    // If the lookup yields null, creating the view fails with IllegalArgumentException rather than
    // showing an empty list.
    val authMethods = arguments.getSerializable("authMethods", AuthMethods::class.java)
      ?: throw IllegalArgumentException("no auth methods passed")

    // This replaces the adapter's whole list, so recreating the view does not duplicate rows.
    authProviderAdapter.setProviders(authMethods.mobileAuthProviders)
    if (authMethods.passwordEnabled) {
      logger.info("Username/password authentication available")
      binding.buttonUsernamePassword.visibility = View.VISIBLE
    } else {
      logger.info("Username/password authentication not available")
      // GONE removes the button from the layout instead of leaving an empty gap.
      binding.buttonUsernamePassword.visibility = View.GONE
    }
  }

  companion object {

    /**
     * The key must match the one read in onViewCreated, and putSerializable requires AuthMethods
     * to be Serializable.
     */
    fun newInstance(authMethods: AuthMethods): ConnectAuthProvidersFragment {
      val fragment = ConnectAuthProvidersFragment()
      val args = Bundle()
      args.putSerializable("authMethods", authMethods)
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Each row's click hands the provider's raw URL to the callback, and the fragment adds the query
   * parameter before launching.
   */
  private class AuthProviderAdapter(private val callback: (url: String) -> Unit) : RecyclerView.Adapter<AuthProviderAdapter.AuthProviderViewHolder>() {

    private var providers: ArrayList<MobileAuthProvider> = ArrayList()

    override fun getItemCount() : Int {
      return providers.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthProviderViewHolder {
      val itemBinding = ListItemAuthProviderBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )

      return AuthProviderViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: AuthProviderViewHolder, position: Int) {
      holder.bind(providers[position], callback)
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list do
     * not reach the adapter. notifyDataSetChanged then rebinds every row.
     */
    fun setProviders(providers: List<MobileAuthProvider>) {
      this.providers.clear()
      this.providers.addAll(providers)
      notifyDataSetChanged()
    }

    class AuthProviderViewHolder(private val binding: ListItemAuthProviderBinding) : RecyclerView.ViewHolder(binding.root) {
      fun bind(provider: MobileAuthProvider, callback: (url: String) -> Unit) {
        // The item layout's root is the view that both shows the provider name and receives the
        // click.
        binding.root.text = provider.name
        binding.root.setOnClickListener {
          logger.info("User chose to login with auth provider: ${provider.name}")
          callback(provider.url)
        }
      }
    }
  }
}

/**
 * A single file-level logger serves both the fragment and the nested view holder.
 */
private val logger = LoggerFactory.getLogger(ConnectAuthProvidersFragment::class.java)
