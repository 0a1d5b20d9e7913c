/*
 * Forwards WebView navigation, page and error callbacks to an optional listener and lets an
 * optional interceptor answer resource requests, falling back to the WebViewClient defaults of
 * false or null when the matching field is unset. The nested WebViewHelper gathers static helpers
 * that the listeners call: it turns URLs into browsable intents and launches apps that match them,
 * flattens JSON into url encoded query strings, converts units and colors, and checks, starts and
 * ends ad sessions kept in an app.om.AdSession holder. Ending a session clears the holder, so
 * later session helpers on that holder do nothing.
 */
package app.vast.support;


import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import analytics.AdProgressTracking;
import analytics.DefaultAdProgressTracking;
import app.cache.CacheController;
import app.core.JsEngine;
import app.core.WebViewEngine;
import app.imagecache.CommonUtils;
import placement.js.PlacementImpl;
import utility.ConnectionInfoApi29;
import utility.ConnectionInfoLegacy;
import utility.ConnectionMonitor;
import utility.DefaultConnectionMonitor;
import utility.WebViewCall;

import com.hyprmx.android.sdk.network.NetworkController;
import com.hyprmx.android.sdk.placement.Placement;
import com.hyprmx.android.sdk.placement.PlacementType;
import com.hyprmx.android.sdk.utility.HyprMXLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PageWebViewClient extends WebViewClient {

    /**
     * Optional; while null, shouldInterceptRequest returns null and the WebView fetches every
     * resource itself.
     */
    public RequestInterceptor requestInterceptor;

    /**
     * Optional receiver of page events; while null, every URL loads in this WebView and page and
     * error events are dropped.
     */
    public PageEventListener listener;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (listener != null) {
            // The listener's true keeps the WebView from loading the URL; false lets it load as
            // usual.
            return listener.shouldOverrideUrlLoading(view, url);
        } else {
            return false;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        if (listener != null) {
            // Only this older overload is overridden; the prefix shows in the listener's log which
            // callback path reported the error.
            listener.onReceivedError(view, errorCode, "deprecated onReceivedError - " + description, failingUrl);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return requestInterceptor != null ? requestInterceptor.interceptRequest(view, request) : null;
    }

    /**
     * Implemented by WebViewEventBridge; handleUrlOverride in the nested helper calls back
     * onAppLaunched after it hands a URL to another app.
     */
    public interface PageEventListener {

        /***
         * Gives the host application a chance to take control when a URL
         * is about to be loaded in the current WebView.
         *
         * @param view The WebView that is initiating the callback.
         * @param url The url to be loaded.
         * @return true if the host application wants to leave the current WebView
         *              and handle the url itself false otherwise
         */
        boolean shouldOverrideUrlLoading(WebView view, String url);

        /**
         * Notify the host application that a page has finished loading.
         *
         * @param url  The url of the page.
         */
        void onPageFinished(String url);

        /**
         * Notify the host application that a page has started loading.
         *
         * @param view The WebView that is initiating the callback.
         * @param url The url to be loaded.
         * @param favicon favicon of the page, if available
         */
        void onPageStarted(WebView view, String url, Bitmap favicon);

        /**
         * Report an error to the host application. These errors are unrecoverable
         * (i.e. the main resource is unavailable). The errorCode parameter
         * corresponds to one of the ERROR_* constants.
         *
         * @param view The WebView that is initiating the callback.
         * @param errorCode The error code corresponding to an ERROR_* value.
         * @param description A String describing the error.
         * @param failingUrl The url that failed to load.
         */
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        /**
         * Called after an external application was started for a url.
         * @param view The WebView that is initiating the callback.
         */
        void onAppLaunched(WebView view);

        /**
         * Static helpers only, with no fields; grouped under the listener interface so
         * implementations reach them as WebViewHelper.
         */
        final class WebViewHelper {

            /**
             * Passes only when g() returns true and the g field is false; assertSessionNotFinished
             * supplies the second check and its exception.
             */
            public static void assertSessionStarted(e0.l_2 session) {
                if (!session.g()) {
                    throw new IllegalStateException("AdSession is not started");
                }
                assertSessionNotFinished(session);
            }

            /**
             * Clears collection c only while the session's g flag is false, which endSession sets;
             * with no session in the holder nothing happens. The cast assumes every holder session
             * is an e0.l_2.
             */
            public static void removeAllFriendlyObstructions(app.om.AdSession holder) {
                e0.b_2 adSession = holder.getAdSession();
                if (adSession != null) {
                    e0.l_2 session = (e0.l_2) adSession;
                    if (!session.g) {
                        session.c.clear();
                    }
                }
            }

            /** Reads the whole stream as text and closes it; bit 1 of the mask selects the default charset. */
            public static String readTextAndClose(InputStream stream, Charset charset, int defaultsMask) {
                // Bit 1 set means the charset argument was omitted, so whatever was passed is
                // replaced with UTF-8.
                if ((defaultsMask & 1) != 0) {
                    charset = kotlin.text.Charsets.UTF_8;
                }
                // Wrapping the stream means that closing this reader also closes the stream.
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, charset), 8192);
                String text;
                try {
                    text = kotlin.io.TextStreamsKt.readText(reader);
                } catch (Throwable e) {
                    try {
                        // Rethrows the original failure; closeFinally closes the reader with e as
                        // the cause, adding any close error to e as suppressed instead of
                        // replacing it.
                        throw e;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(reader, e);
                    }
                }
                // Success path: the reader is closed with no cause, so a close error reaches the
                // caller.
                kotlin.io.CloseableKt.closeFinally(reader, null);
                return text;
            }

            /** Flattens a JSON value into url encoded "field=value" query parameters. */
            public static final List<String> buildQueryParams(String prefix, Object value) throws JSONException {
                // Recurses through nested objects and arrays to build bracketed keys: with a null
                // prefix, {"a":{"b":1},"c":[2,3]} yields a%5Bb%5D=1, c%5B%5D=2 and c%5B%5D=3,
                // since URLEncoder also encodes the brackets.
                ArrayList<String> list = new ArrayList<>();
                if (value instanceof JSONObject) {
                    JSONObject object = (JSONObject) value;
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object nestedObject = object.get(key);
                        // Only a null prefix leaves the key bare, which happens at the top level
                        // of the first call.
                        if (prefix != null) {
                            key = String.format("%s[%s]", prefix, key);
                        }
                        list.addAll(buildQueryParams(key, nestedObject));
                    }
                } else if (value instanceof JSONArray) {
                    JSONArray array = (JSONArray) value;
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        // Every element reuses the same prefix[] key, so an array becomes repeated
                        // parameters in index order.
                        String key = String.format("%s[]", prefix);
                        Object element = array.get(i);
                        list.addAll(buildQueryParams(key, element));
                    }
                } else if (prefix != null) {
                    String text = value.toString();
                    String param;
                    try {
                        // JSONObject.NULL prints as null, so a null value becomes the encoded key
                        // alone with no equals sign.
                        if (text != null && !"null".equals(text)) {
                            param = String.format("%s=%s",
                                    URLEncoder.encode(prefix, "UTF-8"),
                                    URLEncoder.encode(text, "UTF-8"));
                        } else {
                            param = URLEncoder.encode(prefix, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        // If encoding fails, only this parameter is dropped; the rest of the list
                        // is still built.
                        param = null;
                    }
                    if (param != null) {
                        list.add(param);
                    }
                }
                return list;
            }

            /**
             * endSession sets this same g flag to true, so this check throws for any session ended
             * there.
             */
            public static void assertSessionNotFinished(e0.l_2 session) {
                if (session.g) {
                    throw new IllegalStateException("AdSession is finished");
                }
            }

            /**
             * Runs the teardown only while the session's g flag is false, so a second call skips
             * it; the holder is set to null in every case, which leaves later start, register and
             * remove calls with no session to act on.
             */
            public static void endSession(app.om.AdSession holder) {
                e0.b_2 adSession = holder.getAdSession();
                if (adSession != null) {
                    e0.l_2 session = (e0.l_2) adSession;
                    if (!session.g) {
                        session.d.clear();
                        session.h();
                        // From here assertSessionNotFinished throws and
                        // removeAllFriendlyObstructions skips for this session.
                        session.g = true;
                        session.e.j();
                        g0.a_2 registry = g0.a_2.c;
                        // Captures a() before the session is removed from a and b; g_2.d().c()
                        // runs only when that value was true and turns false after the removal.
                        boolean wasActive = registry.a();
                        registry.a.remove(session);
                        registry.b.remove(session);
                        if (wasActive && !registry.a()) {
                            g0.g_2.d().c();
                        }
                        session.e.i();
                        session.e = null;
                    }
                }
                holder.setAdSession(null);
            }

            /**
             * Starts the intent when an activity matches its scheme or declares authorities.
             *
             * @return true if the activity was started
             */
            public static final boolean startIfAppRegistered(Context context, Intent intent) {
                boolean registered = false;
                outer:
                for (ResolveInfo info : context.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)) {
                    Iterator<String> schemes = info.filter.schemesIterator();
                    if (schemes != null) {
                        while (schemes.hasNext()) {
                            String scheme = schemes.next();
                            if (!CommonUtils.INSTANCE.isWebScheme(scheme)) {
                                Uri data = intent.getData();
                                if (TextUtils.equals(data != null ? data.getScheme() : null, scheme)) {
                                    registered = true;
                                    break outer;
                                }
                            }
                        }
                    }
                    // Reached when no scheme matched; authoritiesIterator is null when the filter
                    // declares no authorities.
                    if (info.filter.authoritiesIterator() != null) {
                        registered = true;
                        break;
                    }
                }
                if (registered) {
                    // Starts the intent at most once, after the search; with no match nothing is
                    // started and false is returned.
                    HyprMXLog.d("Starting Activity for intent " + intent);
                    context.startActivity(intent);
                }
                return registered;
            }

            /**
             * Answers shouldOverrideUrlLoading: it returns false, letting the WebView load the
             * URL, only when no app matches, there is no browser_fallback_url extra and the URL is
             * valid. An intent URL whose fallback no app claims loads that fallback here and
             * returns true; a URL that is neither matched nor valid also returns true and is not
             * loaded.
             */
            public static boolean handleUrlOverride(PageEventListener listener, WebView view, String url) {
                Context context = view.getContext();
                Intent intent = toThirdPartyAppIntent(url);
                boolean handled = true;
                if (startIfAppRegistered(context, intent)) {
                    // onAppLaunched is posted to the view's message queue, so it runs after this
                    // override callback has returned.
                    view.post(() -> listener.onAppLaunched(view));
                } else if (intent.hasExtra("browser_fallback_url")) {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    // The fallback is first offered to apps in the same way, then loaded in this
                    // view only if it is a valid URL.
                    if (startIfAppRegistered(context, toThirdPartyAppIntent(fallbackUrl))) {
                        view.post(() -> listener.onAppLaunched(view));
                    } else if (URLUtil.isValidUrl(fallbackUrl)) {
                        view.loadUrl(fallbackUrl);
                    }
                } else if (URLUtil.isValidUrl(url)) {
                    handled = false;
                }
                HyprMXLog.d("shouldOverrideUrlLoading(url: " + url + ") = " + handled + " ");
                return handled;
            }

            public static final Placement invalidPlacement(String name) {
                return PlacementImpl.Companion.createInvalidPlacement(name);
            }

            /**
             * Does nothing once endSession has cleared the holder.
             */
            public static void startSession(app.om.AdSession holder) {
                e0.b_2 adSession = holder.getAdSession();
                if (adSession != null) {
                    adSession.b();
                }
            }

            public static final boolean isValidUrl(String url) {
                return URLUtil.isValidUrl(url);
            }

            /** Parses a hex color; an 8 character value is RRGGBBAA and is reordered to AARRGGBB. */
            public static final int parseColor(String color) {
                // Example: FF000080 becomes 80FF0000 and parses as #80FF0000, red at alpha 128;
                // six character values pass through as RRGGBB. Other lengths or non-hex text make
                // Color.parseColor throw IllegalArgumentException.
                if (color.length() == 8) {
                    String alpha = color.substring(6);
                    String rgb = color.substring(0, 6);
                    color = alpha + rgb;
                }
                return Color.parseColor("#" + color);
            }

            /**
             * A plain URL parses to a VIEW intent for that data and an intent: URI to the intent
             * it describes; from API 23 android-app: URIs are parsed too. The steps below clear
             * any explicit component and selector, strip URI grant flags and add BROWSABLE, so
             * only activities that accept browsable launches can resolve the intent; NEW_TASK
             * allows starting it from a non-activity context.
             */
            public static final Intent toThirdPartyAppIntent(String url) {
                try {
                    Intent intent = Intent.parseUri(url, Build.VERSION.SDK_INT >= 23
                                    ? Intent.URI_INTENT_SCHEME | Intent.URI_ANDROID_APP_SCHEME
                                    : Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(intent.getFlags()
                            & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                    return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (URISyntaxException e) {
                    HyprMXLog.e("Unable to parse url as intent - " + e.getLocalizedMessage());
                    // A URI that cannot be parsed yields an intent with no action or data, so
                    // startIfAppRegistered finds no scheme match for it.
                    return new Intent().addCategory(Intent.CATEGORY_BROWSABLE);
                }
            }

            public static float getZ(View view) {
                // View.getZ exists from API 21; earlier versions report 0.
                if (Build.VERSION.SDK_INT >= 21) {
                    return view.getZ();
                }
                return 0.0F;
            }

            public static final int dpToPx(int dp, Context context) {
                if (context != null) {
                    Resources resources = context.getApplicationContext().getResources();
                    // Scales by the display density, so 16 dp at density 2.0 gives 32 px; the
                    // float is truncated, and a null context gives 0.
                    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
                }
                return 0;
            }

            public static final AdProgressTracking createAdProgressTracking(JsEngine jsEngine, String distributorID,
                    String userID, String offerType) {
                return new DefaultAdProgressTracking(jsEngine, distributorID, userID, offerType);
            }

            @TargetApi(21)
            public static final Object runWebViewCall(WebView view, String content, String extra,
                    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
                // Switches to the main dispatcher to run WebViewCall; it returns the suspension
                // marker while the call is pending and Unit once it has finished.
                Object result = kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getMain(), new WebViewCall(view, content, extra, null), continuation);
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                return kotlin.Unit.INSTANCE;
            }

            public static Object evaluateWithDefaults(JsEngine engine, String script, kotlin.jvm.functions.Function1 callback,
                    kotlin.coroutines.Continuation continuation, int defaultsMask, Object superMarker) {
                // Bridge for calling evaluate with default arguments: a non-null superMarker is
                // rejected, and bit 2 of the mask means the callback was omitted, so null is
                // passed instead.
                if (superMarker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: evaluate");
                }
                kotlin.jvm.functions.Function1 actualCallback = (defaultsMask & 2) != 0 ? null : callback;
                // The engine must be a WebViewEngine; any other JsEngine fails the cast with
                // ClassCastException.
                return ((WebViewEngine) engine).evaluate(script, actualCallback, continuation);
            }

            public static Object cancelDownloadsWithDefaults(CacheController controller, String target,
                    kotlin.coroutines.Continuation continuation, int defaultsMask, Object superMarker) {
                if (superMarker != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancelDownloads");
                }
                // Bit 1 means the target was omitted, so null is passed to cancelDownloads.
                String actualTarget = (defaultsMask & 1) != 0 ? null : target;
                return controller.cancelDownloads(actualTarget, continuation);
            }

            public static String wrongThreadMessage(String expectedThread) {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                String methodName = null;
                String className;
                int lineNumber;
                // Reads frame 4 of the current stack as the caller to report; a shorter stack
                // prints method and class as null and the line as -1.
                if (stackTrace.length > 4) {
                    StackTraceElement element = stackTrace[4];
                    methodName = element.getMethodName();
                    className = element.getClassName();
                    lineNumber = element.getLineNumber();
                } else {
                    lineNumber = -1;
                    className = null;
                }
                return String.format("Method %s must called on the %s Thread. But was calling on the %s thread. Class: %s, line: %d",
                        methodName, expectedThread, Thread.currentThread().getName(), className, lineNumber);
            }

            public static final String getStringOrNull(JSONObject json, String key) throws JSONException {
                // A missing key and an explicit JSON null both give null, so the call neither
                // throws nor returns the text null.
                return json.isNull(key) ? null : json.getString(key);
            }

            public static final ConnectionMonitor createConnectionMonitor(NetworkController networkController,
                    Context appContext) {
                // API 29 and above get ConnectionInfoApi29 and older versions get
                // ConnectionInfoLegacy, both wrapped around the same network controller.
                return Build.VERSION.SDK_INT >= 29
                        ? new DefaultConnectionMonitor(networkController, new ConnectionInfoApi29(appContext))
                        : new DefaultConnectionMonitor(networkController, new ConnectionInfoLegacy(appContext));
            }

            public static void validateOwnership(e0.Owner impressionOwner, e0.CreativeType creativeType, e0.ImpressionType impressionType) {
                // Rejects an owner of NONE, and a NATIVE owner with a creative or impression type
                // of DEFINED_BY_JAVASCRIPT; every other combination returns normally.
                if (impressionOwner == e0.Owner.NONE) {
                    throw new IllegalArgumentException("Impression owner is none");
                }
                if (creativeType == e0.CreativeType.DEFINED_BY_JAVASCRIPT && impressionOwner == e0.Owner.NATIVE) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                }
                if (impressionType == e0.ImpressionType.DEFINED_BY_JAVASCRIPT && impressionOwner == e0.Owner.NATIVE) {
                    throw new IllegalArgumentException("ImpressionType/CreativeType can only be defined as DEFINED_BY_JAVASCRIPT if Impression Owner is JavaScript");
                }
            }

            public static void checkNotNull(Object value, String message) {
                if (value == null) {
                    throw new IllegalArgumentException(message);
                }
            }

            public static void checkMaxLength(String value, int maxLength, String message) {
                // A null value throws NullPointerException here rather than an exception with the
                // given message.
                if (value.length() > maxLength) {
                    throw new IllegalArgumentException(message);
                }
            }

            public static void logError(String message, Exception e) {
                // && binds before ||, so any non-null exception is logged whatever the value of
                // the flag c0.b_2.a; without an exception, a message is logged only when that flag
                // is true and the message is non-empty.
                if (c0.b_2.a && !TextUtils.isEmpty(message) || e != null) {
                    Log.e("OMIDLIB", message, e);
                }
            }

            public static void checkNotEmpty(String value, String message) {
                // Both null and empty strings fail.
                if (TextUtils.isEmpty(value)) {
                    throw new IllegalArgumentException(message);
                }
            }

            public static final void addAll(JSONObject target, JSONObject jsonToAdd) {
                try {
                    // Copies each top-level key of jsonToAdd into target, replacing any value
                    // already under that key; a null or empty source leaves target unchanged.
                    if (jsonToAdd != null && jsonToAdd.length() > 0) {
                        Iterator<String> keys = jsonToAdd.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            target.put(key, jsonToAdd.get(key));
                        }
                    }
                } catch (JSONException e) {
                    // The checked JSONException leaves unwrapped, so callers need not declare it.
                    throw sneakyThrow(e);
                }
            }

            public static void registerFriendlyObstruction(app.om.AdSession holder, View friendlyObstruction,
                    e0.FriendlyObstructionPurpose purpose) {
                // Does nothing without a session; an IllegalArgumentException from registering is
                // logged and not rethrown, so the caller carries on.
                try {
                    e0.b_2 adSession = holder.getAdSession();
                    if (adSession != null) {
                        adSession.c(friendlyObstruction, purpose, null);
                    }
                } catch (IllegalArgumentException e) {
                    HyprMXLog.e("Error registering obstruction with error msg - " + e.getLocalizedMessage());
                }
            }

            public static final boolean openExternalUrl(Context context, String url) {
                // Offers the URL to installed apps as the first step of handleUrlOverride does,
                // without its fallback handling or listener callback, and returns whether an app
                // was started.
                return startIfAppRegistered(context, toThirdPartyAppIntent(url));
            }

            public static final int pxToDp(int px, Context context) {
                if (context != null) {
                    Resources resources = context.getApplicationContext().getResources();
                    // Divides by density and truncates, so 33 px at density 2.0 gives 16 dp; a
                    // null context gives 0.
                    return (int) (px / resources.getDisplayMetrics().density);
                }
                return 0;
            }

            /** @return why the view can't be seen, or null if it is visible */
            public static String notVisibleReason(View view) {
                // Checks run from attachment to visibility to alpha, and the first failure names
                // the reason; only an alpha of exactly 0 counts, so a nearly transparent view
                // passes.
                if (!view.isAttachedToWindow()) {
                    return "notAttached";
                }
                int visibility = view.getVisibility();
                if (visibility == View.INVISIBLE) {
                    return "viewInvisible";
                }
                if (visibility == View.GONE) {
                    return "viewGone";
                }
                if (visibility != View.VISIBLE) {
                    return "viewNotVisible";
                }
                if (view.getAlpha() == 0.0F) {
                    return "viewAlphaZero";
                }
                return null;
            }

            public static final String jsonToQueryString(String value) {
                try {
                    // Flattens a JSON object into key=value pairs joined by &: {"q":"a
                    // b","n":null} gives q=a+b&n in the object's key order. Text that is not a
                    // JSON object, including an array, gives an empty string.
                    return TextUtils.join("&", buildQueryParams(null, new JSONObject(value)));
                } catch (JSONException e) {
                    return "";
                }
            }

            /** Rethrows a checked exception without declaring it. */
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Generics erase the cast to T, so the checked exception is thrown as it is; the
                // RuntimeException return type lets callers write throw sneakyThrow(e).
                throw (T) thrown;
            }
        }
    }

    public interface RequestInterceptor {
        /**
         * Return a response to serve the request from it, or null to let the WebView fetch it;
         * WebView calls shouldInterceptRequest off the main thread.
         */
        WebResourceResponse interceptRequest(final WebView view, final WebResourceRequest request);
    }
}
