/*
 * Binds a shared list of RecoveryItem into two kinds of row, picked per position from isAds, and
 * wires each password row's taps to listeners the owner sets later. The list is kept by reference,
 * so the owner changes it and must notify the adapter itself. Ad rows share one NativeAd: bindAd
 * makes the only request and records the latest bound container, and the load callback fills that
 * container, so every ad row bound after the load shows the same ad.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callback.NativeAdCallback
import com.ads.sapp.admob.AdMobManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvira.manager.passwords.CallApiAds.CommonAdsApi
import com.valvira.manager.passwords.R
import model.RecoveryItem

/**
 * The saved passwords: title, username and a masked password, with copy buttons for username and
 * password; a tap opens, a long press deletes (both through the listeners). A row whose item has
 * isAds == true is a native-ad slot that stays empty unless an ad loads.
 */
class PasswordAdapter(
    private val context: Context,
    private val list: ArrayList<RecoveryItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each listener is null until its setter runs; the click handlers read it at tap time, so a
     * listener set after binding still works and a missing one makes the tap do nothing.
     */
    private var onCopy: ((String, Boolean) -> Unit)? = null
    private var onLongClick: ((RecoveryItem) -> Unit)? = null
    private var onItemClick: ((RecoveryItem) -> Unit)? = null

    private var nativeAd: NativeAd? = null
    /**
     * Set before the request is sent and not cleared on failure, so after a failed load the ad
     * rows stay empty for this adapter's life.
     */
    private var adRequested = false
    /**
     * The most recently bound ad container; the callback uses it, so an ad that arrives after
     * scrolling lands in the current ad row.
     */
    private var adContainer: FrameLayout? = null

    /** value is the copied username or password; isUsername tells which. */
    fun setOnCopyListener(listener: (value: String, isUsername: Boolean) -> Unit) {
        onCopy = listener
    }

    fun setOnLongClickListener(listener: (item: RecoveryItem) -> Unit) {
        onLongClick = listener
    }

    fun setOnItemClickListener(listener: (item: RecoveryItem) -> Unit) {
        onItemClick = listener
    }

    class PasswordHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.item_title)
        val username: TextView = view.findViewById(R.id.item_username)
        val password: TextView = view.findViewById(R.id.item_password)
        val copyUsername: View = view.findViewById(R.id.item_copy_username)
        val copyPassword: View = view.findViewById(R.id.item_copy_password)
    }

    class AdHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun getItemCount(): Int = list.size

    /**
     * isAds is nullable; null and false both give a password row.
     */
    override fun getItemViewType(position: Int): Int =
        if (list[position].isAds == true) TYPE_AD else TYPE_PASSWORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_AD) {
            // The ad row layout's root must be a FrameLayout, or this cast throws.
            AdHolder(inflater.inflate(R.layout.item_password_ad, parent, false) as FrameLayout)
        } else {
            PasswordHolder(inflater.inflate(R.layout.item_password, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        if (holder is AdHolder) {
            bindAd(holder.container)
            return
        }
        // Only AdHolder and PasswordHolder are ever created, so the cast holds for any holder that
        // is not an AdHolder.
        holder as PasswordHolder
        holder.title.text = item.title.orEmpty()
        holder.username.text = item.username.orEmpty()
        holder.password.text = mask(item.password)
        holder.copyUsername.setOnClickListener { onCopy?.invoke(item.username.orEmpty(), true) }
        // The copy sends the real password, not the masked text shown in the row.
        holder.copyPassword.setOnClickListener { onCopy?.invoke(item.password.orEmpty(), false) }
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
        holder.itemView.setOnLongClickListener {
            onLongClick?.invoke(item)
            // Returning true consumes the long press, so the plain click listener does not fire as
            // well.
            true
        }
    }

    /** One request per adapter; the ad, once loaded, is shown in whichever ad row is bound. */
    private fun bindAd(container: FrameLayout) {
        adContainer = container
        val ad = nativeAd
        if (ad != null) {
            showAd(container, ad)
            return
        }
        container.removeAllViews()
        // Loading needs an Activity; with any other context no request is made and adRequested
        // stays false.
        val activity = context as? Activity ?: return
        if (adRequested) return
        adRequested = true
        AdMobManager.getInstance().loadNativeAd(
            activity,
            CommonAdsApi.listIDAdsNative_All,
            object : NativeAdCallback() {
                override fun onNativeAdLoaded(nativeAd: NativeAd) {
                    this@PasswordAdapter.nativeAd = nativeAd
                    adContainer?.let { showAd(it, nativeAd) }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError?) {
                    adContainer?.removeAllViews()
                }
            })
    }

    private fun showAd(container: FrameLayout, ad: NativeAd) {
        val adView = LayoutInflater.from(context)
            .inflate(R.layout.layout_native_show_small, container, false) as NativeAdView
        // Clearing first keeps a rebind from stacking a second ad view in the container.
        container.removeAllViews()
        container.addView(adView)
        AdMobManager.getInstance().populateNativeAd(ad, adView)
    }

    companion object {
        private const val TYPE_PASSWORD = 0
        private const val TYPE_AD = 1
        private const val MASK = "••••••••"

        /** A fixed-length mask, so the row does not tell the password's length; empty stays empty. */
        fun mask(password: String?): String = if (password.isNullOrEmpty()) "" else MASK
    }
}
