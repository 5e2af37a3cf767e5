// Stand-in for Umeng social's CallbackConfig: holds the listener type the share service accepts.
package com.umeng.socialize.bean;

public class CallbackConfig {

	public interface ICallbackListener {
	}
}
