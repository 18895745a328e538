/*
 * Stand-in for the NetworkBench (Tingyun) APM agent, which no registry serves: the calls its
 * bytecode instrumentation left in the code, each doing just what the instrumented call does.
 */
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {
    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
