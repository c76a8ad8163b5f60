package com.galdero.tryq;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.galdero.tryq.http.Api;
import com.galdero.tryq.http.NetClient;
import com.galdero.tryq.model.TrendModel;

import org.robolectric.Robolectric;

import java.util.HashMap;

/** What the trends tests set up through the app's Api, as the signed-in user (issue 9). */
public final class TrendData {

    public static Api api() {
        return NetClient.INSTANCE.getApi();
    }

    /** An activity showing the fragment, as the app's pages hold theirs. */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Publishes a text trend and returns it as the author's own list shows it. */
    public static TrendModel publish(String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("resourceType", "0");
        params.put("resourceUrl", "[]");
        params.put("coverImg", "");
        params.put("content", content);
        api().publishTrend(params).blockingFirst();
        HashMap<String, Object> page = new HashMap<>();
        page.put("current", 1);
        page.put("size", 10);
        return api().getMyTrendList(page).blockingFirst().getData().getRecords().get(0);
    }

    /** Comments on the trend, or replies to the comment when commentId is given; returns the new id. */
    public static int comment(long trendId, Object commentId, String content) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("dynamicId", trendId);
        params.put("content", content);
        if (commentId != null) params.put("commentId", commentId);
        return api().replyTrend(params).blockingFirst().getData().getId();
    }
}
