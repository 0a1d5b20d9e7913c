package app.core;

import android.webkit.ValueCallback;

import fi.l_2;

/**
 * Adapter class that passes each received value on to a function
 */
public final class CallbackAdapter implements ValueCallback {
    public final l_2 callback;

    public CallbackAdapter(l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // Passes each value through unchanged, including null, so the function must accept any
        // type.
        callback.invoke(value);
    }
}
