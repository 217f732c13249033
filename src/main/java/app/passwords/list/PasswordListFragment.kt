/*
 * Shows the saved password list with search, copy, delete and edit actions, and loads ads
 * alongside it. Each list from the view model fills both allPasswords, the unfiltered copy, and
 * passwords, the list the adapter renders. The search watcher then rebuilds passwords from
 * allPasswords on every text change. Clicking an item opens the edit screen through editLauncher,
 * sometimes after an interstitial whose timing depends on time gates and a click counter kept in
 * RemoteConfig. initViews has to run before initData and setupListeners, because those use the
 * lateinit adapter and viewModel that initViews creates.
 */
package app.passwords.list

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.sapp.admob.AdMobManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.features.listPassword.EditPasswordActivity
import com.valvira.manager.passwords.features.main.MainActivity
import app.base.BaseFragment
import app.styleable.Analytics
import app.styleable.NetworkUtils
import app.ui.binding.FragmentListPasswordBinding
import viewmodel.RecoverViewModel
import utils.AppConstants
import utils.AppPrefs
import utils.RemoteConfig
import model.RecoveryItem
import interstitial.InterstitialCallback
import ads.AdsHelper
import callback.NativeAdCallback
import fallback.FallbackAdHelper
import dialog.DeleteDialog
import app.adapter.PasswordAdapter

class PasswordListFragment : BaseFragment<FragmentListPasswordBinding>() {

    /**
     * Lets loadNativeAd start at most one load at a time. It is set before the request and cleared
     * in both the failure callback and the loaded callback.
     */
    var nativeAdLoading = false

    lateinit var viewModel: RecoverViewModel
    lateinit var adapter: PasswordAdapter
    /**
     * Copy counts, held as strings, at which the rating dialog is offered. copyCount is turned
     * into a string and looked up with contains, so the dialog appears on a copy that starts while
     * the count reads 3 or 8.
     */
    val ratingCopyCounts: ArrayList<String> = arrayListOf("3", "8")
    /**
     * The list the adapter renders. After a load it may hold an ad placeholder at index 1, and
     * while a search is active it holds only the matching subset.
     */
    val passwords = ArrayList<RecoveryItem>()
    /**
     * Unfiltered source for search, refilled only by the view model observer. It carries its own
     * ad placeholder, so an empty query brings the ad row back.
     */
    val allPasswords = ArrayList<RecoveryItem>()
    /**
     * Loaded from AppPrefs in onResume and saved after each copy, so the count carries across
     * sessions. The rating check reads it before it is incremented.
     */
    var copyCount = 1

