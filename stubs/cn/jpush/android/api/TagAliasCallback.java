// Stand-in for the JPush SDK (cn.jpush.android.api): the answer to an alias or tags call.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	void gotResult(int code, String alias, Set<String> tags);
}
