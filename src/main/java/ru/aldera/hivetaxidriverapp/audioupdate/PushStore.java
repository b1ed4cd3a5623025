/*
 * Keeps pushes and news articles in two SQLite tables of hive_push.db. Pushes are inserted unread
 * and read back newest first through readPushes, which maps each row to a PushItem; markRead and
 * deletePush find rows by receive time and then post BusUpdatePush on App's bus so listeners
 * reload. Articles are keyed by articleId, inserted as new and mapped to WS_Article by
 * readArticles. count adds unread pushes to unread articles. Many public methods are second names
 * that call one shared implementation.
 */
package ru.aldera.hivetaxidriverapp.audioupdate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.bus.BusUpdatePush;
import ru.aldera.hivetaxidriverapp.network.models.WS_Article;
import ru.aldera.hivetaxidriverapp.ui.push.PushItem;

/**
 * SQLite store of received pushes and of the fleet's news articles (App.getPushStore and its other
 * names). A push is keyed by its receive time; "isNow" marks it unread, "isNew" an unread article.
 */
public final class PushStore extends SQLiteOpenHelper {

    /**
     * Version 1 with no cursor factory; SQLiteOpenHelper opens the file lazily, so onCreate runs
     * on the first getReadableDatabase or getWritableDatabase call, not here.
     */
    public PushStore(Context context) {
        super(context, "hive_push.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id is generated by SQLite, but the other methods find pushes by time, not by _id.
        db.execSQL("CREATE TABLE push (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, title TEXT,"
                + " message TEXT, articleId INTEGER, isNow INTEGER, mode INTEGER)");
        // articleId is the primary key, so the table holds at most one row per article id.
        db.execSQL("CREATE TABLE article (articleId INTEGER PRIMARY KEY, title TEXT, content TEXT,"
                + " date TEXT, isNew INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // ---- pushes

    /**
     * Stores an unread push; the kind becomes the push's mode.
     */
    public void add(long articleId, String text, long timeMillis, int kind) {
        // Only these five columns are set; title is left to the column default, null.
        ContentValues values = new ContentValues();
        values.put("time", timeMillis);
        values.put("message", text);
        values.put("articleId", articleId);
        values.put("isNow", 1);
        values.put("mode", kind);
        // insert returns the new row id, or -1 on failure instead of throwing.
        getWritableDatabase().insert("push", null, values);
    }

    public void saveNotification(long articleId, String text, long timeMillis, int kind) {
        add(articleId, text, timeMillis, kind);
    }

    /**
     * Pushes newest first, skipping the first offset rows; null when there are none.
     */
    public ArrayList<PushItem> getPushes(int offset) {
        // In SQLite LIMIT -1 means no limit, so OFFSET alone pages: with 25 rows and offset 20 the
        // five oldest come back; with offset 25 the list is empty and null is returned.
        ArrayList<PushItem> items = readPushes("SELECT * FROM push ORDER BY time DESC LIMIT -1 OFFSET ?",
                String.valueOf(offset));
        return items.isEmpty() ? null : items;
    }

    /**
     * The newest unread push, or null.
     */
    public PushItem getLastPush() {
        // Only rows still flagged isNow = 1 qualify; LIMIT 1 after ordering by time keeps the
        // latest of them.
        ArrayList<PushItem> items = readPushes("SELECT * FROM push WHERE isNow = ? ORDER BY time DESC LIMIT 1", "1");
        return items.isEmpty() ? null : items.get(0);
    }

    private ArrayList<PushItem> readPushes(String sql, String... args) {
        ArrayList<PushItem> items = new ArrayList<>();
        // try-with-resources closes the cursor even if a lookup throws; getColumnIndexOrThrow
        // raises IllegalArgumentException when the query lacks a column.
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                items.add(new PushItem(c.getLong(c.getColumnIndexOrThrow("_id")),
                        c.getLong(c.getColumnIndexOrThrow("time")),
                        c.getString(c.getColumnIndexOrThrow("title")),
                        c.getString(c.getColumnIndexOrThrow("message")),
                        c.getLong(c.getColumnIndexOrThrow("articleId")),
                        c.getInt(c.getColumnIndexOrThrow("isNow")),
                        c.getInt(c.getColumnIndexOrThrow("mode"))));
            }
        }
        return items;
    }

    public void markRead(long time) {
        ContentValues values = new ContentValues();
        values.put("isNow", 0);
        // Matches on time, so every push received in the same millisecond is marked read together;
        // the bus event is posted even when no row matched.
        getWritableDatabase().update("push", values, "time = ?", new String[]{String.valueOf(time)});
        App.instance.getBus().post(new BusUpdatePush());
    }

    public void markPushSeen(long time) {
        markRead(time);
    }

    /**
     * Marks the news push received at that time as read.
     */
    public void markNewsRead(long time) {
        markRead(time);
    }

    public void deletePush(long time) {
        // Like markRead, removes every push with that receive time and posts the event whether or
        // not a row was deleted.
        getWritableDatabase().delete("push", "time = ?", new String[]{String.valueOf(time)});
        App.instance.getBus().post(new BusUpdatePush());
    }

    /**
     * Unread pushes.
     */
    public int getNewPushCount() {
        // queryNumEntries returns a long; the cast keeps the exact count while it stays below
        // Integer.MAX_VALUE.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "push", "isNow = ?", new String[]{"1"});
    }

    public int getPushCount() {
        return getNewPushCount();
    }

    /**
     * Unread pushes and unread news together (the menu badge).
     */
    public int count() {
        // Example: 3 unread pushes and 2 unread articles give a badge of 5.
        return getNewPushCount() + getNewNewsCount();
    }

    // ---- news articles

    public void insertArticle(WS_Article article) {
        ContentValues values = new ContentValues();
        values.put("articleId", article.articleId);
        values.put("title", article.title);
        values.put("content", article.content);
        values.put("date", article.date);
        values.put("isNew", 1);
        // An id already stored violates the primary key, so insert returns -1 and the existing
        // row, including its isNew flag, is kept; getArticleCount lets a caller check first.
        getWritableDatabase().insert("article", null, values);
    }

    public int getArticleCount(long articleId) {
        // Returns 0 or 1, since articleId is unique.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "article", "articleId = ?",
                new String[]{String.valueOf(articleId)});
    }

