// Stand-in for Umeng social's SinaSsoHandler: the Sina Weibo login handler.
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {
}
