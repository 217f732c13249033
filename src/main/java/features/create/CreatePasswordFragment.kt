/*
 * Collects a site, username and password, checks them, and stores them as a new recovery entry,
 * sometimes after showing a full-screen interstitial ad. initViews clears the three inputs and
 * starts an ad load. initData wires the field listeners and the save button, and onSaveClick picks
 * the path a save takes. Ad state is shared through the global CommonAdsApi and RemoteConfig
 * objects: the cached ad, the ad id list, the click counter, the last dismissal time, and the
 * remote switch and intervals. Each save path ends the same way: store the entry, clear the
 * fields, move a MainActivity host's pager to page 0 with a message, and hide the keyboard.
 */
package features.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import app.styleable.Analytics
import app.styleable.NetworkUtils
import app.ui.binding.CreatePasswordBinding
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.features.main.MainActivity
import utils.AppTracker
import utils.RemoteConfig
import model.RecoveryItem
import interstitial.InterstitialCallback
import ads.AdsHelper

class CreatePasswordFragment : BaseFragment<CreatePasswordBinding>() {

    /**
     * The fields are cleared every time views are set up, so a recreated view starts empty. The ad
     * load starts here so that an ad may already be cached by the first save; loadInterstitialAd
     * does nothing while an ad is still held.
     */
    override fun initViews() {
        Analytics.logEvent(requireActivity(),"create_view")
        binding.apply {
            siteInput.clearText()
            usernameInput.clearText()
            passwordInput.clearText()
        }
        loadInterstitialAd()
    }

    override fun setupListeners() {

    }

    override fun initData() {
        binding.apply {
            siteInput.apply {
                Analytics.logEvent(requireActivity(),"create_input_data_click")
                // Each field's edtListener only calls resetStyle, which removes an error set by
                // onSaveClick whenever that field invokes the listener.
                edtListener = {
                    resetStyle()
                }
            }
            usernameInput.apply {
                Analytics.logEvent(requireActivity(),"create_input_data_click")
                edtListener = {
                    resetStyle()
                }
            }
            passwordInput.apply {
                Analytics.logEvent(requireActivity(),"create_input_data_click")
                edtListener = {
                    resetStyle()
                }
            }

            // The clicked button is passed on to onSaveClick, which later hands it to
            // hideKeyboard.
            btnSave.setOnClickListener { onSaveClick(it) }
        }
    }

