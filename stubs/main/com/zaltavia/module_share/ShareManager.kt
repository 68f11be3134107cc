// Stand-in for the WeChat sign-in service behind the share module (not rebuilt here): it signs
// in only with the account that the caller set in `account`, else it reports an error.
package com.zaltavia.module_share

import android.app.Activity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareManager {

    /** The signed-in user's fields (openid, name, gender, profile_image_url); null: none. */
    var account: Map<String, String>? = null

    fun authorize(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        val data = account
        if (data == null) listener.onError(platform, 0, IllegalStateException("no WeChat account"))
        else listener.onComplete(platform, 0, data.toMutableMap())
    }
}
