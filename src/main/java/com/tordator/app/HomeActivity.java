/*
 * Runs the home screen: a tabbed pager with a floating filter button, a search box, a navigation
 * drawer and interstitial ads. Location flows in two ways. When the Google API client connects, a
 * location the user chose wins; otherwise the device's last location is resolved by a RoboSpice
 * request. A search-box entry instead sets the user's choice directly. Both paths end in
 * mLocationListener, which posts on the event bus; updateLocation receives the post and updates
 * the toolbar title and search box. A filter screen result raises a flag that the next
 * CheckFilterEvent turns into one FilterUpdatedEvent. The chosen tab and the chosen location
 * survive state saving.
 */
package com.tordator.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.anotherdev.android.robospice.RoboSpice;
import com.astuetz.PagerSlidingTabStrip;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.common.base.Optional;
import com.tordator.R;
import com.tordator.adapter.HomePagerAdapter;
import com.tordator.compat.CompatibilityManager;
import com.tordator.event.CheckFilterEvent;
import com.tordator.event.FilterUpdatedEvent;
import com.tordator.event.ShowFilterEvent;
import com.tordator.gms.TordatorGoogleApiClient;
import com.tordator.intent.AboutIntent;
import com.tordator.intent.FeedbackIntent;
import com.tordator.intent.FilterIntent;
import com.tordator.intent.HomeIntent;
import com.tordator.intent.NotificationIntent;
import com.tordator.model.TordatorLocation;
import com.tordator.request.TordatorApiListener;
import com.tordator.request.ResolveLocationRequest;
import com.tordator.view.CollapsibleViewCallback;
import com.tordator.view.EmptyOnPageChangeListener;
import com.tordator.widget.TordatorSearchBox;
import com.melnykov.fab.FloatingActionButton;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.accountswitcher.AccountHeader;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.squareup.otto.Subscribe;

import javax.annotation.Nonnull;

import org.parceler.Parcels;

public class HomeActivity extends TordatorAnalyticsActivity implements ObservableScrollViewCallbacks {

/**
 * Action of the intent broadcast from onCreate with a send_data extra.
 */
public static final String BROADCAST = "com.tordator.android.action.broadcast";

private static final String SELECTED_LOCATION = "selected.location";
private static final String SELECTED_TAB = "selected.tab";

/**
 * Both request codes come from CompatibilityManager keyed on a string resource; onActivityResult
 * compares against them to tell the Play services error dialog's result from the filter screen's.
 */
private static final int PLAY_SERVICES_REQUEST = CompatibilityManager
		.getRequestCode(R.string.common_google_play_services_unknown_issue);

private static final int FILTER_REQUEST = CompatibilityManager
		.getRequestCode(R.string.filters);

// Interstitial ADs
public static Activity ctx;
/**
 * Static so showIntersitialAd can run without an activity instance; each onCreate replaces it with
 * a new ad bound to the newest home screen.
 */
public static InterstitialAd mInterstitialAd;
/**
 * Calls to showIntersitialAd since the last ad was shown, shared across the whole process.
 */
private static int timesWithoutIntersitial = 0;


@InjectView(R.id.header) View mHeader;
@InjectView(R.id.toolbar) Toolbar mToolbar;
@InjectView(R.id.search_tordator_searchbox) TordatorSearchBox mTordatorSearchBox;
@InjectView(R.id.viewpager) ViewPager mViewPager;
@InjectView(R.id.viewpager_tabs) PagerSlidingTabStrip mViewPagerTabs;
@InjectView(R.id.fab) FloatingActionButton mFab;

private CollapsibleViewCallback mCollapsibleViewCallback;
/**
 * Location chosen through the search box. When present it wins over any resolved device location,
 * both on connect and inside mLocationListener. It stays absent until a search succeeds or saved
 * state restores it.
 */
private Optional<TordatorLocation> mUserSelectedLocation = Optional.absent();
private Drawer.Result mDrawer;
/**
 * Raised when the filter screen returns and cleared by checkFilter, so each return yields at most
 * one FilterUpdatedEvent.
 */
private boolean mFilterUpdated = false;

@Override protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_home);
	// Fills the annotated view fields from the layout just set, so it must follow setContentView
	// and precede any use of mToolbar, mViewPager and the others.
	ButterKnife.inject(this);
	ctx = this;
	setSupportActionBar(mToolbar);
	// The drawer is handed mToolbar, so this must run after injection.
	initDrawer();
	// Setup Interstitial AD
	mInterstitialAd = new InterstitialAd(this);
	mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	// The first ad starts loading at once. The listener then loads a replacement each time an ad
	// is closed, so the next showIntersitialAd call can find one ready.
	requestNewInterstitial();
	mInterstitialAd.setAdListener(new AdListener() {
		@Override
		public void onAdClosed() {
			requestNewInterstitial();
		}
	});
	Intent intent = new Intent(HomeActivity.BROADCAST);
	final Bundle bundle = new Bundle();
	bundle.putString("send_data", "test");
	intent.putExtras(bundle);
	sendBroadcast(intent);
	final HomePagerAdapter adapter = new HomePagerAdapter(this);
	// Keeps two pages on each side of the current one alive, so the three-page neighbourhood is
	// not rebuilt on each swipe.
	mViewPager.setOffscreenPageLimit(2);
	mViewPager.setAdapter(adapter);
	mViewPagerTabs.setViewPager(mViewPager);
	mViewPagerTabs.setOnPageChangeListener(new EmptyOnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The button is shown only on pages the adapter reports as having one; false switches
			// it without animation.
			if (adapter.hasFab(position)) {
				mFab.show(false);
			} else {
				mFab.hide(false);
			}
			adapter.track(mViewPager);
		}
	});
	// adapter.track is called once here for the starting page; the listener above calls it again
	// on each later selection.
	adapter.showTab(mViewPager, HomeIntent.getShowTab(getIntent()));
	adapter.track(mViewPager);
	// Runs after showTab, so even if switching to the start tab fired onPageSelected and showed
	// the button, it starts hidden.
	mFab.hide(false);
	final float toolbarElevation = getResources().getDimension(R.dimen.toolbar_elevation);
	ViewCompat.setElevation(mHeader, toolbarElevation);
	ViewCompat.setElevation(mTordatorSearchBox, toolbarElevation);
	mTordatorSearchBox.attach(this);
	mTordatorSearchBox.setOnSearchLocationListener(mOnSearchLocationListener);
	// Built last, from the same adapter the pager uses; onScrollChanged and the two motion
	// callbacks below forward to it.
	mCollapsibleViewCallback = new CollapsibleViewCallback(this, adapter);
}

