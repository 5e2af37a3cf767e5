// Stand-in for the Baidu navigation SDK's BaseSubView: the base of guidance sub views.
package com.baidu.navisdk.ui.routeguide.subview;

public abstract class BaseSubView {
    protected SubViewListener listener;

    protected void show() {
    }

    protected void hide() {
    }
}
