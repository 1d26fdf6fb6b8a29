/*
 * Resolves a TordatorLocation as a cacheable request by trying sources in turn until one yields a
 * value. It starts with the device geocoder for a given Location, or a Nominatim text search for a
 * given string, then tries an IP lookup and a cache step, and finally falls back to WORLD. Each
 * source is a lazy Supplier passed to resolve, which calls it only while no location has been
 * found. The injected NominatimApi also refines the city names found by the geocoder and IP
 * sources.
 */
package com.tordator.request;

import static com.google.common.base.Optional.fromNullable;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.ip.IpApi;
import com.tordator.api.ip.IpLocation;
import com.tordator.api.nominatim.BoundingBox;
import com.tordator.api.nominatim.NominatimAddress;
import com.tordator.api.nominatim.NominatimApi;
import com.tordator.api.nominatim.NominatimLocation;
import com.tordator.api.nominatim.NominatimLocationBundle;
import com.tordator.app.TordatorApp;
import com.tordator.model.TordatorLocation;
import com.tordator.util.Logger;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

public class ResolveLocationRequest extends CacheableRequest<TordatorLocation>
{

  private static final String TAG = ResolveLocationRequest.class.getSimpleName();
  private final TordatorApp           mApp;
  /**
   * fromNullable turns a null argument into absent; each factory sets at most one of mLocation and
   * mLocationSearch.
   */
  private final Optional<Location> mLocation;
  @Inject
  IpApi                            mIpApi;
  private final Optional<String>   mLocationSearch;
  @Inject
  NominatimApi                     mNominatimApi;

  private ResolveLocationRequest(TordatorApp app, Location location, String locationSearch)
  {
    super(TordatorLocation.class);
    mApp = app;
    mLocation = fromNullable(location);
    mLocationSearch = fromNullable(locationSearch);
    // Fills mIpApi and mNominatimApi, which only loadDataFromNetwork uses.
    TordatorApp.getObjectGraph().inject(this);
  }

  @Override
  public String getCacheKey()
  {
    // A search for Paris gives the base key, DELIMITER, then Paris; requests without a search
    // text, with or without a Location, share the NEAR_ME key.
    return super.getCacheKey() + DELIMITER + mLocationSearch.or(TordatorLocation.NEAR_ME);
  }

  @Override
  public long getCacheDurationInMillis()
  {
    // searched locations are cached for one week
    return mLocationSearch.isPresent() ? DurationInMillis.ONE_WEEK : super.getCacheDurationInMillis();
  }

  @Override
  public TordatorLocation loadDataFromNetwork() throws Exception
  {
    Optional<TordatorLocation> location = Optional.absent();
    // The geocoder needs both a Location and an available Geocoder service. Otherwise a search
    // string goes to Nominatim, and a Location without a Geocoder falls straight through to the IP
    // step.
    if (mLocation.isPresent() && Geocoder.isPresent())
    {
      location = resolve(location, withGeocoder(mApp, mNominatimApi, mLocation.get()));
    }
    else if (mLocationSearch.isPresent())
    {
      location = resolve(location, withNominatim(mNominatimApi, mLocationSearch.get()));
    }
    // fromCache always returns null, so when earlier steps found nothing, failed() supplies WORLD.
    location = resolve(location, withIp(mIpApi, mNominatimApi));
    location = resolve(location, fromCache());
    location = resolve(location, failed());
    if (location.isPresent())
    {
      Logger.i(TAG, "Found location: " + location);
    }
    return location.orNull();
  }

  private Optional<TordatorLocation> resolve(Optional<TordatorLocation> location, Supplier<TordatorLocation> fallback)
  {
    try
    {
      // The fallback runs only while location is absent, so once a step succeeds no further
      // network calls are made; a null result stays absent.
      return !location.isPresent() ? fromNullable(fallback.get()) : location;
    }
    catch (RuntimeException e)
    {
      // A network error of one step leaves the location to the next one.
      Logger.w(TAG, "", e);
      return location;
    }
  }

