// Stand-in for the Baidu navigation SDK's RoutePlanModel: holds the node of the point being picked.
package com.baidu.navisdk.model;

public class RoutePlanModel {
    private final Node pointSelectNode = new Node();

    public Node getPointSelectNode() {
        return pointSelectNode;
    }

    /** A route node; from tells where its point came from. */
    public static class Node {
        private int from;

        public void setFrom(int from) {
            this.from = from;
        }
    }
}
