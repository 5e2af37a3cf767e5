// Stand-in for the Baidu navigation SDK's RouteGuideFSM: takes events; the guidance states are not modelled.
package com.baidu.navisdk.ui.routeguide.fsm;

public class RouteGuideFSM {
    private static final RouteGuideFSM INSTANCE = new RouteGuideFSM();

    public static RouteGuideFSM getInstance() {
        return INSTANCE;
    }

    public void run(String event) {
    }
}