    /**
     * All checks use trimmed text: every field must be non-empty, and the password must be at
     * least 4 characters long after trimming. For example, "  abcd " trims to "abcd" (length 4)
     * and passes, while "abc" (length 3) fails. On failure nothing is saved and per-field errors
     * are shown. On success the entry is saved by one of several identical blocks, chosen by
     * network, ad ids, remote switch, the two cooldowns and the click count.
     */
    private fun onSaveClick(view: View) {
        Analytics.logEvent(requireActivity(),"create_save_click")

        binding.apply {
            val isSiteValid = siteInput.getTrimmedText().isNotEmpty()
            val isUsernameValid = usernameInput.getTrimmedText().isNotEmpty()
            val isPasswordValid = passwordInput.getTrimmedText().isNotEmpty()
            // Because isPasswordValid already rules out an empty password, this flag only decides
            // the outcome for trimmed lengths 1 to 3.
            val isPasswordTooShort = passwordInput.getTrimmedText().length < 4

            if (isSiteValid && isUsernameValid && isPasswordValid && !isPasswordTooShort) {
                val managerActivity = requireActivity()

                // An ad is considered only when the network is up and at least one ad id is
                // listed; otherwise the entry is saved at once in the final else branch.
                if (NetworkUtils.isNetworkAvailable(managerActivity) && CommonAdsApi.listIDAdsIAll.size > 0) {

                    // remoteShowInterAll turns the whole ad path on or off; when it is false the
                    // entry is saved with no ad, and interClickCount is left alone.
                    if (RemoteConfig.remoteShowInterAll) {
                        // Any exception thrown inside this block goes to the catch below, which
                        // still saves the entry, so an error on the ad path does not block the
                        // save.
                        try {
                            // The interstitial is shown only once both cooldowns have passed and the click count is listed
                            if (System.currentTimeMillis() - RemoteConfig.remoteFetchTime > RemoteConfig.remoteIntervalFromStart * 1000) {
                                // Both intervals are in seconds and are scaled to milliseconds; a
                                // remoteIntervalBetween of 20 means 20000 ms must pass since the
                                // last dismissal.
                                if (System.currentTimeMillis() - RemoteConfig.lastInterTime > RemoteConfig.remoteIntervalBetween * 1000) {
                                    // interClickCount only advances on saves made after both cooldowns
                                    // have passed, so clicks inside a cooldown never move it
                                    // toward a listed count.
                                    RemoteConfig.interClickCount++
                                    if (CommonAdsApi.mInterstitialAd != null) {
                                        // The count is matched by its decimal string, so a
                                        // interClickCount of 3 matches an entry "3".
                                        if (RemoteConfig.remoteInterAll.contains(RemoteConfig.interClickCount.toString())
                                        ) {
                                            // On this path the save, clear and navigation steps
                                            // run from onNextAction, which follows a dismissed ad
                                            // as well as one that failed to show; onAdClosed only
                                            // restarts the cooldown and reloads.
                                            AdsHelper.getInstance().showInterstitial(
                                                requireActivity(),
                                                CommonAdsApi.mInterstitialAd,
                                                object : InterstitialCallback() {
                                                    // Records the dismissal time that the between-ads
                                                    // cooldown above is measured from, then drops the
                                                    // used ad. The reference must be nulled before
                                                    // loadInterstitialAd, because that method loads only
                                                    // when mInterstitialAd is null.
                                                    override fun onAdClosed() {
                                                        super.onAdClosed()
                                                        RemoteConfig.lastInterTime =
                                                            System.currentTimeMillis()
                                                        CommonAdsApi.mInterstitialAd = null
                                                        loadInterstitialAd()
                                                    }

                                                    // The fields are read here, when the callback runs,
                                                    // not at the moment the button was pressed.
                                                    override fun onNextAction() {
                                                        super.onNextAction()

                                                        // The trimmed texts are read into the RecoveryItem
                                                        // before clearText runs below; clearing first would
                                                        // store empty strings. Every save block builds it
                                                        // the same way, with null as the first argument and
                                                        // false as the last.
                                                        AppTracker.saveRecovery(
                                                            RecoveryItem(
                                                                null,
                                                                title = siteInput.getTrimmedText(),
                                                                username = usernameInput.getTrimmedText(),
                                                                password = passwordInput.getTrimmedText(),
                                                                false
                                                            )
                                                        )

                                                        siteInput.clearText()
                                                        usernameInput.clearText()
                                                        passwordInput.clearText()

                                                        // requireActivity is called again inside the
                                                        // callback. The pager and message are touched only
                                                        // when the host is MainActivity; any other host gets
                                                        // the saved entry with no navigation and no message.
                                                        val managerActivity = requireActivity()
                                                        if (managerActivity is MainActivity) {
                                                            // Inside with, binding and showMessage resolve on
                                                            // MainActivity, the innermost receiver, so pagerMain
                                                            // is part of the activity's layout. getString is
                                                            // qualified with this@CreatePasswordFragment so that
                                                            // the fragment's version is called.
                                                            with(managerActivity) {
                                                                binding.pagerMain.currentItem = 0
                                                                showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                                                            }
                                                        }

                                                        // view is the save button received from the click
                                                        // listener.
                                                        hideKeyboard(requireContext(), view)

                                                    }
                                                }, true
                                            )
                                        } else {
                                            // An ad is cached, but interClickCount does not match
                                            // any entry in remoteInterAll, so the entry is saved
                                            // at once. The ad stays cached for a later save whose
                                            // count matches.
                                            AppTracker.saveRecovery(
                                                RecoveryItem(
                                                    null,
                                                    title = siteInput.getTrimmedText(),
                                                    username = usernameInput.getTrimmedText(),
                                                    password = passwordInput.getTrimmedText(),
                                                    false
                                                )
                                            )

                                            siteInput.clearText()
                                            usernameInput.clearText()
                                            passwordInput.clearText()

                                            val managerActivity = requireActivity()
                                            if (managerActivity is MainActivity) {
                                                with(managerActivity) {
                                                    binding.pagerMain.currentItem = 0
                                                    showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                                                }
                                            }

                                            hideKeyboard(requireContext(), view)


                                        }
                                    } else {
                                        // With no cached ad, a load is started for a later
                                        // save and the entry is saved with no ad;
                                        // interClickCount has already been incremented.
                                        loadInterstitialAd()
                                        AppTracker.saveRecovery(
                                            RecoveryItem(
                                                null,
                                                title = siteInput.getTrimmedText(),
                                                username = usernameInput.getTrimmedText(),
                                                password = passwordInput.getTrimmedText(),
                                                false
                                            )
                                        )

                                        siteInput.clearText()
                                        usernameInput.clearText()
                                        passwordInput.clearText()

                                        val managerActivity = requireActivity()
                                        if (managerActivity is MainActivity) {
                                            with(managerActivity) {
                                                binding.pagerMain.currentItem = 0
                                                showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                                            }
                                        }
                                        hideKeyboard(requireContext(), view)
                                    }
                                } else {
                                    // The dismiss cooldown has not passed, so the entry is saved
                                    // with no ad, and interClickCount is unchanged.
                                    AppTracker.saveRecovery(
                                        RecoveryItem(
                                            null,
                                            title = siteInput.getTrimmedText(),
                                            username = usernameInput.getTrimmedText(),
                                            password = passwordInput.getTrimmedText(),
                                            false
                                        )
                                    )

                                    siteInput.clearText()
                                    usernameInput.clearText()
                                    passwordInput.clearText()

                                    val managerActivity = requireActivity()
                                    if (managerActivity is MainActivity) {
                                        with(managerActivity) {
                                            binding.pagerMain.currentItem = 0
                                            showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                                        }
                                    }
                                    hideKeyboard(requireContext(), view)

                                }
                            } else {
                                // The start cooldown, measured from remoteFetchTime, has not
                                // passed, so the between-ads cooldown is not checked and
                                // interClickCount stays the same. For example, with
                                // remoteIntervalFromStart at 30, a save 10000 ms after
                                // remoteFetchTime lands here, since 10000 is not greater than
                                // 30000.
                                AppTracker.saveRecovery(
                                    RecoveryItem(
                                        null,
                                        title = siteInput.getTrimmedText(),
                                        username = usernameInput.getTrimmedText(),
                                        password = passwordInput.getTrimmedText(),
                                        false
                                    )
                                )

                                siteInput.clearText()
                                usernameInput.clearText()
                                passwordInput.clearText()

                                val managerActivity = requireActivity()
                                if (managerActivity is MainActivity) {
                                    with(managerActivity) {
                                        binding.pagerMain.currentItem = 0
                                        showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                                    }
                                }
                                hideKeyboard(requireContext(), view)

                            }
                        } catch (e: Exception) {

                            // A load is started before saving; loadInterstitialAd applies its own
                            // checks, so it adds nothing while an ad is still cached.
                            loadInterstitialAd()
                            AppTracker.saveRecovery(
                                RecoveryItem(
                                    null,
                                    title = siteInput.getTrimmedText(),
                                    username = usernameInput.getTrimmedText(),
                                    password = passwordInput.getTrimmedText(),
                                    false
                                )
                            )

                            siteInput.clearText()
                            usernameInput.clearText()
                            passwordInput.clearText()

                            val managerActivity = requireActivity()
                            if (managerActivity is MainActivity) {
                                with(managerActivity) {
                                    binding.pagerMain.currentItem = 0
                                    showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                                }
                            }
                            hideKeyboard(requireContext(), view)

                        }
                    } else {

                        // With the remote switch off, no ad is shown or loaded on this path, and
                        // the entry is saved straight away.
                        AppTracker.saveRecovery(
                            RecoveryItem(
                                null,
                                title = siteInput.getTrimmedText(),
                                username = usernameInput.getTrimmedText(),
                                password = passwordInput.getTrimmedText(),
                                false
                            )
                        )

                        siteInput.clearText()
                        usernameInput.clearText()
                        passwordInput.clearText()

                        val managerActivity = requireActivity()
                        if (managerActivity is MainActivity) {
                            with(managerActivity) {
                                binding.pagerMain.currentItem = 0
                                showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                            }
                        }
                        hideKeyboard(requireContext(), view)

                    }
                } else {

                    // Without a network connection or without any ad id, the entry is saved
                    // straight away, and no ad state is changed.
                    AppTracker.saveRecovery(
                        RecoveryItem(
                            null,
                            title = siteInput.getTrimmedText(),
                            username = usernameInput.getTrimmedText(),
                            password = passwordInput.getTrimmedText(),
                            false
                        )
                    )
                    siteInput.clearText()
                    usernameInput.clearText()
                    passwordInput.clearText()

                    val managerActivity = requireActivity()
                    if (managerActivity is MainActivity) {
                        with(managerActivity) {
                            binding.pagerMain.currentItem = 0
                            showMessage(this@CreatePasswordFragment.getString(R.string.create_successful))
                        }
                    }
                    hideKeyboard(requireContext(), view)

                }
            } else {
                // Each field is checked on its own, so every empty field shows its error at once,
                // not just the first.
                siteInput.apply {
                    if (getTrimmedText().isNotEmpty()) {
                        resetStyle()
                    } else {
                        showError(context.getString(R.string.please_fill_out_this_field))
                    }
                }

                usernameInput.apply {
                    if (getTrimmedText().isNotEmpty()) {
                        resetStyle()
                    } else {
                        showError(context.getString(R.string.please_fill_out_this_field))
                    }
                }

                // An empty password gets the fill-out message. A non-empty one shorter than 4
                // characters gets the length message, for example "ab" (length 2). At 4 or more
                // characters its style is reset.
                passwordInput.apply {
                    if (getTrimmedText().isNotEmpty()) {
                        resetStyle()
                        // resetStyle has already run, so a short password ends up showing only the
                        // length message.
                        if (getTrimmedText().length < 4) {
                            showError(getString(R.string.password_should_be_at_least_4_characters))
                        } else {
                            resetStyle()
                        }
                    } else {
                        showError(context.getString(R.string.please_fill_out_this_field))
                    }
                }


            }
        }


    }


    /**
     * Loads only when no ad is cached, the network is up, at least one ad id exists, and
     * remoteShowInterAll is true. The value returned by loadInterstitial is stored straight into
     * CommonAdsApi.mInterstitialAd, which onSaveClick reads. It is called from initViews, after an
     * ad is closed, when a save finds no cached ad, and from the catch block.
     */
    fun loadInterstitialAd() {
        if (CommonAdsApi.mInterstitialAd == null && NetworkUtils.isNetworkAvailable(requireActivity()) && CommonAdsApi.listIDAdsIAll.size > 0) {
            if (RemoteConfig.remoteShowInterAll) {
                CommonAdsApi.mInterstitialAd = AdsHelper.getInstance()
                    .loadInterstitial(requireActivity(), CommonAdsApi.listIDAdsIAll)
            }
        }
    }


    /**
     * The layout is inflated with attachToParent false, so it is not added to container here; it
     * is only returned.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CreatePasswordBinding = CreatePasswordBinding.inflate(inflater, container, false)

}
