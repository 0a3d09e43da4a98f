// Plain stand-in for Umeng share SHARE_MEDIA (share platforms).
package com.umeng.socialize.bean;

/**
 * Only four platforms here; the real enum lists many more.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, QZONE
}
