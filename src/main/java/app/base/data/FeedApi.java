/*
 * Fetches one page of feed entries of a given type from the content server and turns the JSON
 * reply into a ModuleDataBean. The constructor sets the shared static baseUrl once. getModuleData
 * reads baseUrl only when the Observable is subscribed, because fromCallable runs the request on
 * each subscription, on the subscriber's scheduler. Each entry's contentInfo supplies the video
 * URL and the preview of one ContentBean.
 */
package app.base.data;

import android.content.Context;

import com.effect.incall.bean.ContentBean;
import com.effect.incall.bean.ContentInfoBean;
import com.effect.incall.bean.ModuleDataBean;
import com.wjxg.wannengptu.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.base.data.remote.api.ApiService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** Client of the content server: pages of feed entries by type. */
public class FeedApi implements ApiService {
    /** Server address; set from R.string.feed_server_url unless set before the first FeedApi. */
    public static String baseUrl;

    public FeedApi(Context context) {
        // The first FeedApi fixes the address for all later ones, and a value assigned before that
        // is kept.
        if (baseUrl == null) {
            baseUrl = context.getString(R.string.feed_server_url);
        }
    }

    public Observable<ModuleDataBean> getModuleData(int type, int page) {
        return Observable.fromCallable(() -> {
            // The query is appended straight after baseUrl, so baseUrl has to end with a slash for
            // "feed" to form its own path segment.
            HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl + "feed?type=" + type + "&page=" + page).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            try {
                // Any status other than 200 fails the Observable with an IOException that carries
                // the code, for example "HTTP 404".
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = conn.getInputStream()) {
                    byte[] buf = new byte[8192];
                    // Reading stops when read returns -1 at the end of the stream; the > 0 test
                    // also stops on a zero-length read.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        body.write(buf, 0, n);
                    }
                }
                // A reply without a "contents" array gives an empty page, not an error. An entry
                // that lacks contentInfo, videoUrl or dpreview throws a JSONException, and that
                // fails the whole page.
                JSONArray items = new JSONObject(body.toString(StandardCharsets.UTF_8.name())).optJSONArray("contents");
                List<ContentBean> contents = new ArrayList<>();
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject info = items.getJSONObject(i).getJSONObject("contentInfo");
                    contents.add(new ContentBean(new ContentInfoBean(info.getString("videoUrl"), info.getString("dpreview"))));
                }
                return new ModuleDataBean(contents);
            } finally {
                // The connection is disconnected on success and on every failure, including the
                // status error above.
                conn.disconnect();
            }
        });
    }
}
