/*
 * Pages through article detail screens, building one ArticleDetailFragment per article on demand
 * from a copy of the list handed to setArticles.
 */
package com.tordator.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.common.collect.Lists;
import com.tordator.api.dto.Article;
import com.tordator.fragment.ArticleDetailFragment;

import java.util.Collections;
import java.util.List;

public class ArticleDetailPagerAdapter extends FragmentStatePagerAdapter {
    private List<Article> mArticles = Collections.emptyList();

    public ArticleDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setArticles(List<Article> articles) {
        // Copies the list, so later changes to the caller's list don't show until setArticles is
        // called again.
        mArticles = Lists.newArrayList(articles);
        notifyDataSetChanged();
    }

    @Override public int getCount() {
        // The last entry is the placeholder from ArticleAdapter's bundle. Before setArticles there
        // is none.
        return Math.max(mArticles.size()-1, 0);
    }

    @Override public Fragment getItem(int position) {
        // getCount keeps position below the last index, so the trailing placeholder never gets a
        // fragment.
        return ArticleDetailFragment.create(mArticles.get(position));
    }
}