/**
 * Static and reading the static field, so it always loads into the ad made by the latest onCreate.
 */
public static void requestNewInterstitial() {
	AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
	mInterstitialAd.loadAd(adRequest);
}

/**
 * Starting from 0, calls 1 to 4 raise the count to 4. Call 5 shows the ad if it is loaded and
 * resets the count. While no ad is loaded, or no home screen has made one in this process, the
 * count keeps rising, so the first call after loading shows it.
 */
public static void showIntersitialAd() {
	if (mInterstitialAd != null && mInterstitialAd.isLoaded() && timesWithoutIntersitial > 3) {
		timesWithoutIntersitial = 0;
		mInterstitialAd.show();
	} else {
		timesWithoutIntersitial++;
	}
}

private void initDrawer() {
	AccountHeader.Result headerResult = new AccountHeader()
			.withActivity(this)
			.withAccountHeader(R.layout.view_nav_drawer_header)
			.build();
	mDrawer = new Drawer()
			.withActivity(this)
			.withToolbar(mToolbar)
			.withAccountHeader(headerResult)
			.withTranslucentStatusBar(true)
			.withTranslucentNavigationBar(false)
			.addDrawerItems(
					new PrimaryDrawerItem().withCheckable(false).withName(R.string.discover).withTextColorRes(R.color.tordator_primary_blue).withIcon(R.drawable.ic_discover_active),
					new PrimaryDrawerItem().withCheckable(false).withIdentifier(R.string.drawer_item_notification).withName(R.string.drawer_item_notification).withIcon(R.drawable.ic_notification),
					new PrimaryDrawerItem().withCheckable(false).withIdentifier(R.string.about).withName(R.string.about).withIcon(R.drawable.ic_info_grey600),
					new PrimaryDrawerItem().withCheckable(false).withIdentifier(R.string.give_feedback).withName(R.string.give_feedback).withIcon(R.drawable.ic_send))
			.withSelectedItem(-1)
			.withOnDrawerItemClickListener(new Drawer.OnDrawerItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id, IDrawerItem drawerItem) {
					// Identifiers are the string resource ids set in initDrawer. The discover item
					// sets none, so clicking it matches no branch and starts nothing.
					int identifier = drawerItem.getIdentifier();
					if (R.string.about == identifier) {
						startActivity(new AboutIntent(HomeActivity.this));
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						getGA().trackAbout();
					} else if (R.string.give_feedback == identifier) {
						startActivity(new FeedbackIntent(HomeActivity.this));
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						getGA().trackFeedback();
					} else if (R.string.drawer_item_notification == identifier) {
						startActivity(new NotificationIntent(HomeActivity.this));
						overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
						getGA().trackNotification();
					}
				}
			})
			.withOnDrawerListener(new Drawer.OnDrawerListener() {
				
				@Override
				public void onDrawerClosed(View view) {
				}
				
				@Override
				public void onDrawerOpened(View view) {
					getGA().trackOpenDrawer();
				}

				@Override
				public void onDrawerSlide(View view, float slideOffset) {
				}
			})
			.build();
}

