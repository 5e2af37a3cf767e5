/*
 * Routes map events to its PickPointSubView: event type 2 with code 514 goes to handleSingleClick,
 * and type 1 with code 263 goes to confirmPickedPoint. Every other combination is ignored.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;

import com.baidu.navisdk.comapi.base.BNSubject;
import com.baidu.navisdk.comapi.mapcontrol.BNMapObserver;

class MapEventObserver implements BNMapObserver {
    final PickPointSubView owner;

    MapEventObserver(final PickPointSubView owner) {
        this.owner = owner;
    }

    @Override
    public void update(BNSubject subject, int type, int e, Object arg) {
        if (2 == type) {
            switch (e) {
                case 514:
                    // The cast requires arg to be a MotionEvent for this event; any other non-null
                    // object would throw ClassCastException.
                    this.owner.handleSingleClick((MotionEvent) arg);
                    break;
            }
        }
        if (1 == type) {
            switch (e) {
                case 263:
                    this.owner.confirmPickedPoint();
                    break;
                default:
                    break;
            }
        }
    }
}
