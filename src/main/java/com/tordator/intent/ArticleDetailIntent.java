/*
 * Builds the launch intent for the article detail screen with a required article id and,
 * optionally, a list of articles. The list is serialized to JSON in the app's shared preferences
 * under the same key as the extra, and the extra itself only marks it as present. getArticles
 * later reads that JSON back as an ArticleBundle.
 */
package com.tordator.intent;

import android.content.Context;
import android.content.Intent;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.tordator.api.dto.Article;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.app.ArticleDetailActivity;
import com.tordator.app.TordatorApp;

import java.util.List;

public class ArticleDetailIntent extends TordatorIntent {

    public static final String EXTRA_ARTICLE_ID = "com.tordator.zte.intent.extra.article.id";

    public static final String EXTRA_ARTICLE_LIST = "com.tordator.zte.intent.extra.article.list";

    private static final Gson mGson = new Gson();

    public ArticleDetailIntent(Context context, String articleId) {
        super(context, ArticleDetailActivity.class);
        // Throws IllegalArgumentException on a null id, before any extra is written.
        Preconditions.checkArgument(articleId != null, "Article id must not be null");

        putExtra(EXTRA_ARTICLE_ID, articleId);
    }

    public ArticleDetailIntent with(List<Article> articles) {
        Preconditions.checkArgument(articles != null, "Article list must not be null");

        // The list itself is stored in SharedPreferences; the extra only marks that it is there
        TordatorApp.getSharedPreferences().edit()
                .putString(EXTRA_ARTICLE_LIST, mGson.toJson(articles))
                .apply();

        putExtra(EXTRA_ARTICLE_LIST, "Data is in SharedPreferences");
        return this;
    }

    public static boolean hasArticles(Intent intent) {
        return intent.hasExtra(EXTRA_ARTICLE_ID)
                && intent.hasExtra(EXTRA_ARTICLE_LIST);
    }

    public static List<Article> getArticles(Intent intent) {
        // Throws IllegalArgumentException unless both the id and list extras are present on the
        // intent.
        Preconditions.checkArgument(hasArticles(intent), "intent doesn't contain Article list");

        String articles = TordatorApp.getSharedPreferences().getString(EXTRA_ARTICLE_LIST, "");
        return mGson.fromJson(articles, ArticleBundle.class);
    }
}
