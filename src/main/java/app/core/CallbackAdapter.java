package app.core;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;

/**
 * Adapter class that passes each received value on to a function
 */
public final class CallbackAdapter implements ValueCallback<String> {
    public final Function1 callback;

    public CallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onReceiveValue(String value) {
        // Passes each value through unchanged, including null, so the function must accept any
        // type.
        callback.invoke(value);
    }
}
