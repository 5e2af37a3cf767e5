// Stand-in for the Baidu navigation SDK's RouteGuideStateManager: takes view states; the guidance screens are not modelled.
package com.baidu.navisdk.ui.routeguide.control;

public class RouteGuideStateManager {
    private static final RouteGuideStateManager INSTANCE = new RouteGuideStateManager();

    public static RouteGuideStateManager getInstance() {
        return INSTANCE;
    }

    public void updateViewState(int state) {
    }
}
