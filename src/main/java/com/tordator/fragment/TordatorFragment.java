package com.tordator.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.tordator.R;
import com.tordator.analytics.GA;
import com.tordator.app.TordatorApp;
import com.tordator.service.TordatorApiService;
import com.tordator.service.TordatorSpiceManager;
import com.tordator.service.OfflineService;
import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;

import javax.inject.Inject;

/**
 * Base class for the app's fragments.
 *
 */
public abstract class TordatorFragment extends Fragment {

    // Inject
    @Inject Bus mBus;
    @Inject GA mGA;

    protected static final String EXTRA = "com.tordator.zte.intent.extra.";
    /**
     * Each fragment owns its own pair of managers. They are started in onStart and asked to stop
     * in onStop, so requests sent through them only run while the fragment is started.
     */
    private final SpiceManager mSpiceManager = new TordatorSpiceManager(TordatorApiService.class);
    private final SpiceManager mOfflineSpiceManager = new TordatorSpiceManager(OfflineService.class);

    /**
     * Stays absent when the layout has no view with id progressbar; showProgressBar and
     * hideProgressBar then do nothing.
     */
    Optional<ProgressBar> mProgressBar = Optional.absent();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Inject
        // Fills mBus and mGA. Doing this in onAttach means both are set before onCreateView and
        // onResume use them.
        TordatorApp.getObjectGraph().inject(this);
    }

    /**
     * Final so every subclass gets the same order: layout check, inflate, view injection, progress
     * bar lookup, then the subclass hook. Views bound by ButterKnife are already set when
     * onCreateView(View, Optional) runs.
     */
    @Override public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedState) {
        if (!hasValidFragmentLayoutId()) {
            throw new IllegalStateException("getFragmentLayout() must return valid layout resource id.");
        }
        // Inject views using View inflation
        View root = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.inject(this, root);
        initProgressBar(root);
        // Initialize subclass
        onCreateView(root, Optional.fromNullable(savedState));
        return root;
    }

    private void initProgressBar(View root) {
        ProgressBar progressbar = ButterKnife.findById(root, R.id.progressbar);
        mProgressBar = Optional.fromNullable(progressbar);
        // Every fragment starts with its progress bar visible; subclasses hide it once a request
        // finishes.
        showProgressBar();
    }

    /**
     * The id must be positive.
     *
     * @return true if layout resource id is set, false otherwise.
     */
    protected final boolean hasValidFragmentLayoutId() {
        // A resource id of 0 or below counts as unset.
        return getFragmentLayout() > 0;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only when the fragment is recreated from saved state, never on first creation.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Hook for subclasses. It runs after onCreateView(View, Optional), because onViewCreated
     * follows onCreateView.
     */
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    public void onStart() {
        super.onStart();
        mSpiceManager.start(getActivity());
        mOfflineSpiceManager.start(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so @Subscribe methods in subclasses
        // receive no events while paused.
        mBus.register(this);
    }

    /**
     * Get the application extending Application.
     *
     * @return application object.
     */
    public final TordatorApp getApp() {
        // Fails with NullPointerException when the fragment is not attached, because getActivity()
        // is null then.
        return (TordatorApp) getActivity().getApplication();
    }

    public SpiceManager getSpiceManager() {
        return mSpiceManager;
    }

    public SpiceManager getOfflineSpiceManager() {
        return mOfflineSpiceManager;
    }

    public Bus getBus() {
        return mBus;
    }

    public GA getGA() {
        return mGA;
    }

    protected void showProgressBar() {
        if (mProgressBar.isPresent()) {
            mProgressBar.get().setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressBar() {
        if (mProgressBar.isPresent()) {
            mProgressBar.get().setVisibility(View.GONE);
        }
    }

    @Override public void onPause() {
        super.onPause();
        mBus.unregister(this);
    }

    @Override public void onStop() {
        super.onStop();
        // Only managers that were started are asked to stop.
        if (mSpiceManager.isStarted()) {
            mSpiceManager.shouldStop();
        }
        if (mOfflineSpiceManager.isStarted()) {
            mOfflineSpiceManager.shouldStop();
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView so they are not held after the view is
        // gone.
        ButterKnife.reset(this);
    }

    /**
     * Get the layout resource id.
     * <p/>
     * By default, this method is called on {@link #onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)} to
     * inflate the view and set it as fragment's root view. This method must return a positive resource id.
     *
     * @return the resource id of fragment resource to convert to a {@link View} object.
     */
    protected abstract int getFragmentLayout();

    /**
     * Called when the view was created and is ready for other operations.
     *
     * @param root           The inflated root view.
     * @param savedInstanceState Optional bundle containing saved container state.
     */
    protected abstract void onCreateView(View root, Optional<Bundle> savedInstanceState);
}
