package com.tordator.event;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Bus;

/**
 * A main-thread bus whose post may be called from any thread: events posted elsewhere are
 * delivered on the main thread.
 */
public class PostFromAnyThreadBus extends Bus {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    PostFromAnyThreadBus.super.post(event);
                }
            });
        }
    }
}
