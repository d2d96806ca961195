/*
 * Hosts the app's main screen, where a navigation drawer swaps fragments into one container, a
 * mini-player controls radio streaming, and Google Mobile Ads banner and native ads are shown.
 * onCreate binds the views, creates or reuses the RadioManager singleton, shares it through
 * FeatureFlags, and commits HomeFragment as the first back-stack entry. onBackPressed uses that
 * entry count to tell the root screen apart, and on the root screen it shows an exit overlay with
 * a native ad taken from a shared pool. Playback status arrives as String events over EventBus,
 * which is registered only between onStart and onStop, and onEvent drives the progress HUD, the
 * play icon and the mini-player. ContentRepository holds the selected station and the radioActive
 * flag, which onStationSelected, onResume and updatePlayerView read or write.
 */
package com.telvoto.comorecuperarfotosarchivosguia.activities

import ads.FeatureFlags
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentTransaction
import com.telvoto.comorecuperarfotosarchivosguia.R
import com.telvoto.comorecuperarfotosarchivosguia.player.RadioManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.navigation.NavigationView
import com.kaopiz.kprogresshud.KProgressHUD
import config.AppConfig
import data.ContentRepository
import data.FavoritesStore
import app.content.ui.AboutFragment
import app.content.ui.ContentGridFragment
import app.content.ui.ContentListFragment
import app.content.ui.HomeFragment
import app.content.ui.StationsFragment
import java.util.ArrayList
import kotlin.system.exitProcess
import listeners.StationListener
import model.Content
import models.ModelStation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import toolbar.ToolbarActivity

/**
 * Actividad principal que muestra el contenido de la aplicación.
 */
class MainActivity : AppCompatActivity(), ToolbarActivity, StationListener, NavigationView.OnNavigationItemSelectedListener {

    /**
     * Receives the banner AdView in displayBannerAd, so it must be bound before that call in
     * onCreate.
     */
    private var adContainer: RelativeLayout? = null
    private var drawer: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    /**
     * Public JVM fields so that code outside Kotlin can reach the mini-player views and the shared
     * RadioManager directly.
     */
    @JvmField var subPlayer: View? = null
    private var playButton: ImageView? = null
    private var stopButton: ImageView? = null
    @JvmField var channelTitle: TextView? = null
    @JvmField var channelThumbnail: ImageView? = null
    /**
     * Points to the same RadioManager.instance singleton stored in FeatureFlags, so every holder
     * controls one player.
     */
    @JvmField var radioManager: RadioManager? = null
    private var progressHud: KProgressHUD? = null
    /**
     * Keeps the ad last taken from the pool referenced while the exit overlay shows it.
     */
    private var nativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        adContainer = findViewById(R.id.adView)
        drawer = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        subPlayer = findViewById(R.id.sub_player)
        playButton = findViewById(R.id.playTrigger)
        stopButton = findViewById(R.id.stopTrigger)
        channelTitle = findViewById(R.id.channel_title)
        channelThumbnail = findViewById(R.id.iv_channel_thumbnail)
        displayBannerAd()
        // Reuses the process-wide RadioManager if one exists, so a recreated activity (for example
        // after rotation) keeps the same player instead of starting a second one.
        val sharedRadioManager = if (RadioManager.instance == null) {
            RadioManager.instance = RadioManager(this)
            RadioManager.instance
        } else RadioManager.instance
        // The !! cannot fail here because both branches above yield a non-null instance.
        FeatureFlags.radioManager = sharedRadioManager!!
        radioManager = RadioManager.instance
        progressHud = KProgressHUD(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = resources.getString(R.string.app_name)
        setSupportActionBar(toolbar)
        val drawerToggle = ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close)
        drawer?.addDrawerListener(drawerToggle)

