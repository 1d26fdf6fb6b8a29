/*
 * Turns an HTML string into a styled Spanned as a RoboSpice request, downloading each embedded
 * image through Picasso while the text is parsed and reporting the parse time to Analytics. The
 * image getter reads mApp only once parsing runs, after the constructor has set it.
 */
package com.tordator.request;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.tordator.app.TordatorApp;
import com.octo.android.robospice.request.SpiceRequest;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class OfflineFromHtmlRequest extends SpiceRequest<Spanned>
{

  @Inject
  Tracker mTracker;

  private final Html.ImageGetter mImageGetter = new Html.ImageGetter()
  {
    @Override
    public Drawable getDrawable(String source)
    {
      Drawable drawable = null;
      try
      {
        // Picasso's blocking get() is allowed here because loadDataFromNetwork runs on the
        // request's worker thread; any failure leaves drawable null.
        Bitmap bitmap = Picasso.with(mApp).load(source).get();
        drawable = new BitmapDrawable(mApp.getResources(), bitmap);
        // An image span sizes itself from the drawable's bounds, so they are set to the bitmap's
        // own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
      }
      catch (Exception e)
      {}
      return drawable;
    }
  };
  private final TordatorApp     mApp;
  private final String       mHtml;

  public OfflineFromHtmlRequest(TordatorApp app, String html)
  {
    super(Spanned.class);
    TordatorApp.getObjectGraph().inject(this);
    mApp = app;
    mHtml = html;
  }

  @Override
  public Spanned loadDataFromNetwork() throws Exception
  {
    // The getter runs during parsing, so the measured time includes image downloads; for example,
    // 250 ms sends a timing hit with value 250.
    long start = System.currentTimeMillis();
    Spanned spanned = Html.fromHtml(mHtml, mImageGetter, null);
    long end = System.currentTimeMillis();
    mTracker.send(new HitBuilders.TimingBuilder().setCategory("UI").setValue(end - start).setVariable("Html.fromHtml()").build());
    return spanned;
  }

  public static OfflineFromHtmlRequest create(TordatorApp app, String html)
  {
    return new OfflineFromHtmlRequest(app, html);
  }

}
