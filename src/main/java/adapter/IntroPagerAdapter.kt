package adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import callback.NativeAdCallback
import com.ads.sapp.admob.AdMobManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.R

/**
 * The intro pages for a ViewPager2: one page per background drawable id. With [slideMode], the
 * page at index 2 is the native-ad slide: its background, a native ad over it once one loads, and
 * a Skip button that runs [skip].
 */
class IntroPagerAdapter(
    private val context: Context,
    private val activity: Activity,
    pages: List<Int>,
    private val slideMode: Boolean,
    private val skip: Runnable
) : RecyclerView.Adapter<IntroPagerAdapter.PageHolder>() {

    // A copy: the activity edits its own list and then hands that same list to updatePages.
    private val pages = ArrayList(pages)
    private var nativeAd: NativeAd? = null
    private var adRequested = false
    private var adContainer: FrameLayout? = null

    class PageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.item_intro_image)
        val adContainer: FrameLayout? = view.findViewById(R.id.item_intro_ad_container)
        val skipButton: View? = view.findViewById(R.id.item_intro_skip)
    }

    fun updatePages(list: List<Int>) {
        val copy = ArrayList(list)
        pages.clear()
        pages.addAll(copy)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pages.size

    override fun getItemViewType(position: Int): Int =
        if (slideMode && position == AD_PAGE) TYPE_AD else TYPE_PAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val layout = if (viewType == TYPE_AD) R.layout.item_intro_native else R.layout.item_intro_page
        return PageHolder(LayoutInflater.from(context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        holder.image.setImageResource(pages[position])
        val container = holder.adContainer ?: return
        holder.skipButton?.setOnClickListener { skip.run() }
        adContainer = container
        val ad = nativeAd
        if (ad != null) {
            showAd(container, ad)
        } else if (!adRequested) {
            adRequested = true
            loadAd()
        }
    }

    /** One request per adapter; the ad, once loaded, is shown in whichever ad page is bound. */
    private fun loadAd() {
        AdMobManager.getInstance().loadNativeAd(
            activity,
            CommonAdsApi.listIDAdsNative_intro,
            object : NativeAdCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    this@IntroPagerAdapter.nativeAd = nativeAd
                    adContainer?.let { showAd(it, nativeAd) }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    // The slide keeps its background and Skip button.
                    adContainer?.removeAllViews()
                }
            })
    }

    private fun showAd(container: FrameLayout, ad: NativeAd) {
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.layout_native_show_intro, container, false) as NativeAdView
        container.removeAllViews()
        container.addView(adView)
        AdMobManager.getInstance().populateNativeAd(ad, adView)
    }

    companion object {
        const val AD_PAGE = 2
        private const val TYPE_PAGE = 0
        private const val TYPE_AD = 1
    }
}
