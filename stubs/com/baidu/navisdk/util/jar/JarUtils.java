// Stand-in for the Baidu navigation SDK's JarUtils: inflates and reads resources from the app's own resources.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class JarUtils {
    private static Resources resources;

    public static View inflate(Activity activity, int layoutId, ViewGroup root) {
        resources = activity.getResources();
        return LayoutInflater.from(activity).inflate(layoutId, root);
    }

    /** The resources of the last Activity that inflated through here. */
    public static Resources getResources() {
        return resources;
    }
}
