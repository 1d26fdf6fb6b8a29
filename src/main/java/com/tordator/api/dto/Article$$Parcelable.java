/*
 * Wraps an Article so it can travel in an Android Parcel under Parceler's ParcelWrapper contract.
 * writeToParcel flattens the article's fields. The Parcel constructor, reached through CREATOR,
 * reads the same values back in the same order into a new Article. The nested Image goes through
 * writeImage and readImage. The topic list and the image are each preceded by an int marker, so a
 * null value survives the round trip.
 */
package com.tordator.api.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.ParcelWrapper;

public class Article$$Parcelable implements Parcelable, ParcelWrapper<Article> {

    private Article article;

    public static final Creator<Article$$Parcelable> CREATOR = new Creator<Article$$Parcelable>() {
        @Override
        public Article$$Parcelable createFromParcel(Parcel parcel) {
            return new Article$$Parcelable(parcel);
        }

        @Override
        public Article$$Parcelable[] newArray(int i) {
            return new Article$$Parcelable[i];
        }
    };

    public Article$$Parcelable(Article article) {
        this.article = article;
    }

    /**
     * The reads must follow writeToParcel field for field, because the parcel holds only positions
     * and no names. Reordering either side shifts every later value onto the wrong field.
     */
    public Article$$Parcelable(Parcel parcel) {
        article = new com.tordator.api.dto.Article();
        // A count of -1 restores a null topic list, while 0 gives a new empty list, so null and
        // empty stay distinct.
        int i0 = parcel.readInt();
        List<String> topicIds;
        if (i0 < 0) {
            topicIds = null;
        } else {
            topicIds = new ArrayList<String>();
            for (int i1 = 0; i1 < i0; i1++) {
                topicIds.add(parcel.readString());
            }
        }
        article.topicIds = topicIds;
        article.id = parcel.readString();
        article.publicationId = parcel.readString();
        article.categoryClass = parcel.readString();
        article.imageUrl = parcel.readString();
        article.excerpt = parcel.readString();
        // The int flag comes before the image: -1 means null, and any other value means height,
        // width and url follow.
        article.image = parcel.readInt() == -1 ? null : readImage(parcel);
        article.publishedDate = parcel.readString();
        article.header = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null list is written as -1; otherwise the size is written, then each id, so ["a","b"]
        // becomes 2, "a", "b".
        if (article.topicIds == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(article.topicIds.size());
            for (String s : article.topicIds) {
                parcel.writeString(s);
            }
        }
        parcel.writeString(article.id);
        parcel.writeString(article.publicationId);
        parcel.writeString(article.categoryClass);
        parcel.writeString(article.imageUrl);
        parcel.writeString(article.excerpt);
        if (article.image == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            writeImage(article.image, parcel, flags);
        }
        parcel.writeString(article.publishedDate);
        parcel.writeString(article.header);
    }

    /**
     * Reads height, width and url in exactly the order writeImage writes them.
     */
    private Image readImage(Parcel parcel) {
        Image image = new Image();
        image.height = parcel.readInt();
        image.width = parcel.readInt();
        image.url = parcel.readString();
        return image;
    }

    private void writeImage(Image image, Parcel par, int flags) {
        par.writeInt(image.height);
        par.writeInt(image.width);
        par.writeString(image.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Article getParcel() {
        return article;
    }

}