  private static Supplier<TordatorLocation> withGeocoder(final Context context, final NominatimApi nominatimApi, @Nonnull final Location l)
  {
    return new Supplier<TordatorLocation>()
    {
      @Override
      public TordatorLocation get()
      {
        Logger.i(TAG, "Resolving location using Android Geocoder");
        TordatorLocation location = null;
        double latitude = l.getLatitude();
        double longitude = l.getLongitude();
        Geocoder geocoder = new Geocoder(context);
        try
        {
          // getFromLocation throws IOException when the service is unavailable. That failure, and
          // any later one, is logged below and returns whatever location was built so far.
          List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
          if (addresses != null && !addresses.isEmpty())
          {
            Address a = addresses.get(0);
            Optional<String> adminArea = fromNullable(a.getAdminArea());
            Optional<String> subAdminArea = fromNullable(a.getSubAdminArea());
            Optional<String> locality = fromNullable(a.getLocality());
            // Names are preferred in this order: sub-admin area, then admin area, then locality.
            // For example, no sub-admin area, admin area Bavaria and locality Munich give Bavaria.
            Optional<String> cityName = subAdminArea.or(adminArea).or(locality);
            location = new TordatorLocation.Builder().withCountryCode(a.getCountryCode()).withCountryName(a.getCountryName()).withCityName(cityName.orNull()).build();
            TordatorLocation.Type type = location.getType();
            // Only a CITY-typed result is refined, by searching its name in Nominatim; a non-null
            // Nominatim result replaces the geocoder one.
            if (TordatorLocation.Type.CITY.equals(type) && cityName.isPresent())
            {
              TordatorLocation nominatim = withNominatim(nominatimApi, cityName.get()).get();
              if (nominatim != null)
              {
                location = nominatim;
              }
            }
          }
        }
        catch (Exception e)
        {
          Logger.w(TAG, "", e);
        }
        return location;
      }
    };
  }

  private static Supplier<TordatorLocation> withNominatim(final NominatimApi nominatimApi, @Nonnull final String locationSearch)
  {
    return new Supplier<TordatorLocation>()
    {
      @Override
      public TordatorLocation get()
      {
        TordatorLocation location = null;
        Logger.i(TAG, "Resolving location using Nominatim");
        String language = Locale.getDefault().getLanguage();
        NominatimLocationBundle bundle = nominatimApi.searchLocation(locationSearch, language);
        // Takes the first entry that has a bounding box and stops; if none has one, or the bundle
        // is empty, the result is null.
        for (NominatimLocation l : bundle)
        {
          Optional<BoundingBox> boundingBox = l.getBoundingBox();
          if (boundingBox.isPresent())
          {
            NominatimAddress a = l.getAddress();
            Optional<String> city = a.getCity().or(a.getState());
            // The city falls back to the state name; the bounding box is attached only when one of
            // them is present.
            location = new TordatorLocation.Builder().withCountryCode(a.getCountryCode().orNull()).withCountryName(a.getCountryName().orNull()).withCityName(city.orNull()).withBoundingBox(
                city.isPresent() ? boundingBox.get() : null).build();
            break;
          }
        }
        return location;
      }
    };
  }

  private static Supplier<TordatorLocation> withIp(final IpApi ipApi, final NominatimApi nominatimApi)
  {
    return new Supplier<TordatorLocation>()
    {
      @Override
      public TordatorLocation get()
      {
        Logger.i(TAG, "Resolving location using IP");
        IpLocation dto = ipApi.resolveLocation();
        TordatorLocation location = null;
        // An invalid response yields null, passing on to the next step.
        if (dto.isValid())
        {
          Optional<String> regionName = fromNullable(dto.getRegionName());
          Optional<String> city = fromNullable(dto.getCity());
          Optional<String> cityName = city.or(regionName);
          location = new TordatorLocation.Builder().withCountryCode(dto.getCountryCode()).withCountryName(dto.getCountryName()).withCityName(cityName.orNull()).build();
          TordatorLocation.Type type = location.getType();
          // Unlike the geocoder path, refinement needs an actual city, not only a region. A
          // Nominatim failure here escapes this get, so resolve treats the whole IP step as having
          // found nothing.
          if (TordatorLocation.Type.CITY.equals(type) && city.isPresent())
          {
            TordatorLocation nominatim = withNominatim(nominatimApi, city.get()).get();
            if (nominatim != null)
            {
              location = nominatim;
            }
          }
        }
        return location;
      }
    };
  }

  private static Supplier<TordatorLocation> fromCache()
  {
    return new Supplier<TordatorLocation>()
    {
      @Override
      public TordatorLocation get()
      {
        Logger.i(TAG, "Resolving location from cache");
        // Always null, so resolve moves on to failed().
        return null;
      }
    };
  }

  private static Supplier<TordatorLocation> failed()
  {
    return new Supplier<TordatorLocation>()
    {
      @Override
      public TordatorLocation get()
      {
        // A new Exception is passed so the log records a stack trace; WORLD is the chain's last
        // fallback.
        Logger.e(TAG, "Resolving location failed", new Exception("Resolving location failed"));
        return TordatorLocation.WORLD;
      }
    };
  }

  public static ResolveLocationRequest create(TordatorApp tordatorApp)
  {
    return new ResolveLocationRequest(tordatorApp, null, null);
  }

  public static ResolveLocationRequest create(TordatorApp tordatorApp, Location l)
  {
    return new ResolveLocationRequest(tordatorApp, l, null);
  }

  public static ResolveLocationRequest create(TordatorApp tordatorApp, String locationSearch)
  {
    return new ResolveLocationRequest(tordatorApp, null, locationSearch);
  }
}
