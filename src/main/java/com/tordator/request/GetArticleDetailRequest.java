/*
 * Fetches one article's detail through TordatorApi, caching each article id under its own key for
 * one week; instances come only from the static create factory.
 */
package com.tordator.request;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.tordator.api.TordatorApi;
import com.tordator.api.dto.ArticleDetail;

public class GetArticleDetailRequest extends TordatorApiGetRequest<ArticleDetail> {
	private final String mArticleId;

	private GetArticleDetailRequest( String articleId ) {
		super( ArticleDetail.class );

		mArticleId = articleId;
	}

	@Override
    public String getCacheKey() {
        return super.getCacheKey() + DELIMITER + mArticleId;
    }

    @Override
    public long getCacheDurationInMillis() {
        return DurationInMillis.ONE_WEEK;
    }

	@Override
	protected ArticleDetail loadDataFromNetwork( TordatorApi api ) throws Exception {
		ArticleDetail data = api.getArticle( mArticleId );
		// The returned detail is stamped with the requested id, which GetReadabilityArticleRequest
		// later reads back through getId to build its own cache key.
		data.setId( mArticleId );
		return data;
	}

	public static GetArticleDetailRequest create( String articleId ) {
		return new GetArticleDetailRequest( articleId );
	}
}
