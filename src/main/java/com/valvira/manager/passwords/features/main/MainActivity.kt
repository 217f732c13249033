/*
 * Hosts a pager whose pages 0 to 3 are reached only through the tab row and the add button, since
 * swiping is turned off in initViews. Every page change lands in one onPageSelected callback. That
 * callback recolors the tabs, shows the add button only on page 0, and notifies the registered
 * HomeTabListener when the list page is selected. A collapsible banner is requested after a hop
 * from a background thread back to the UI thread. DeleteService is started in onStart and stopped
 * in onDestroy, while a shared Handler hides the transient message view.
 */
package com.valvira.manager.passwords.features.main

import adapter.MainPagerAdapter
import ads.AdsHelper
import app.styleable.Analytics
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import com.ads.sapp.admob.AppOpenManager
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.R
import com.valvira.manager.passwords.services.DeleteService
import app.ui.binding.MainBinding
import utils.RemoteConfig

class MainActivity : BaseActivity<MainBinding>() {
    private var pageSizes: ArrayList<String?>? = ArrayList<String?>(
        listOf<String?>(
            "2",
            "4",
            "6",
            "8",
            "10"
        )
    )


    override fun initData() {
    }

    /**
     * Set from outside through setHomeListener and notified only when page 0 is selected; while it
     * is null, selecting the list page triggers nothing extra.
     */
    private var homeListener: HomeTabListener? = null
    /**
     * Created with the constructing thread's looper, the main thread for an activity, so hide
     * callbacks posted here run on the UI thread.
     */
    private val messageHandler = Handler()

