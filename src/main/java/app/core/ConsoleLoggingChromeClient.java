/*
 * Forwards the text of every WebView JavaScript console message, whatever its level, to
 * ConsoleLogger.reportError.
 */
package app.core;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleLoggingChromeClient extends WebChromeClient {
    public final ConsoleLogger consoleLogger;

    public ConsoleLoggingChromeClient(ConsoleLogger consoleLogger) {
        this.consoleLogger = consoleLogger;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleLogger.reportError(consoleMessage.message());
        // return true to suppress default handler.
        return true;
    }
}
