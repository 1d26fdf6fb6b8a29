/*
 * Keeps a short, most-recent-first history of search texts in the RoboSpice cache. The cache
 * always counts as expired and dirty data is refused, so every run reaches loadDataFromNetwork.
 * That method reads the saved list, puts the text first, trims it to MAX_HISTORY and writes it
 * back under the same key.
 */
package com.tordator.request;

import android.text.TextUtils;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.dto.Autocomplete;
import com.tordator.util.Logger;
import com.octo.android.robospice.SpiceManager;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public abstract class TordatorSearchHistoryRequest extends CacheableRequest<Autocomplete>
{

  private static final int MAX_HISTORY = 3;
  private final SpiceManager mSpiceManager;
  private final String       mText;

  protected TordatorSearchHistoryRequest(SpiceManager spiceManager, String text)
  {
    super(Autocomplete.class);
    setAcceptingDirtyCache(false);
    mSpiceManager = spiceManager;
    mText = text;
  }

  protected String getText()
  {
    return mText;
  }

  @Override
  public long getCacheDurationInMillis()
  {
    return DurationInMillis.ALWAYS_EXPIRED;
  }

  @Override
  public Autocomplete loadDataFromNetwork() throws Exception
  {
    Autocomplete result = null;
    try
    {
      Future<Autocomplete> dataFromCache = mSpiceManager.getDataFromCache(getResultType(), getCacheKey());
      // Waits at most 3 seconds; a timeout or other failure is rethrown below.
      Autocomplete saved = dataFromCache.get(3, TimeUnit.SECONDS);
      if (saved == null)
      {
        saved = new Autocomplete();
      }
      if (!TextUtils.isEmpty(mText))
      {

        // move the current text to the front and keep only the most recent entries
        saved.remove(mText);
        saved.add(0, mText);

        int size = saved.size();
        // Saved [a, b, c] with text d becomes [d, a, b, c] and is cut to [d, a, b]; text b instead
        // gives [b, a, c].
        if (MAX_HISTORY < size)
        {
          saved.subList(MAX_HISTORY, size).clear();
        }
      }
      result = saved;
    }
    catch (Exception e)
    {
      Logger.e(getClass().getSimpleName(), "", e);
      // Fails the request, so the saved history isn't overwritten with an empty one.
      throw e;
    }
    if (result == null)
    {
      result = new Autocomplete();
    }
    mSpiceManager.putDataInCache(getCacheKey(), result);
    return result;
  }
}
