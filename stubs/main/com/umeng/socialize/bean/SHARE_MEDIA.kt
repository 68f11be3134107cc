// Stand-in for UMeng's platform list (the UMeng SDK is not served).
package com.umeng.socialize.bean

/**
 * Only WEIXIN here; UMeng's SHARE_MEDIA also lists QQ, SINA and many other platforms.
 */
enum class SHARE_MEDIA { WEIXIN }
