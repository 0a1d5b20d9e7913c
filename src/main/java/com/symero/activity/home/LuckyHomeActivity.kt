/*
 * Activity that hosts the home navigation graph in home_host_fragment. onCreate sets the layout,
 * initialises the ad SDKs, logs the page event, requests check-in info through HomeViewModel and
 * starts UserWorthService. A new intent sends navigation back to mainFragment. The companion wraps
 * a HomeDataModel in a nested bundle, and getHomeData reads it back using the same two keys.
 */
package com.symero.activity.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.ads.AdNetworks
import app.ads.OfferWallAdManager
import analytics2.EventReporter
import com.symero.activity.base.KarmaBaseActivity
import com.symero.service.UserWorthService
import com.symero.spi.model.HomeDataModel
import games.money.free.scatcher.lucky.star.R
import app.home2.HomeViewModel

class LuckyHomeActivity : KarmaBaseActivity() {
    /**
     * Created lazily on first access in onCreate and scoped to this activity's ViewModelProvider.
     */
    val viewModel by lazy { ViewModelProvider(this).get(HomeViewModel::class.java) }

    fun initSdk() {
        AdNetworks.init(this)
        OfferWallAdManager.reload()
        OfferWallAdManager.destroy(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lucky_home)

        initSdk()
        EventReporter.logEvent("home_page_init")

        viewModel.requestCheckinInfo()
        UserWorthService.start()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // Any non-null intent triggers the navigation, whatever extras it carries.
        if (intent != null) {
            val navController = findNavController(R.id.home_host_fragment)
            navController.navigate(R.id.mainFragment)
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSupportNavigateUp() =
        findNavController(R.id.home_host_fragment).navigateUp()

    companion object {
        private const val KEY_HOME_DATA = "KEY_HOME_DATA"
        private const val KEY_HOME_CONTENT_DATA = "KEY_HOME_CONNTENT_DATA"

        fun start(ctx: Context, homeData: HomeDataModel) {
            val starter = Intent(ctx, LuckyHomeActivity::class.java)
            // The model is stored in an inner bundle, which is then put as a bundle extra.
            // getHomeData must unwrap both levels.
            val bundle = Bundle().apply {
                putParcelable(KEY_HOME_CONTENT_DATA, homeData)
            }
            starter.putExtra(KEY_HOME_DATA, bundle)
            ctx.startActivity(starter)
        }

        fun getHomeData(intent: Intent): HomeDataModel {
            // Throws if the intent was not built by start, because both the bundle and the
            // parcelable are force-unwrapped.
            return intent.getBundleExtra(KEY_HOME_DATA)!!.getParcelable<HomeDataModel>(KEY_HOME_CONTENT_DATA)!!
        }
    }
}
