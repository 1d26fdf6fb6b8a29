/*
 * Funnels both Picasso load outcomes, success and error, into the single onDone method that
 * subclasses must supply.
 */
package com.tordator.util.picasso;

import com.squareup.picasso.Callback;

public abstract class OnDoneCallback implements Callback {

    @Override
    public final void onSuccess() {
        onDone();
    }

    @Override
    public final void onError() {
        onDone();
    }

    public abstract void onDone();
}
