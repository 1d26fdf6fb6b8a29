// Stand-in for com.anotherdev.android.robospice.RequestCreator. The real library isn't available
// here; this one hands requests on to the real RoboSpice's SpiceManager.
package com.anotherdev.android.robospice;

import com.anotherdev.android.robospice.request.Cacheable;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.CachedSpiceRequest;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Collects the listener and cache settings of one request, then executes it. A Cacheable request
 * becomes a CachedSpiceRequest with its own key, duration and dirty-cache choice (expiry and
 * acceptDirtyCache override the last two) and goes through
 * SpiceManager.execute(CachedSpiceRequest, RequestListener); any other request goes through
 * SpiceManager.execute(SpiceRequest, RequestListener). Without inform, a listener that ignores
 * the result is passed.
 */
public class RequestCreator {

    private final SpiceManager mSpiceManager;
    private RequestListener<?> mListener;
    private Boolean mAcceptDirtyCache;
    private Long mExpiry;

    RequestCreator(SpiceManager spiceManager) {
        mSpiceManager = spiceManager;
    }

    /** The listener told of the result; it must take the result type of the executed request. */
    public RequestCreator inform(RequestListener<?> listener) {
        mListener = listener;
        return this;
    }

    /** Overrides the request's own isAcceptingDirtyCache. */
    public RequestCreator acceptDirtyCache(boolean acceptDirtyCache) {
        mAcceptDirtyCache = Boolean.valueOf(acceptDirtyCache);
        return this;
    }

    /** Overrides the request's own cache duration, in RoboSpice's terms (DurationInMillis). */
    public RequestCreator expiry(long cacheDurationInMillis) {
        mExpiry = Long.valueOf(cacheDurationInMillis);
        return this;
    }

    public <T> void execute(SpiceRequest<T> request) {
        RequestListener<T> listener = listener();
        if (request instanceof Cacheable) {
            Cacheable cacheable = (Cacheable) request;
            long duration = mExpiry != null
                    ? mExpiry.longValue() : cacheable.getCacheDurationInMillis();
            boolean acceptDirtyCache = mAcceptDirtyCache != null
                    ? mAcceptDirtyCache.booleanValue() : cacheable.isAcceptingDirtyCache();
            CachedSpiceRequest<T> cached =
                    new CachedSpiceRequest<T>(request, cacheable.getCacheKey(), duration);
            cached.setAcceptingDirtyCache(acceptDirtyCache);
            mSpiceManager.execute(cached, listener);
        } else {
            mSpiceManager.execute(request, listener);
        }
    }

    @SuppressWarnings("unchecked")
    private <T> RequestListener<T> listener() {
        RequestListener<T> listener;
        if (mListener != null) {
            listener = (RequestListener<T>) mListener;
        } else {
            listener = new RequestListener<T>() {
                @Override
                public void onRequestFailure(SpiceException exception) {
                }

                @Override
                public void onRequestSuccess(T result) {
                }
            };
        }
        return listener;
    }
}
