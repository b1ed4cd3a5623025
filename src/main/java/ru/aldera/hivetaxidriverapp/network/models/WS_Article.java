/*
 * Gson model of a news article that converts to a PushItem.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.ui.push.PushItem;

/**
 * A fleet news article; date is ISO.
 */
public class WS_Article {
    @SerializedName("articleId")
    public Long articleId;
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("date")
    public String date;

    /**
     * Builds a new PushItem on each call, passing articleId, title, content and date in that
     * order; a null articleId passes through unchanged.
     */
    public PushItem getModelObjPushNews() {
        return new PushItem(articleId, title, content, date);
    }
}
