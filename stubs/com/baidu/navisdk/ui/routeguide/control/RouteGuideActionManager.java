// Stand-in for the Baidu navigation SDK's RouteGuideActionManager: records the actions asked of it.
package com.baidu.navisdk.ui.routeguide.control;

import java.util.ArrayList;
import java.util.List;

public class RouteGuideActionManager {
    private static final RouteGuideActionManager INSTANCE = new RouteGuideActionManager();

    private final List<String> actions = new ArrayList<String>();

    public static RouteGuideActionManager getInstance() {
        return INSTANCE;
    }

    public void quitPickPointMode() {
        actions.add("quitPickPointMode");
    }

    public void resetMapStatus() {
        actions.add("resetMapStatus");
    }

    /** The actions done so far, oldest first. */
    public List<String> getActions() {
        return actions;
    }
}