    /**
     * registerForActivityResult has to be called before the fragment is started, and a field
     * initializer meets that rule. The result goes to onEditResult.
     */
    val editLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onEditResult(result)
    }

    /**
     * Set on MainActivity in initViews and removed in onDestroyView. Each time the list tab is
     * selected, it puts back the loading layout and asks for a new native ad.
     */
    private val mainActivityListener = object : MainActivity.HomeTabListener {
        override fun onListTabSelected() {
            showAdPlaceholder()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentListPasswordBinding {
        return FragmentListPasswordBinding.inflate(inflater, container, false)
    }

    /**
     * Only RESULT_OK reloads the list and shows the success message. A cancelled edit changes
     * nothing.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refresh()
            showMessage(getString(R.string.edit_success))
        }
    }

    private fun showAdPlaceholder() {
        // The frame is cleared first so the loading layout never stacks on an earlier ad.
        // loadNativeAd later replaces it with the loaded ad, or clears it if the load fails.
        binding.frNativeIntro.removeAllViews()
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.layout_native_load_intro, null) as NativeAdView
        binding.frNativeIntro.addView(adView)
        loadNativeAd()
    }

    /**
     * The message appears only when the host is MainActivity. In any other activity the call does
     * nothing.
     */
    fun showMessage(value: String) {
        val activity = requireActivity()
        if (activity is MainActivity) {
            activity.showMessage(value)
        }
    }

    override fun initViews() {
        // Full-screen interstitial: preload when list appears.
        loadInterstitialAd()
        loadNativeAd()
        Analytics.logEvent(requireActivity(), "list_view")
        // The observer and the search watcher change passwords in place and then call
        // notifyDataSetChanged, so this list instance is never replaced.
        adapter = PasswordAdapter(requireContext(), passwords)
        binding.rcvListPassword.layoutManager = LinearLayoutManager(requireContext())
        binding.rcvListPassword.adapter = adapter

        // Scoped to this fragment, so the same view model serves every view the fragment creates.
        viewModel = ViewModelProvider(this)[RecoverViewModel::class.java]

        (requireActivity() as MainActivity).setHomeListener(mainActivityListener)
    }

    override fun initData() {
        adapter.setOnCopyListener { value, isUsername ->

            if (!AppPrefs.isAppRated(requireContext()) && ratingCopyCounts.contains(copyCount.toString())) {
                (requireActivity() as? MainActivity)?.also {
                    Analytics.logEvent(context, "rate_show")
                    it.showRatingDialog(exitApp = false)
                }
            }
            copyToClipboard(value)
            val msg = if (isUsername)
                getString(R.string.copy_username_successfully)
            else
                getString(R.string.copy_password_successfully)
            showMessage(msg)
            // The count is incremented and saved on every copy, including a copy that opens the
            // rating dialog. For example, a stored value of 2 becomes 3, so the next copy shows
            // the dialog.
            copyCount++
            AppPrefs.saveCopyCount(
                requireActivity(),
                AppConstants.copyCountKey(),
                copyCount
            )
        }
        // A long press only asks for confirmation. On confirm, the item is deleted and a refresh
        // is requested, and the new list reaches the screen through the observer in
        // setupListeners.
        adapter.setOnLongClickListener { item ->
            DeleteDialog(requireActivity()).apply {
                setOnConfirm {
                    viewModel.deletePassword(item)
                    viewModel.refresh()
                    showMessage(getString(R.string.delete_success))
                }
                show()
            }
        }
        adapter.setOnItemClickListener { password ->
            Analytics.logEvent(requireActivity(), "list_password_click")
            // With no network, no interstitial IDs, or interstitials turned off remotely, the edit
            // screen opens directly and no click is counted.
            if (!NetworkUtils.isNetworkAvailable(requireActivity()) || CommonAdsApi.listIDAdsIAll.size <= 0 || !RemoteConfig.remoteShowInterAll) {
                val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                intent.putExtra(AppConstants.passwordExtraKey(), password)
                editLauncher.launch(intent)
                return@setOnItemClickListener
            }

            // Any exception during the gating still opens the edit screen, after an attempt to
            // preload an interstitial.
            try {
                // Interstitials are held back until remoteIntervalFromStart have passed since
                // remoteFetchTime. For example, 60 seconds gives a gate of 60000 ms.
                val timeSinceReference =
                    System.currentTimeMillis() - RemoteConfig.remoteFetchTime

                if (timeSinceReference > RemoteConfig.remoteIntervalFromStart * 1000L) {
                    // A further gap of remoteIntervalBetween is needed since the last interstitial
                    // closed, because lastInterTime is set only in onAdClosed.
                    if (System.currentTimeMillis() - RemoteConfig.lastInterTime > RemoteConfig.remoteIntervalBetween * 1000L) {
                        // The counter advances only after both time gates pass, and it advances
                        // even when no ad is ready. Clicks inside a gate are therefore never
                        // counted. For example, if remoteInterAll holds "2", the ad shows on the
                        // second click that gets through both gates.
                        RemoteConfig.interClickCount++

                        if (CommonAdsApi.mInterstitialAd != null) {
                            // The ad is shown only on the configured click counts
                            if (RemoteConfig.remoteInterAll.contains(RemoteConfig.interClickCount.toString())) {
                                // When the ad is shown, this branch does not open the edit screen.
                                // Navigation waits for onNextAction.
                                AdsHelper.getInstance().showInterstitial(
                                    requireActivity(),
                                    CommonAdsApi.mInterstitialAd,
                                    object : InterstitialCallback() {
                                        // Restarts the between-ads gap from the moment the ad
                                        // closes, drops the used ad and preloads the next one.
                                        override fun onAdClosed() {
                                            super.onAdClosed()
                                            RemoteConfig.lastInterTime = System.currentTimeMillis()
                                            CommonAdsApi.mInterstitialAd = null
                                            loadInterstitialAd()
                                        }

                                        override fun onNextAction() {
                                            super.onNextAction()
                                            val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                                            intent.putExtra(AppConstants.passwordExtraKey(), password)
                                            editLauncher.launch(intent)
                                        }
                                    },
                                    true
                                )
                            } else {
                                // The click counts, but this count is not one of the configured
                                // values, so the edit screen opens without an ad.
                                val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                                intent.putExtra(AppConstants.passwordExtraKey(), password)
                                editLauncher.launch(intent)
                            }
                        } else {
                            // No ad is ready, so a load starts for a later click and the edit
                            // screen opens now, without waiting for that load.
                            loadInterstitialAd()
                            val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                            intent.putExtra(AppConstants.passwordExtraKey(), password)
                            editLauncher.launch(intent)
                        }
                    } else {
                        // Too soon after the last interstitial closed, so navigation goes ahead
                        // and the click counter is not advanced.
                        val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                        intent.putExtra(AppConstants.passwordExtraKey(), password)
                        editLauncher.launch(intent)
                    }
                } else {
                    val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                    intent.putExtra(AppConstants.passwordExtraKey(), password)
                    editLauncher.launch(intent)
                }
            } catch (e: Exception) {
                loadInterstitialAd()
                val intent = Intent(requireActivity(), EditPasswordActivity::class.java)
                intent.putExtra(AppConstants.passwordExtraKey(), password)
                editLauncher.launch(intent)
            }
        }
        binding.ivSearch.setOnClickListener {
            onSearchClicked(it)
        }
        binding.backSearch.setOnClickListener {
            onSearchCloseClicked(it)

        }
        binding.icClearText.setOnClickListener {
            onSearchClearClicked(it)
        }
        // Filtering runs on every text change and works on the in-memory lists only. The view
        // model is never queried here.
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon follows the raw text. Spaces alone still show it, even though the
                // trimmed query is empty and the full list is shown.
                binding.icClearText.visibility =
                    if (s.toString().isEmpty()) View.GONE else View.VISIBLE

                // Both the query and each title are trimmed and lowercased, so matching ignores
                // case even though ignoreCase is false. For example, the query " Bank" matches the
                // title "MyBank".
                val text = s.toString().trim().lowercase()
                passwords.clear()
                if (text.isNotEmpty()) {
                    // Only items with a non-null title can match. The ad placeholder has a null
                    // title, so it drops out of search results and comes back with the full list.
                    allPasswords.forEach { item ->
                        val title = item.title?.trim()?.lowercase()
                        if (title != null && title.contains(
                                text,
                                ignoreCase = false
                            )
                        ) {
                            passwords.add(item)
                        }
                    }
                } else {
                    passwords.addAll(allPasswords)
                }

                adapter.notifyDataSetChanged()
                // With a query that matches nothing, the empty view appears.
                binding.emptyView.visibility =
                    if (passwords.isEmpty()) View.VISIBLE else View.GONE

            }
        })


    }

    private fun onSearchClicked(view: View) {
        Analytics.logEvent(requireActivity(), "list_search_click")
        // Search opens only when the list has something in it. With no items, the tap is only
        // logged.
        if (passwords.isNotEmpty()) {
            binding.apply {
                topBar.visibility = View.GONE
                searchView.visibility = View.VISIBLE
                showKeyboard(edtSearch)
            }
        }
    }

    private fun onSearchCloseClicked(view: View) {
        binding.apply {
            topBar.visibility = View.VISIBLE
            searchView.visibility = View.GONE
            // Clearing the text triggers the watcher, which restores passwords from allPasswords
            // and hides the clear icon.
            binding.edtSearch.text.clear()
            hideKeyboard(requireContext(), edtSearch)
        }
    }

    private fun onSearchClearClicked(view: View) {
        // Only the text is cleared, so the search bar stays open and the watcher shows the full
        // list again.
        binding.edtSearch.text.clear()
    }

    override fun setupListeners() {

        // Each emission clears both lists and fills them again from the new data. A null list and
        // an empty list take the same branch.
        viewModel.getPasswordList().observe(viewLifecycleOwner) { list ->
            passwords.clear()
            allPasswords.clear()
            if (!list.isNullOrEmpty()) {
                passwords.addAll(list)
                allPasswords.addAll(list)

                // The ad placeholder is added only when there is at least one item, the network is
                // up, native IDs exist and remote settings allow ads. Index 1 is valid even with a
                // single item, where the ad becomes the last row. For example, the list [A, B]
                // becomes [A, ad, B].
                if (passwords.size > 0 && NetworkUtils.isNetworkAvailable(requireContext()) && CommonAdsApi.listIDAdsNative_All.size > 0) {
                    if (RemoteConfig.remoteNativeAll && FallbackAdHelper.getInstance()
                            .canShowAds(requireContext())
                    ) {
                        // Native ad slot shown as the second row
                        passwords.add(
                            1, RecoveryItem(
                                id = -1,
                                title = null,
                                username = null,
                                password = null,
                                isDeleted = null,
                                deleteTime = null, isAds = true
                            )
                        )
                        // allPasswords gets its own placeholder instance at the same index, so an
                        // empty search shows the same layout as the unfiltered list.
                        allPasswords.add(
                            1, RecoveryItem(
                                id = -1,
                                title = null,
                                username = null,
                                password = null,
                                isDeleted = null,
                                deleteTime = null, isAds = true
                            )
                        )
                    }
                }
                binding.emptyView.visibility = View.GONE
                binding.apply {
                    ivSearch.visibility = View.VISIBLE
                    viewAds.visibility = View.GONE
                }
            } else {
                // With no saved passwords, a sample card (viewAds) is shown instead of the empty
                // view, and search is hidden. Every button on the card only explains that samples
                // cannot be used.
                binding.emptyView.visibility = View.GONE
                binding.apply {
                    ivSearch.visibility = View.GONE
                    viewAds.visibility = View.VISIBLE
                    cnView.setOnClickListener {
                        showMessage(getString(R.string.samples_cannot_be_clicked))
                    }
                    ivDelete.setOnClickListener {
                        showMessage(getString(R.string.samples_cannot_be_deleted))
                    }
                    ivCopyUsername.setOnClickListener {
                        showMessage(getString(R.string.samples_cannot_be_copy))
                    }
                    ivCopyPassword.setOnClickListener {
                        showMessage(getString(R.string.samples_cannot_be_copy))
                    }
                }
            }
            binding.rcvListPassword.adapter = adapter
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Loads only when no interstitial is held, the network is up, interstitial IDs exist and the
     * remote flag allows it. Whatever loadInterstitial returns is stored in
     * CommonAdsApi.mInterstitialAd, which the click handler reads and onAdClosed clears.
     */
    fun loadInterstitialAd() {
        if (CommonAdsApi.mInterstitialAd == null && NetworkUtils.isNetworkAvailable(requireActivity()) && CommonAdsApi.listIDAdsIAll.size > 0) {
            if (RemoteConfig.remoteShowInterAll) {
                CommonAdsApi.mInterstitialAd =
                    AdsHelper.getInstance().loadInterstitial(requireActivity(), CommonAdsApi.listIDAdsIAll)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The pager destroys pages it no longer holds; a destroyed page must not stay the tab listener.
        (requireActivity() as MainActivity).setHomeListener(null)
    }

    /**
     * Runs each time the fragment resumes. It requests a new list and reloads copyCount from
     * storage, so the rating check uses the saved count.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refresh()
        copyCount = AppPrefs.getCopyCount(requireActivity(), AppConstants.copyCountKey())
    }

    /**
     * The ad frame becomes visible only through a successful load. Any unmet condition or
     * exception hides it with INVISIBLE, which keeps its space in the layout. If a load is already
     * in progress, the method returns without touching the frame.
     */
    fun loadNativeAd() {
        try {
            if (NetworkUtils.isNetworkAvailable(requireActivity()) && CommonAdsApi.listIDAdsNative_All.size > 0) {
                if (RemoteConfig.remoteNativeAll && FallbackAdHelper.getInstance()
                        .canShowAds(requireContext())
                ) {
                    if (!nativeAdLoading) {
                        nativeAdLoading = true

                        AdMobManager.getInstance().loadNativeAd(
                            requireActivity(),
                            CommonAdsApi.listIDAdsNative_All,
                            object : NativeAdCallback() {
                                // On failure the loading layout is removed and the guard is
                                // released, so a later call can try again.
                                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                                    binding.frNativeIntro.removeAllViews()
                                    nativeAdLoading = false
                                }

                                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                                    // The binding's own context, since the page may have left its
                                    // activity while the load was pending.
                                    val adView = LayoutInflater.from(binding.root.context)
                                        .inflate(R.layout.layout_native_show_small, null) as NativeAdView
                                    binding.frNativeIntro.removeAllViews()
                                    binding.frNativeIntro.addView(adView)
                                    binding.frNativeIntro.visibility = View.VISIBLE
                                    AdMobManager.getInstance().populateNativeAd(nativeAd, adView)
                                    // The guard is released only after the ad is placed and
                                    // populated, so a call that arrives during this callback
                                    // starts no second load.
                                    nativeAdLoading = false
                                    FallbackAdHelper.getInstance().trackAdView(adView, "OT")
                                }
                            })
                    }
                    return
                }
            }
            binding.frNativeIntro.visibility = View.INVISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            binding.frNativeIntro.visibility = View.INVISIBLE
        }
    }
}
