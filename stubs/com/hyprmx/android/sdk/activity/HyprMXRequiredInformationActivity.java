// Stand-in for the ad SDK's required-information screen (com.hyprmx.android.sdk.activity).
package com.hyprmx.android.sdk.activity;

import android.app.Activity;

public class HyprMXRequiredInformationActivity extends Activity {
}
