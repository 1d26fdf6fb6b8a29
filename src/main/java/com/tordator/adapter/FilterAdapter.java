package com.tordator.adapter;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tordator.R;
import com.tordator.app.TordatorApp;

import javax.inject.Inject;

/**
 * A list of filter toggles. Each toggle is stored as a boolean under its api id in the app's
 * preferences, the store that TordatorApiRequestInterceptor reads; a missing key is off.
 */
public abstract class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    @Inject SharedPreferences mPref;

    protected FilterAdapter() {
        TordatorApp.getObjectGraph().inject(this);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_filter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String apiId = getApiId(position);
        CompoundButton toggle = holder.mToggle;
        // Detached first, so showing the stored state of a recycled row saves nothing.
        toggle.setOnCheckedChangeListener(null);
        toggle.setText(getLabel(position));
        toggle.setChecked(mPref.getBoolean(apiId, false));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mPref.edit().putBoolean(apiId, isChecked).apply();
            }
        });
    }

    protected abstract String getApiId(int position);

    protected abstract CharSequence getLabel(int position);

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CompoundButton mToggle;

        ViewHolder(View view) {
            super(view);
            mToggle = (CompoundButton) view.findViewById(R.id.filter_toggle);
        }
    }
}
