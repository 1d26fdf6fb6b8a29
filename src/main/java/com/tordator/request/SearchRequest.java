/*
 * Fetches an article bundle for a SearchQuery, either as a text search or as a plain listing,
 * filtered by the query's location, or by WORLD when none is set.
 */
package com.tordator.request;

import com.google.common.base.Optional;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.ArticleBundle;
import com.tordator.model.TordatorLocation;
import com.tordator.model.SearchQuery;

public class SearchRequest extends TordatorApiGetRequest<ArticleBundle>
{

  private final SearchQuery mQuery;

  private SearchRequest(SearchQuery search)
  {
    super(ArticleBundle.class);
    mQuery = search;
  }

  @Override
  public String getCacheKey()
  {
    Optional<String> text = mQuery.getText();
    TordatorLocation location = mQuery.getLocation().or(TordatorLocation.WORLD);
    // text.orNull() is concatenated, so an absent text becomes the string null; the key ignores
    // bounds, so it varies only with text and country code.
    String cacheKeySuffix = text.orNull() + DELIMITER + location.getCountryCode();
    return super.getCacheKey() + DELIMITER + cacheKeySuffix;
  }

  @Override
  protected ArticleBundle loadDataFromNetwork(TordatorApi api) throws Exception
  {
    Optional<String> text = mQuery.getText();
    TordatorLocation location = mQuery.getLocation().or(TordatorLocation.WORLD);
    String bounds = location.getTordatorBounds();
    // Bounds take precedence: when the location has bounds, the country code is sent as null, so
    // only one filter applies.
    String countryCode = bounds != null ? null : location.getCountryCode();
    return text.isPresent() ? api.search(text.get(), bounds, countryCode) : api.getArticles(bounds, countryCode);
  }

  public static SearchRequest create(SearchQuery search)
  {
    return new SearchRequest(search);
  }
}
