/*
 * Builds ACTION_SEND plain-text intents whose subject and text come from formatted string
 * resources. One constructor uses an article's header and id, the other uses a search query's text
 * and country.
 */
package com.tordator.intent;

import android.content.Context;
import android.content.Intent;

import com.tordator.R;
import com.tordator.api.dto.Article;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;

public class ShareIntent extends TordatorIntent {

    public ShareIntent() {
        super(Intent.ACTION_SEND);
        setType("text/plain");
    }

    public ShareIntent(Context context, Article article) {
        this();
        String header = article.getHeader();
        String subject = context.getString(R.string.share_article_subject, header);
        putExtra(EXTRA_SUBJECT, subject);

        String text = context.getString(R.string.share_article_text, header, article.getId());
        putExtra(EXTRA_TEXT, text);
    }

    public ShareIntent(Context context, SearchQuery query) {
        this();
        // Absent text becomes an empty string and an absent location becomes WORLD, so the country
        // name and code are then taken from WORLD.
        String search = query.getText().or("");
        TordatorLocation location = query.getLocation().or(TordatorLocation.WORLD);
        String country = location.getCountryName();
        String code = location.getCountryCode();

        String subject = context.getString(R.string.share_search_subject, search, country);
        putExtra(EXTRA_SUBJECT, subject);

        String text = context.getString(R.string.share_search_text, search, country, code);
        putExtra(EXTRA_TEXT, text);
    }

}