    public WS_Article getArticle(long articleId) {
        ArrayList<WS_Article> articles = readArticles("SELECT * FROM article WHERE articleId = ?", String.valueOf(articleId));
        return articles.isEmpty() ? null : articles.get(0);
    }

    public void deleteArticle(long articleId) {
        getWritableDatabase().delete("article", "articleId = ?", new String[]{String.valueOf(articleId)});
    }

    public void clearArticles() {
        // A null where clause deletes every article row; the push table is untouched.
        getWritableDatabase().delete("article", null, null);
    }

    /**
     * All articles, newest first.
     */
    public ArrayList<WS_Article> getArticles() {
        // date is a TEXT column, so DESC orders by string comparison; this follows time order only
        // for date formats that sort as text.
        return readArticles("SELECT * FROM article ORDER BY date DESC");
    }

    public ArrayList<WS_Article> getCachedNews() {
        return getArticles();
    }

    /**
     * Unread articles, newest first.
     */
    public ArrayList<WS_Article> getNewArticles() {
        return readArticles("SELECT * FROM article WHERE isNew = ? ORDER BY date DESC", "1");
    }

    public int getNewArticleCount() {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "article", "isNew = ?", new String[]{"1"});
    }

    public int getNewNewsCount() {
        return getNewArticleCount();
    }

    public void markArticleRead(long articleId) {
        ContentValues values = new ContentValues();
        values.put("isNew", 0);
        // Clearing isNew drops the article from getNewArticles and from count; unlike markRead, no
        // bus event is posted here.
        getWritableDatabase().update("article", values, "articleId = ?", new String[]{String.valueOf(articleId)});
    }

    private ArrayList<WS_Article> readArticles(String sql, String... args) {
        ArrayList<WS_Article> articles = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                WS_Article article = new WS_Article();
                // isNew is not copied into WS_Article, so a caller tells unread articles apart
                // only through getNewArticles.
                article.articleId = c.getLong(c.getColumnIndexOrThrow("articleId"));
                article.title = c.getString(c.getColumnIndexOrThrow("title"));
                article.content = c.getString(c.getColumnIndexOrThrow("content"));
                article.date = c.getString(c.getColumnIndexOrThrow("date"));
                articles.add(article);
            }
        }
        return articles;
    }
}
