// Stand-in for persistentsearch's com.quinny898.library.persistentsearch.SearchBox. The real
// library isn't available here; this small working search box is written from how
// com.tordator.widget.TordatorSearchBox uses it, with its own layout (persistentsearch_box).
package com.quinny898.library.persistentsearch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A search bar: a logo text, shown while the search is closed, an edit box, shown while it is
 * open, a mic, and a list of results under them. The box is hidden (GONE) until
 * revealFromMenuItem shows it, and hideCircularly hides it again.
 *
 * The listener hears of every text change while the search is open (onSearchTermChanged; text
 * set while it is closed isn't reported), of the user submitting the text (IME search action or
 * enter) or tapping a result (onSearch), and of the search opening and closing.
 */
public class SearchBox extends RelativeLayout {

    private static final String TAG = "SearchBox";
    /** The request code of the voice recognition started by micClick. */
    private static final int VOICE_RECOGNITION_CODE = 1234;

    private final TextView mLogo;
    private final EditText mSearch;
    private final ListView mResultsList;

    /** Filled by addSearchable; shown by updateResults. */
    private final List<SearchResult> mSearchables = new ArrayList<SearchResult>();
    /** What the list shows. */
    private final List<SearchResult> mResults = new ArrayList<SearchResult>();

    private SearchListener mListener;
    private boolean mSearchOpen;
    /** False while the box sets the text itself, so that change isn't reported. */
    private boolean mReportTextChanges = true;

    private final BaseAdapter mResultsAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mResults.size();
        }

        @Override
        public SearchResult getItem(int position) {
            return mResults.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.persistentsearch_result, parent, false);
            }
            SearchResult result = getItem(position);
            ImageView icon = (ImageView) row.findViewById(R.id.persistentsearch_result_icon);
            TextView title = (TextView) row.findViewById(R.id.persistentsearch_result_title);
            icon.setImageDrawable(result.icon);
            title.setText(result.title);
            return row;
        }
    };

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.persistentsearch_box, this);
        mLogo = (TextView) findViewById(R.id.persistentsearch_logo);
        mSearch = (EditText) findViewById(R.id.search);
        mResultsList = (ListView) findViewById(R.id.persistentsearch_results);

        mResultsList.setAdapter(mResultsAdapter);
        mResultsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String title = mResults.get(position).title;
                setTextQuietly(title);
                search(title);
            }
        });

        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mSearchOpen && mReportTextChanges && mListener != null) {
                    mListener.onSearchTermChanged();
                    if (s.length() == 0) {
                        mListener.onSearchCleared();
                    }
                }
            }
        });

        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (event != null) {
                    // Enter reports a down and an up event: the search runs once, on the down.
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN) {
                            search(getSearchText());
                        }
                        handled = true;
                    }
                } else if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO) {
                    search(getSearchText());
                    handled = true;
                }
                return handled;
            }
        });

        setVisibility(GONE);
    }

    public void setSearchListener(SearchListener listener) {
        mListener = listener;
    }

    /** The text shown in the bar while the search is closed. */
    public void setLogoText(String text) {
        mLogo.setText(text);
    }

    /**
     * Shows the box and opens the search (onSearchOpened), also when it is open already, so a
     * listener set since then hears of it. The menu item the real box grows from isn't used.
     */
    public void revealFromMenuItem(int menuItemId, Activity activity) {
        setVisibility(VISIBLE);
        openSearch();
    }

    /** Opens a closed search (onSearchOpened) or closes an open one (onSearchClosed). */
    public void toggleSearch() {
        if (mSearchOpen) {
            closeSearch();
        } else {
            openSearch();
        }
    }

    /** Hides the box, without opening or closing the search. */
    public void hideCircularly(Activity activity) {
        hideKeyboard();
        setVisibility(GONE);
    }

    public String getSearchText() {
        return mSearch.getText().toString();
    }

    public void addSearchable(SearchResult result) {
        mSearchables.add(result);
    }

    public void clearSearchable() {
        mSearchables.clear();
    }

    /** Empties the list shown; the searchables stay. */
    public void clearResults() {
        mResults.clear();
        showResults();
    }

    /** Shows the searchables in the list. */
    public void updateResults() {
        mResults.clear();
        mResults.addAll(mSearchables);
        showResults();
    }

    /** Puts the words in the edit box, separated by spaces; an open search hears of the change. */
    public void populateEditText(ArrayList<String> matches) {
        String text = TextUtils.join(" ", matches);
        mSearch.setText(text);
        mSearch.setSelection(mSearch.getText().length());
    }

    /**
     * Starts voice recognition for result 1234; the caller reads RecognizerIntent.EXTRA_RESULTS
     * from the result and hands it to populateEditText.
     */
    public void micClick(Activity activity) {
        if (activity == null) {
            Log.w(TAG, "micClick without an activity");
            return;
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        try {
            activity.startActivityForResult(intent, VOICE_RECOGNITION_CODE);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No voice recognition on this device", e);
        }
    }

    private void openSearch() {
        mSearchOpen = true;
        mLogo.setVisibility(GONE);
        mSearch.setVisibility(VISIBLE);
        mSearch.requestFocus();
        showResults();
        if (mListener != null) {
            mListener.onSearchOpened();
        }
    }

    private void closeSearch() {
        mSearchOpen = false;
        hideKeyboard();
        mSearch.setVisibility(GONE);
        mLogo.setVisibility(VISIBLE);
        showResults();
        if (mListener != null) {
            mListener.onSearchClosed();
        }
    }

    /** Submits a term, then closes the search; blank text isn't a search. */
    private void search(String term) {
        if (TextUtils.isEmpty(term) || term.trim().length() == 0) {
            return;
        }
        hideKeyboard();
        if (mListener != null) {
            mListener.onSearch(term);
        }
        closeSearch();
    }

    private void setTextQuietly(String text) {
        mReportTextChanges = false;
        try {
            mSearch.setText(text);
            mSearch.setSelection(mSearch.getText().length());
        } finally {
            mReportTextChanges = true;
        }
    }

    /** The list is shown while the search is open and there is something in it. */
    private void showResults() {
        mResultsAdapter.notifyDataSetChanged();
        mResultsList.setVisibility(mSearchOpen && !mResults.isEmpty() ? VISIBLE : GONE);
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(mSearch.getWindowToken(), 0);
        }
    }

    public interface SearchListener {

        /** The text changed while the search is open; getSearchText has the new text. */
        void onSearchTermChanged();

        /** The user submitted a term or tapped a result. */
        void onSearch(String term);

        /** The text became empty while the search is open. */
        void onSearchCleared();

        void onSearchOpened();

        void onSearchClosed();
    }
}