/**
 * Returns the client only when Play services is available. If it is missing, location is resolved
 * with no device fix and null is returned. For any other code, the error dialog is shown and null
 * is returned; cancelling the dialog, or its result in onActivityResult, continues the flow.
 */
@Override protected TordatorGoogleApiClient onCreateGoogleApiClient() {
	int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
	TordatorGoogleApiClient googleApiClient = null;
	if (ConnectionResult.SUCCESS == code) {
		googleApiClient = mGoogleApiClient;
	} else if (ConnectionResult.SERVICE_MISSING == code) {
		resolveLocation(null);
	} else {
		GooglePlayServicesUtil.getErrorDialog(code, this, PLAY_SERVICES_REQUEST, new DialogInterface.OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						resolveLocation(null);
					}
		}).show();
	}
	return googleApiClient;
}

@Override protected void onRestoreInstanceState(@Nonnull Bundle savedState) {
	super.onRestoreInstanceState(savedState);
	// getInt yields 0 when no tab was saved, which selects the first page.
	mViewPager.setCurrentItem(savedState.getInt(SELECTED_TAB));
	mTordatorSearchBox.onRestoreInstanceState(savedState);
	if (savedState.containsKey(SELECTED_LOCATION)) {
		final Parcelable parcel = savedState.getParcelable(SELECTED_LOCATION);
		final TordatorLocation location = Parcels.unwrap(parcel);
		// A location is restored only when one was saved and unwraps to non-null, keeping
		// mUserSelectedLocation absent otherwise.
		if (location != null) {
			mUserSelectedLocation = Optional.of(location);
		}
	}
}

@Override public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
	mCollapsibleViewCallback.onScrollChanged(scrollY, firstScroll, dragging);
}

@Override public void onDownMotionEvent() {
	mCollapsibleViewCallback.onDownMotionEvent();
}

@Override public void onUpOrCancelMotionEvent(ScrollState scrollState) {
	mCollapsibleViewCallback.onUpOrCancelMotionEvent(scrollState);
}

/**
 * location may be null, as on the no-Play-services paths; the request is built either way and its
 * result goes to mLocationListener.
 */
public void resolveLocation(Location location) {
	final ResolveLocationRequest request = ResolveLocationRequest.create(getApp(), location);
	RoboSpice.with(getSpiceManager()).inform(mLocationListener).execute(request);
}

@Override 
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	mTordatorSearchBox.onActivityResult(requestCode, resultCode, data);
	if (PLAY_SERVICES_REQUEST == requestCode) {
		// RESULT_OK means the dialog resolved the Play services problem, so the client is created
		// again; any other result falls back to resolving without a device location.
		if (Activity.RESULT_OK == resultCode) {
			createGoogleApiClient();
		} else {
			resolveLocation(null);
		}
	} else if (FILTER_REQUEST == requestCode) {
		// Only sets the flag; the refresh is posted later, when checkFilter sees a
		// CheckFilterEvent.
		mFilterUpdated = true;
	}
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	super.onCreateOptionsMenu(menu);
	getMenuInflater().inflate(R.menu.search, menu);
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	final boolean handled;
	int id = item.getItemId();
	if (R.id.menu_search_location == id) {
		mTordatorSearchBox.searchLocation(R.id.menu_search_text);
		handled = true;
	} else if (R.id.menu_search_text == id) {
		mTordatorSearchBox.searchText(R.id.menu_search_text);
		handled = true;
	} else {
		handled = super.onOptionsItemSelected(item);
	}
	return handled;
}

/**
 * Receives every TordatorLocation posted on the bus, including each post from mLocationListener.
 */
@Subscribe public void updateLocation(TordatorLocation location) {
	mToolbar.setTitle(location.getDisplayTitleCondensed());
	mTordatorSearchBox.setLocation(location);
}

@Subscribe public void checkFilter(CheckFilterEvent event) {
	if (mFilterUpdated) {
		mFilterUpdated = false;
		getBus().post(new FilterUpdatedEvent());
	}
}