        // Sync the toggle indicator with the current state of the start drawer
        drawerToggle.syncState()
        navigationView?.setNavigationItemSelectedListener(this)
        // HomeFragment is added to the back stack, so the count is 1 on the root screen;
        // onBackPressed relies on exactly that value to show the exit overlay instead of popping
        // to an empty container.
        val contentFragment = HomeFragment()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container_fragment, contentFragment, contentFragment.javaClass.simpleName)
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        fragmentTransaction.addToBackStack(contentFragment.javaClass.simpleName)
        fragmentTransaction.commit()
        val menu = navigationView?.menu
        // When radio is disabled, the drawer entry is removed so the StationsFragment branch of
        // onNavigationItemSelected cannot be reached from the drawer.
        if (!AppConfig.radioEnabled && menu != null) {
            menu.removeItem(R.id.nav_radio)
        }
        // Play resumes the current stream and stop halts it; the icon changes are left to onEvent
        // when RadioManager posts the new status.
        playButton?.setOnClickListener { radioManager!!.resume() }
        stopButton?.setOnClickListener { view -> radioManager!!.stop() }
    }

    /**
     * Muestra un anuncio en una vista.
     */
    private fun displayBannerAd() {
        val context = applicationContext
        // FeatureFlags lives for the whole process, so this block runs once even if the activity
        // is recreated; high-frequency mode sets adFrequency to 3 before initialize is called.
        if (!FeatureFlags.initialized) {
            FeatureFlags.initialized = true
            if (FeatureFlags.highFrequencyMode) {
                FeatureFlags.adFrequency = 3
            }
            FeatureFlags.initialize(this, context)
        }
        // Throws if called before adContainer is bound, which is why onCreate finds the views
        // first.
        val containerLayout = adContainer!!

        if (FeatureFlags.bannerEnabled) {
            val bannerAdView = AdView(this)
            bannerAdView.setAdSize(adSize)
            // Requires FeatureFlags.adConfig to be set by this point; a null value throws a
            // NullPointerException inside onCreate.
            bannerAdView.setAdUnitId(FeatureFlags.adConfig!!.getBannerAdUnitId())
            bannerAdView.loadAd(FeatureFlags.buildAdRequest())
            containerLayout.addView(bannerAdView)
        }
    }

    /**
     * Gets the optimum size for a banner advertisement to be displayed.
     *
     * @return The optimum size.
     */
    private val adSize: AdSize
        /**
         * Computes an adaptive banner size from the screen: the width in dp is used as is, and the
         * height is scaled from the width and clamped between 50 and the smaller of 90 and 15% of
         * the screen height in dp.
         */
        private get() {
            val outMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(outMetrics)
            val widthPx = outMetrics.widthPixels
            val density = outMetrics.density
            // Converts pixels to dp: a 1080 px wide screen at density 2.625 gives 411.
            val adWidth = (widthPx / density).toInt()
            val screenHeight = resourceScreenHeight
            val adSize: AdSize
            // A height of -1 means the screen metrics were not available, so the fixed standard
            // banner size is used instead.
            if (screenHeight == -1) {
                adSize = AdSize.BANNER
            } else {
                // Calculate the max height of the ad taking up 15% of the screen's height
                val maxHeight = Math.min(90, Math.round(screenHeight * 0.15f))
                // Worked example: width 411 falls to the last branch, round(411 / 320 * 50) = 64;
                // with a screen height of 867 dp the cap is min(90, 130) = 90, so the result is
                // max(min(64, 90), 50) = 64. A width of 800 gives round(98.9) = 99, which the cap
                // cuts to 90.
                val scaledHeight = if (adWidth > 655) {
                    Math.round(adWidth / 728f * 90f)
                } else if (adWidth > 632) {
                    81
                } else if (adWidth > 526) {
                    Math.round(adWidth / 468f * 60f)
                } else if (adWidth > 432) {
                    68
                } else {
                    Math.round(adWidth / 320f * 50f)
                }

                // Locate the ideal banner ad size
                val bestSize = Math.max(Math.min(scaledHeight, maxHeight), 50)
                adSize = AdSize(adWidth, bestSize)
            }
            // Set on both paths, including the fallback BANNER size.
            adSize.adaptive = true
            return adSize
        }

    /**
     * Gets the resources screen height.
     *
     * @return The resources screen height.
     */
    private val resourceScreenHeight: Int
        /**
         * Returns the screen height in dp, rounded, or -1 when the resources, display metrics or
         * configuration are null; adSize checks for that -1.
         */
        private get() {
            val context = if (applicationContext != null) applicationContext else this
            val resources = context.resources
            return if (resources != null && resources.displayMetrics != null && resources.configuration != null) {
                val densityMetrics = resources.displayMetrics
                // For example, 2340 px / 2.625 = 891.4, which rounds to 891.
                Math.round(densityMetrics.heightPixels / densityMetrics.density)
            } else -1
        }

    /**
     * Shows the exit layout when the push back button has been tapped.
     */
    override fun onBackPressed() {
        // Update the exit layout if he user pressed the push back button on the
        // main layout
        if (supportFragmentManager.backStackEntryCount == 1) {

            // Setup the overlay exit layout
            val exitLayout = findViewById<RelativeLayout>(R.id.confirmExitLayout)
            exitLayout.visibility = View.VISIBLE
            // finish() leads to onDestroy, which then ends the whole process.
            findViewById<Button>(R.id.btnExit)
                    .setOnClickListener { finish() }
            findViewById<Button>(R.id.btnCancelExit)
                    .setOnClickListener { view -> exitLayout.visibility = View.GONE }

            // Prepare and display if available a native ad on the top of the
            // exit layout
            if (FeatureFlags.nativeAdsEnabled) {

                // Get a native ad from the global pool of ads
                nativeAd = FeatureFlags.nativeAdPool.poll()

                // Replenish the pool of ads
                FeatureFlags.loadNativeAds()

                // Load the ad view
                val adView = layoutInflater
                        .inflate(R.layout.exit_native_ad, null) as NativeAdView
                val adFrameLayout = findViewById<FrameLayout>(R.id.frame_exit_native_ad)
                val adLoadedFlag = nativeAd != null

                // Prepare a native ad to be displayed
                if (adLoadedFlag) {
                    adView.mediaView = adView.findViewById(R.id.ad_media)
                    adView.headlineView = adView.findViewById(R.id.ad_headline)
                    adView.bodyView = adView.findViewById(R.id.ad_body)
                    adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
                    adView.iconView = adView.findViewById(R.id.ad_app_icon)
                    adView.priceView = adView.findViewById(R.id.ad_price)
                    adView.starRatingView = adView.findViewById(R.id.ad_stars)
                    adView.storeView = adView.findViewById(R.id.ad_store)
                    adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

                    // Headline
                    (adView.headlineView as TextView).text = nativeAd!!.headline
                    // Description
                    if (nativeAd!!.body == null) {
                        adView.bodyView?.visibility = View.INVISIBLE
                    } else {
                        adView.bodyView?.visibility = View.VISIBLE
                        (adView.bodyView as TextView).text = nativeAd!!.body
                    }
                    // Call to action button
                    if (nativeAd!!.callToAction == null) {
                        adView.callToActionView?.visibility = View.INVISIBLE
                    } else {
                        adView.callToActionView?.visibility = View.VISIBLE
                        (adView.callToActionView as Button).text = nativeAd!!.callToAction
                    }
                    // App icon
                    if (nativeAd!!.icon == null) {
                        adView.iconView?.visibility = View.GONE
                    } else {
                        (adView.iconView as ImageView).setImageDrawable(nativeAd!!.icon!!.drawable)
                        adView.iconView?.visibility = View.VISIBLE
                    }
                    // Price
                    if (nativeAd!!.price == null) {
                        adView.priceView?.visibility = View.INVISIBLE
                    } else {
                        adView.priceView?.visibility = View.VISIBLE
                        (adView.priceView as TextView).text = nativeAd!!.price
                    }
                    // Store
                    if (nativeAd!!.store == null) {
                        adView.storeView?.visibility = View.INVISIBLE
                    } else {
                        adView.storeView?.visibility = View.VISIBLE
                        (adView.storeView as TextView).text = nativeAd!!.store
                    }
                    // Stars
                    if (nativeAd!!.starRating == null) {
                        adView.starRatingView?.visibility = View.INVISIBLE
                    } else {
                        (adView.starRatingView as RatingBar).rating = if (nativeAd!!.starRating != null) nativeAd!!.starRating!!.toFloat() else 0f
                        adView.starRatingView?.visibility = View.VISIBLE
                    }
                    // Advertiser
                    if (nativeAd!!.advertiser == null) {
                        adView.advertiserView?.visibility = View.INVISIBLE
                    } else {
                        (adView.advertiserView as TextView).text = nativeAd!!.advertiser
                        adView.advertiserView?.visibility = View.VISIBLE
                    }
                    // Attached only after all assets are filled, so the view is bound to a fully
                    // populated ad.
                    adView.setNativeAd(nativeAd)
                }
                // Update the layout depending on if an ad was loaded
                if (adLoadedFlag) {
                    // Clears the view inflated on an earlier back press so ads do not pile up in
                    // the frame.
                    adFrameLayout.removeAllViews()
                    adFrameLayout.addView(adView)
                    adFrameLayout.visibility = View.VISIBLE
                } else adFrameLayout.visibility = View.INVISIBLE
            }
        } else {
            // Restores a toolbar that a fragment may have hidden before popping back;
            // supportActionBar is non-null because onCreate set the toolbar.
            if (!toolbarController()!!.isShowing) toolbarController()!!.show()
            super.onBackPressed()
        }
    }

    /**
     * Handles the item selection on the drawer
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Fragment items build a transaction and set fragmentClass; the link and share items start
        // an activity and leave both null, so nothing is committed for them, and the drawer closes
        // in every case.
        val itemId = menuItem.itemId
        var fragmentTransaction: FragmentTransaction? = null
        var fragmentClass: Class<*>? = null
        when (itemId) {
            R.id.nav_home -> {
                val homeFragment = HomeFragment()
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, homeFragment, homeFragment.javaClass.simpleName)
                // The fade transition is used for every screen switch here.
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = homeFragment.javaClass
            }
            R.id.nav_latest_content -> {
                val latestContentFragment = ContentListFragment
                        .newInstance(getString(R.string.latest_content_title),
                                ContentRepository.instance.getLatestContent(), false)
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, latestContentFragment, latestContentFragment.javaClass.simpleName)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = latestContentFragment.javaClass
            }
            R.id.nav_most_view_content -> {
                val mostViewedFragment = ContentListFragment
                        .newInstance(getString(R.string.most_view_content_title),
                                ContentRepository.instance.mostViewedContent ?: ArrayList(), false)
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, mostViewedFragment, mostViewedFragment.javaClass.simpleName)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = mostViewedFragment.javaClass
            }
            R.id.about_us -> {
                val aboutFragment = AboutFragment()
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, aboutFragment, aboutFragment.javaClass.simpleName)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = aboutFragment.javaClass
            }
            R.id.nav_radio -> {
                val stationFragment = StationsFragment()
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, stationFragment, stationFragment.javaClass.simpleName)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = stationFragment.javaClass
            }
            R.id.favourites -> {
                // Stored favorite ids are strings; each is parsed with toInt and compared to
                // content ids, and ids that match nothing are skipped.
                val favoritesIds = FavoritesStore
                        .getList("favorite_content")
                val favoriteContentList = ArrayList<Content>()
                // The results keep the order of the stored ids: ids "7" then "3" give content 7,
                // then content 3. The labelled continue stops at the first category holding a
                // match, so content listed in several categories is added only once per id.
                favorites@ for (contentId in favoritesIds) {
                    for (category in ContentRepository.instance
                            .categorySource.getCategories()) {
                        // any stops at the first matching item in a category, so at most one item
                        // is added per category scan.
                        val contentFound = category.getContentList().any { content: Content ->
                            val integerId = content.getId()
                            val favoriteId = contentId.toInt()
                            if (integerId != null && integerId == favoriteId) {
                                favoriteContentList.add(content)
                                return@any true
                            }
                            false
                        }
                        // Once a favorite is found, go on with the next id
                        if (contentFound) continue@favorites
                    }
                }
                val favoritesList = ContentListFragment
                        .newInstance(getString(R.string.favourite_title),
                                favoriteContentList, true)
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, favoritesList, favoritesList.javaClass.simpleName)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = favoritesList.javaClass
            }
            R.id.categories -> {
                val contentGridFragment = ContentGridFragment()
                fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.container_fragment, contentGridFragment, contentGridFragment.javaClass.simpleName)
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                fragmentClass = contentGridFragment.javaClass
            }
            // ACTION_VIEW opens the store listing; ActivityNotFoundException, thrown when no app
            // can handle the link, is shown as a long toast.
            R.id.rate_app -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.example.guide")))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, getString(R.string.rate_app_error),
                        Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
            R.id.more_apps -> try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri
                        .parse("https://apps-support.example/more")))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this@MainActivity, getString(R.string.more_apps_error),
                        Toast.LENGTH_LONG).show()
                e.printStackTrace()
            }
            // The share text is the localized description followed by the store link, offered
            // through a chooser; any exception is only logged.
            R.id.nav_share -> try {
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
                var shareAppDescriptionHeading = getString(R.string.share_app_description)
                shareAppDescriptionHeading += " https://play.google.com/store/apps/details?id=com.example.guide"
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareAppDescriptionHeading)
                startActivity(Intent.createChooser(sharingIntent, getString(R.string
                        .choose_share_option_title)))
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        // Each screen's back stack entry is named after its fragment class, so repeated picks
        // stack entries with the same name.
        if (fragmentTransaction != null && fragmentClass != null) {
            fragmentTransaction.addToBackStack(fragmentClass.simpleName)
            fragmentTransaction.commit()
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The toolbar radio action exists only when radio is enabled; true is still returned so
        // the menu shows in both cases.
        if (AppConfig.radioEnabled) menuInflater.inflate(R.menu.menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroying this activity, unless for a configuration change, also ends the whole process,
        // so all static state, including the shared RadioManager and the ad pool, is cleared as well.
        if (!isChangingConfigurations) exitProcess(1)
    }

    /**
     * The toolbar radio action opens StationsFragment the same way the drawer does, including the
     * back stack entry; other items are handled by the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        //noinspection SimplifiableIfStatement
        return if (id == R.id.radio) {
            val stationFragment = StationsFragment()
            val fragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.container_fragment, stationFragment, stationFragment.javaClass.simpleName)
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            fragmentTransaction.addToBackStack(stationFragment.javaClass.simpleName)
            fragmentTransaction.commit()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()

        // Dismiss the progress indicator while the activity is not displayed
        val progressDialog: Dialog? = progressHud!!.progressDialog
        if (progressDialog != null && progressDialog.isShowing) progressHud!!.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Marks Home as checked on every resume, whatever fragment is currently shown.
        navigationView!!.setCheckedItem(R.id.nav_home)
        // radioActive is cleared by onEvent on STOPPED or IDLE; while it is true, returning to the
        // activity resumes the stream and redraws the mini-player from the stored station.
        if (ContentRepository.instance.radioActive) {
            radioManager!!.resume()
            updatePlayerView()
        } else subPlayer!!.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Register this activity for its subscriber methods
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregister this activity from all the event types it subscribed to
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun toolbarController(): ActionBar? {
        return supportActionBar
    }

    /**
     * Fulfils ToolbarActivity so fragments can show or hide the shared action bar.
     */
    override fun getToolbarController(): ActionBar? = toolbarController()

    /**
     * Notifies to this activity that a station has been selected and starts it.
     *
     * @param modelStation Model object representing the Station that was
     * selected.
     */
    override fun onStationSelected(modelStation: ModelStation) {
        // Stored in the repository first so that updatePlayerView, and onResume later on, can read
        // the station's name and image.
        ContentRepository.instance.selectedStation = modelStation
        radioManager!!.playOrPause(modelStation.getStreamUrl())
        updatePlayerView()
    }

    /**
     * Executed when a playback status event is posted.
     * @param status Status to be handled.
     */
    @Subscribe
    fun onEvent(status: String) {
        // Receives playback status as plain strings; PLAYING dismisses the HUD, ERROR also shows a
        // toast, and LOADING shows the HUD. STOPPED and IDLE hide the mini-player and return
        // early; every other string falls through to the icon update at the end.
        when (status) {
            "PlaybackStatus_PLAYING" -> progressHud!!.dismiss()
            "PlaybackStatus_ERROR" -> {
                Toast.makeText(this, R.string.no_stream, Toast.LENGTH_SHORT).show()
                progressHud!!.dismiss()
            }
            "PlaybackStatus_LOADING" -> {
                val loadingTitle = getString(R.string.loading_title)
                val progressDialog = progressHud!!.progressDialog
                // The label is set on the dialog and mirrored on its label view when that view
                // exists, so the text shows even if the view was already created.
                progressDialog.label = loadingTitle
                val labelView = progressDialog.labelView
                if (labelView != null) {
                    if (loadingTitle != null) {
                        labelView.text = loadingTitle
                        progressDialog.labelView.visibility = View.VISIBLE
                    } else {
                        labelView.visibility = View.GONE
                    }
                }
                val hud = progressHud!!
                val hudDialog: Dialog? = hud.progressDialog
                // Shows the dialog only when it is not already visible, so repeated LOADING events
                // do not stack dialogs; finished is reset before it is shown.
                if (!(hudDialog != null && hudDialog.isShowing)) {
                    hud.finished = false
                    hud.progressDialog.show()
                }
            }
            "PlaybackStatus_STOPPED", "PlaybackStatus_IDLE" -> {
                // Clearing radioActive keeps onResume from resuming playback later.
                subPlayer!!.visibility = View.GONE
                ContentRepository.instance.radioActive = false
                playButton!!.setImageResource(if (status == "PlaybackStatus_PLAYING") R.drawable.ic_action_pause else R.drawable.ic_action_play)
                return
            }
            else -> {
            }
        }
        // Only PLAYING shows the pause icon; ERROR, LOADING and unknown strings show the play
        // icon.
        playButton!!.setImageResource(if (status == "PlaybackStatus_PLAYING") R.drawable.ic_action_pause else R.drawable.ic_action_play)
    }

    /**
     * Update the player with information about the current station.
     */
    fun updatePlayerView() {
        val repository = ContentRepository.instance
        // Does nothing until a station has been selected, leaving the mini-player as it is.
        if (repository.selectedStation != null) {
            channelTitle!!.text = repository.selectedStation.getName()
            // Glide shows the launcher icon while the station image loads.
            Glide.with(this).load(Uri.parse(repository.selectedStation.getImage())).placeholder(R.mipmap.ic_launcher).into(channelThumbnail!!)
            if (subPlayer!!.visibility == View.GONE) subPlayer!!.visibility = View.VISIBLE
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
