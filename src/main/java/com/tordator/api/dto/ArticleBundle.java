/*
 * Gives a list of Article objects its own concrete type, with no added behavior.
 */
package com.tordator.api.dto;

import java.util.ArrayList;

public class ArticleBundle extends ArrayList<Article> {

    public ArticleBundle() {

    }
}
