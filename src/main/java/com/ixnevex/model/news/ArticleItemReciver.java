/*
 * Plain holder that pairs an article with an untyped extra value.
 */
package com.ixnevex.model.news;

public class ArticleItemReciver {
    public ArticleItem articleItem;
    public Object otherData;
}
