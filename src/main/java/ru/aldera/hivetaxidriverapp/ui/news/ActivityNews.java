package ru.aldera.hivetaxidriverapp.ui.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hivetaxi.driver.salom.R;

import ru.aldera.hivetaxidriverapp.ui.base.ActivityBase;
import ru.aldera.hivetaxidriverapp.ui.push.FragmentPagePush;

/**
 * Help screen of the menu: the fleet's news articles, shown by the news page of the push screen.
 */
public final class ActivityNews extends ActivityBase {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityNews.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_news);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_container, FragmentPagePush.newInstance(1))
                    .commit();
        }
    }
}
