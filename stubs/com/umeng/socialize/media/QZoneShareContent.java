// Stand-in for Umeng social's QZoneShareContent: what a share to QQ zone carries.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