    override fun setupListeners() {
        binding.btnAdd.setOnClickListener(View.OnClickListener { v: View? -> goToCreatePage(this@MainActivity, v) })
        binding.pagerMain.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The add button belongs to the list page only: at position 0 it is visible,
                    // and at 1, 2 or 3 it is gone.
                    binding.btnAdd.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
                    highlightTab(position)
                    if (position == 0 && homeListener != null) {
                        homeListener!!.onListTabSelected()
                    }
                }
            })
        binding.listTab.setOnClickListener(View.OnClickListener { v: View? -> openListPage(this@MainActivity, v) })
        binding.createTab.setOnClickListener(View.OnClickListener { v: View? -> openCreatePage(this@MainActivity, v) })
        binding.recoverTab.setOnClickListener(View.OnClickListener { v: View? ->
            openRecoverPage(
                this@MainActivity,
                v
            )
        })
        binding.settingTab.setOnClickListener(View.OnClickListener { v: View? ->
            openSettingPage(
                this@MainActivity,
                v
            )
        })
    }

    fun setHomeListener(listener: HomeTabListener?) {
        this.homeListener = listener
    }

    fun getHomeListener(): HomeTabListener? {
        return homeListener
    }

    override fun initViews() {
        // The thread does no work itself: postBannerLoad immediately posts loadBanner back to the
        // UI thread, so the banner is requested after initViews returns rather than inline.
        Thread { this.postBannerLoad(this@MainActivity) }.start()
        Analytics.logEvent(this, "home_view")


        val pagerAdapter = MainPagerAdapter(this)
        // With swiping off, the page changes only through setCurrentItem calls from the tab and
        // add-button handlers.
        binding.pagerMain.setUserInputEnabled(false)
        binding.pagerMain.setAdapter(pagerAdapter)


    }

    private fun postBannerLoad(activity: MainActivity) {
        activity.runOnUiThread { this.loadBanner(activity) }
    }

    private fun loadBanner(activity: MainActivity) {
        // A connection, a non-empty banner id and the remote flag are all required; if any one is
        // missing, the container is hidden so no empty space is left.
        if (activity.isNetworkConnected(activity) && !CommonAdsApi.banner_collapsible
                .isEmpty() && RemoteConfig.remoteBannerCollapsible
        ) {
            AdsHelper.getInstance()
                .loadCollapsibleBanner(activity, CommonAdsApi.banner_collapsible, "bottom")
            binding.bannerContainer.setVisibility(View.VISIBLE)
        } else {
            binding.bannerContainer.setVisibility(View.GONE)
        }
    }

    private fun hideMessage(activity: MainActivity) {
        activity.binding.messageView.setVisibility(View.GONE)
    }

    /**
     * Resets all four tabs to the inactive tint first, then tints only the one matching position;
     * a position outside 0 to 3 leaves every tab inactive.
     */
    fun highlightTab(position: Int) {
        tintInactive(binding.imgList, binding.tvList)
        tintInactive(binding.imgCreate, binding.tvCreate)
        tintInactive(binding.imgRecover, binding.tvRecover)
        tintInactive(binding.imgSetting, binding.tvSetting)
        when (position) {
            0 -> tintActive(binding.imgList, binding.tvList)
            1 -> tintActive(binding.imgCreate, binding.tvCreate)
            2 -> tintActive(binding.imgRecover, binding.tvRecover)
            3 -> tintActive(binding.imgSetting, binding.tvSetting)
        }
    }

    /**
     * Each call replaces the text and restarts the one-second timer; for example, calls at 0 ms
     * and 600 ms keep the view up until 1600 ms.
     */
    fun showMessage(data: String) {
        binding.messageView.setText(data)
        binding.messageView.setVisibility(View.VISIBLE)
        // A newer message gets its full second: the earlier pending hide is dropped.
        messageHandler.removeCallbacksAndMessages(null)
        messageHandler.postDelayed({ this.hideMessage(this) }, 1000)
    }

    fun tintActive(ivView: ImageView, tv: TextView) {
        ivView.imageTintList = ContextCompat.getColorStateList(this, R.color.color_FF7628)
        tv.setTextColor(ContextCompat.getColorStateList(this, R.color.color_FF7628))
    }

    fun tintInactive(ivView: ImageView, tv: TextView) {
        ivView.imageTintList = ContextCompat.getColorStateList(this, R.color.color_939393)
        tv.setTextColor(ContextCompat.getColorStateList(this, R.color.color_939393))
    }

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(LayoutInflater.from(this))
    }


    /**
     * Goes to the same page as the Create tab but logs no analytics event.
     */
    private fun goToCreatePage(activity: MainActivity, view: View?) {
        binding.pagerMain.setCurrentItem(1)
    }

    private fun openListPage(activity: MainActivity, view: View?) {
        Analytics.logEvent(activity, "home_list_click")
        binding.pagerMain.setCurrentItem(0)
    }

    private fun openCreatePage(activity: MainActivity, view: View?) {
        Analytics.logEvent(activity, "home_create_click")
        binding.pagerMain.setCurrentItem(1)
    }

    private fun openRecoverPage(activity: MainActivity, view: View?) {
        Analytics.logEvent(activity, "home_recover_click")
        binding.pagerMain.setCurrentItem(2)
    }

    private fun openSettingPage(activity: MainActivity, view: View?) {
        Analytics.logEvent(activity, "home_setting_click")
        binding.pagerMain.setCurrentItem(3)
    }

    /**
     * Back is routed to showExitDialog in place of the default finish.
     */
    override fun onBackPressed() {
        showExitDialog()
    }

    interface HomeTabListener {
        fun onListTabSelected()
    }



    /**
     * Paired with startService in onStart; the service is not stopped in onStop, so it keeps
     * running while the activity is in the background until it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.stopService(Intent(this, DeleteService::class.java))
    }

    //Xu ly Resume
    override fun onResume() {
        super.onResume()
        // Called on every resume, so MainActivity is excluded from AppOpenManager's resume
        // handling whenever it comes to the front.
        AppOpenManager.getInstance().disableResumeForActivity(MainActivity::class.java)
    }

    override fun onStart() {
        super.onStart()
        this.startService(Intent(this, DeleteService::class.java))
    }

}
