// Stand-in for the ad service (not rebuilt here): there is no ad unless `ad` is set by a test's
// own call; then loadAd shows it, reports its message and rewards it.
package com.zaltavia.module_ad.manager

import android.app.Activity

class AdManager(private val activity: Activity) {

    interface OnMessageListener {
        fun onMessage(message: String?)
    }

    interface AdListener {
        fun onFirstAdReward()
        fun onAdShow()
        fun onFirstAdError()
        fun onSecondAdReward()
        fun onSecondAdError()
        fun onThirdAdReward()
        fun onThirdAdError()
        fun onFourthAdReward()
        fun onFourthAdError()
        fun onAdClose()
    }

    private var messageListener: OnMessageListener? = null
    private var adListener: AdListener? = null

    fun setOnMessageListener(listener: OnMessageListener) {
        messageListener = listener
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    fun loadAd() {
        val listener = adListener ?: return
        val shown = ad ?: return listener.onFirstAdError()
        listener.onAdShow()
        messageListener?.onMessage(shown)
        listener.onFirstAdReward()
        listener.onAdClose()
    }

    companion object {
        var ad: String? = null
    }
}
