// Stand-in for the Baidu navigation SDK's SubViewListener: the owner of a sub view.
package com.baidu.navisdk.ui.routeguide.subview;

public interface SubViewListener {
}
