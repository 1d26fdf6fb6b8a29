package com.tordator.request;

import com.anotherdev.android.robospice.request.Cacheable;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.SpiceRequest;

/**
 * Base for requests that do not go through TordatorApi. Subclasses append their parameters to the
 * class-name key after DELIMITER, so each argument gets its own cache entry.
 */
public abstract class CacheableRequest<RESULT> extends SpiceRequest<RESULT> implements Cacheable {
	protected final static String DELIMITER = "_";

    private boolean mIsAcceptingDirtyCache = true;

    protected CacheableRequest(Class<RESULT> clazz) {
        super(clazz);
    }

    @Override
    public String getCacheKey() {
        return this.getClass().getSimpleName();
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_MINUTE;
    }
    
    @Override
    public boolean isAcceptingDirtyCache()
    {
    	return mIsAcceptingDirtyCache;
    }

    public void setAcceptingDirtyCache( boolean isAcceptingDirtyCache )
    {
    	mIsAcceptingDirtyCache = isAcceptingDirtyCache;
    }
}
