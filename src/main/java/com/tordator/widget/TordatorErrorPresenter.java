/*
 * Shows one of a fixed set of error panels, or hides the panel, using an enum that carries the
 * visibility, image, message and action resources of each state. After binding its views from a
 * view or an activity, the presenter starts hidden. Callers set a state and then call updateView,
 * because setState alone changes nothing on screen.
 */
package com.tordator.widget;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tordator.R;
import com.tordator.app.TordatorActivity;

import javax.annotation.Nonnull;

public class TordatorErrorPresenter {

	@InjectView(R.id.view_error_layout) View mErrorLayout;
	@InjectView(R.id.view_error_imageview) ImageView mImageView;
	@InjectView(R.id.view_error_message_textview) TextView mMessageTextView;
	@InjectView(R.id.view_error_action_textview) TextView mActionTextView;

	private State mState = State.HIDDEN;

	public TordatorErrorPresenter(@Nonnull View view) {
		ButterKnife.inject(this, view);
		initView();
	}

	public TordatorErrorPresenter(@Nonnull TordatorActivity activity) {
		ButterKnife.inject(this, activity);
		initView();
	}

	private void initView() {
		// Returning true consumes every touch on the error layout, so while it is visible, taps do
		// not fall through to the views beneath it.
		mErrorLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// Initial state
		setState(State.HIDDEN);
		updateView();
	}

	public State getState() {
		return mState;
	}

	public void setState(@Nonnull State state) {
		mState = state;
	}

	/**
	 * Pushes all four resources of the current state to the views. HIDDEN still sets the launcher
	 * image and empty strings before the layout goes GONE.
	 */
	public void updateView() {
		mImageView.setImageResource(mState.imageId);
		mMessageTextView.setText(mState.messageId);
		mActionTextView.setText(mState.actionId);
		mErrorLayout.setVisibility(mState.visibility);
	}

	public enum State {
		HIDDEN(View.GONE, R.drawable.ic_tordator_launcher, R.string.empty, R.string.empty),
		LOCATION(View.VISIBLE, R.drawable.message_location, R.string.error_location_message, R.string.error_location_action),
		FILTER(View.VISIBLE, R.drawable.message_filters, R.string.error_filter_message, R.string.error_filter_action);

		final int visibility;
		final int imageId;
		final int messageId;
		final int actionId;

		State(int vis, int imageResId, int msgTextResId, int actionTextResId) {
			visibility = vis;
			imageId = imageResId;
			messageId = msgTextResId;
			actionId = actionTextResId;
		}
	}
}
