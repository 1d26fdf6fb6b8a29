/*
 * Fetches a readable version of an article by passing its URL to the injected ReadabilityApi. The
 * cache key uses the article's id, which GetArticleDetailRequest sets on the detail it returns,
 * and entries last one week.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.dto.ArticleDetail;
import com.tordator.api.readability.ReadabilityApi;
import com.tordator.api.readability.ReadabilityArticle;
import com.tordator.app.TordatorApp;

import javax.inject.Inject;

public class GetReadabilityArticleRequest extends CacheableRequest<ReadabilityArticle> {
	@Inject
	ReadabilityApi mReadabilityApi;

	private final ArticleDetail mArticleDetail;

	private GetReadabilityArticleRequest( TordatorApp app, ArticleDetail articleDetail ) {
		super( ReadabilityArticle.class );

		mArticleDetail = articleDetail;

		// Injection happens here, so mReadabilityApi is set before loadDataFromNetwork runs.
		TordatorApp.getObjectGraph().inject( this );
	}

	@Override
	public String getCacheKey() {
		// For an article with id "42" the key is "GetReadabilityArticleRequest_42".
		return super.getCacheKey() + DELIMITER + mArticleDetail.getId();
	}

	@Override
	public long getCacheDurationInMillis() {
		return DurationInMillis.ONE_WEEK;
	}

	@Override
	public ReadabilityArticle loadDataFromNetwork() throws Exception {
		return mReadabilityApi.getArticle( mArticleDetail.getUrl() );
	}

	public static GetReadabilityArticleRequest create( TordatorApp app, ArticleDetail articleDetail ) {
		return new GetReadabilityArticleRequest( app, articleDetail );
	}

}
