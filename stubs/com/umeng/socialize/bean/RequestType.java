// Stand-in for Umeng social's RequestType: the kind of service asked for.
package com.umeng.socialize.bean;

public enum RequestType {
	SOCIAL
}
