/*
 * Base for cacheable TordatorApi requests, adding the Cacheable methods to TordatorApiRequest. By
 * default the key is the subclass's simple name, the duration is one minute, and dirty cache is
 * accepted. Subclasses append their own arguments to the key after DELIMITER.
 */
package com.tordator.request;

import com.anotherdev.android.robospice.request.Cacheable;
import com.octo.android.robospice.persistence.DurationInMillis;

public abstract class TordatorApiGetRequest<T> extends TordatorApiRequest<T> implements Cacheable {
	protected final static String DELIMITER = "_";
	
	private boolean mIsAcceptingDirtyCache = true;

    protected TordatorApiGetRequest( Class<T> clazz ) {
        super( clazz );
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
