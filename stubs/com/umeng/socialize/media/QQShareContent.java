// Stand-in for Umeng social's QQShareContent: what a share to QQ carries.
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
