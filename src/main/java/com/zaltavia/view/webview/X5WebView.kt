/*
 * Turns on JavaScript and DOM storage at construction, so pages that need scripts and localStorage
 * work in every instance.
 */
package com.zaltavia.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The app's web view. Tencent's X5 core is a renderer that can't be loaded here, so it is the
 * platform WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
class X5WebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }
}