@Subscribe public void showFilter(ShowFilterEvent event) {
	// Uses the same request code as onFabClick, so returning from either entry raises
	// mFilterUpdated.
	startActivityForResult(new FilterIntent(this).openLanguage(), FILTER_REQUEST);
	overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
}

@OnClick(R.id.fab) public void onFabClick() {
	startActivityForResult(new FilterIntent(this), FILTER_REQUEST);
	overridePendingTransition(R.anim.slide_in_up, android.R.anim.fade_out);
}

private final TordatorGoogleApiClient mGoogleApiClient = new TordatorGoogleApiClient() {
	
	@Override protected void onConfigGoogleApiClientBuilder(@Nonnull GoogleApiClient.Builder builder) {
		builder.addApi(LocationServices.API);
	}

	@Override public void onConnected(GoogleApiClient client, Bundle connectionHint) {
		// The last known location may be null; it is used only when the user has not chosen a
		// location.
		final Location location = LocationServices.FusedLocationApi.getLastLocation(client);
		if (mUserSelectedLocation.isPresent()) {
			// A stored choice, such as one restored from saved state, is sent straight to the
			// listener with no network request.
			mLocationListener.onRequestSuccess(mUserSelectedLocation.get());
		} else {
			resolveLocation(location);
		}
	}

};

private final TordatorApiListener<TordatorLocation> mLocationListener = new TordatorApiListener<TordatorLocation>() {
	
	@Override public void onRequestSuccess(TordatorLocation location) {
		// Posts the user's choice when one exists, else the resolved location. So if a
		// device-based result arrives after a successful search, the bus still receives the
		// searched location.
		getBus().post(mUserSelectedLocation.or(location));
	}

};

private final TordatorSearchBox.OnSearchLocationListener mOnSearchLocationListener = new TordatorSearchBox.OnSearchLocationListener() {
	
	@Override public boolean onSearchLocation(String locationPrefix) {
		/* Keep the old title until the text has been resolved */
		final CharSequence oldTitle = mToolbar.getTitle();
		mToolbar.setTitle(locationPrefix);
		if (TordatorLocation.WORLDWIDE.equalsIgnoreCase(locationPrefix)) {
			/* Special case for general interest */
			startUserSelectedLocationMode(TordatorLocation.WORLD);
		} else {
			// Text matching NEAR_ME builds the request from that constant; any other text is
			// resolved as typed.
			final ResolveLocationRequest request = TordatorLocation.NEAR_ME.equalsIgnoreCase(locationPrefix) ? 
					ResolveLocationRequest.create(getApp(), TordatorLocation.NEAR_ME) :
					ResolveLocationRequest.create(getApp(), locationPrefix);
			RoboSpice.with(getSpiceManager()).inform(new TordatorApiListener<TordatorLocation>() {

				@Override public void onRequestSuccess(TordatorLocation location) {
					startUserSelectedLocationMode(location);
					savePrefs("country_code", location.getCountryCode());
				}

				@Override public void onRequestFailure(SpiceException exception) {
					super.onRequestFailure(exception);
					// Puts back the title that was shown before the typed text replaced it.
					mToolbar.setTitle(oldTitle);
				}
				
			}).execute(request);
		}
		// Reports the search as handled for every input, even if resolution later fails.
		return true;
	}
	
	private void startUserSelectedLocationMode(TordatorLocation location) {
		// Stored before notifying, because mLocationListener posts mUserSelectedLocation in
		// preference to its argument.
		mUserSelectedLocation = Optional.fromNullable(location);
		mLocationListener.onRequestSuccess(location);
		savePrefs("country_code", location.getCountryCode());
		getGA().trackChangeLocation(location);
	}

};

@Override 
protected void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	outState.putInt(SELECTED_TAB, mViewPager.getCurrentItem());
	mTordatorSearchBox.onSaveInstanceState(outState);
	// Mirrors onRestoreInstanceState: the tab is always saved, the location only when chosen.
	if (mUserSelectedLocation.isPresent()) {
		final Parcelable parcel = Parcels.wrap(mUserSelectedLocation.get());
		outState.putParcelable(SELECTED_LOCATION, parcel);
	}
}

@Override 
public void onBackPressed() {
	// Back closes the drawer first, then the open search, and only then leaves the screen.
	if (mDrawer.isDrawerOpen()) {
		mDrawer.closeDrawer();
	} else if (mTordatorSearchBox.isSearchOpen()) {
		mTordatorSearchBox.toggleSearch();
	} else {
		super.onBackPressed();	
	}
}

}
