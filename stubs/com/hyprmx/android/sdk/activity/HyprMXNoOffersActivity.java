// Stand-in for the ad SDK's no-offers screen (com.hyprmx.android.sdk.activity).
package com.hyprmx.android.sdk.activity;

import android.app.Activity;

public class HyprMXNoOffersActivity extends Activity {
}
