/*
 * Provides view helpers: setting text while hiding the view when the text is empty, running an
 * action once after the next layout pass, and loading a Picasso image scaled to the ImageView's
 * width. FitWidthRequest waits for layout when the view has no width yet, so the resize uses a
 * measured width.
 */
package com.tordator.util;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordator.compat.Compatibility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import javax.annotation.Nonnull;

public class Views {
	public static void setText(TextView tv, CharSequence text) {
		tv.setText(text);
		// Null or empty text gives GONE, so the view takes no layout space; any other text makes
		// it VISIBLE.
		tv.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}
	
	public static FitWidthRequest setImageFitWidth(ImageView imageView, Compatibility compat) {
		return new FitWidthRequest(imageView, compat);
	}
	
	public static void runOnGlobalLayoutListener(final View view, final Compatibility compat, final Runnable action) {
		ViewTreeObserver observer = view.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {	
			@Override
			public void onGlobalLayout() {
				// The listener removes itself before running the action, so the action runs once
				// rather than after every later layout pass.
				compat.removeOnGlobalLayoutListener(view.getViewTreeObserver(), this);
				action.run();
			}
		});
	}
	
	
	public static class FitWidthRequest {
		private final ImageView mImageView;
		private Callback mCallback;
		private final Compatibility mCompat;
		
		private FitWidthRequest(ImageView iv, Compatibility compat) {
			mImageView = iv;
			mCompat = compat;
		}
		
		public FitWidthRequest inform(@Nonnull Callback callback) {
			mCallback = callback;
			return this;
		}
		
		public void load(String url) {
			RequestCreator request = Picasso.with(mImageView.getContext()).load(url);
			load(request);
		}
		
		public void load(final RequestCreator request) {
			Runnable resizeAndShowImageAction = new Runnable() {
				@Override
				public void run() {
					// A target height of 0 lets Picasso keep the aspect ratio; for example, a
					// 400x200 image loaded into an 800-wide view becomes 800x400.
					request.resize(mImageView.getWidth(), 0).into(mImageView, mCallback);
				}
			};
			// A width of 0 means the view has not been laid out yet, so the load waits for the
			// first layout instead of resizing to zero width.
			if (mImageView.getWidth() == 0) {
          		runOnGlobalLayoutListener(mImageView, mCompat, resizeAndShowImageAction);
          	} else {
          		resizeAndShowImageAction.run();
          	}
		}
	}
}
