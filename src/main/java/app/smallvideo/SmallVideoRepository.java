/*
 * Supplies the feed API and a preference store named "SmallVideoSp" through BaseModule's create
 * hooks, fetches one page of content as a list of ContentInfoBean, and stores a cached flag per
 * file keyed by its name.
 */
package app.smallvideo;

import android.content.Context;

import com.effect.incall.bean.ContentBean;
import com.effect.incall.bean.ContentInfoBean;

import app.base.BaseModule;
import app.base.data.FeedApi;
import app.base.data.remote.api.ApiService;
import app.base.data.storage.sp.SpStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class SmallVideoRepository extends BaseModule {
    public SmallVideoRepository(Context context) {
        super(context);
    }

    public Observable<List<ContentInfoBean>> queryVideos(int type, int page) {
        return ((FeedApi) api).getModuleData(type, page)
                .subscribeOn(Schedulers.io())
                .map(bean -> {
                    List<ContentInfoBean> contentInfos = new ArrayList<>();
                    List<ContentBean> contents=bean.getContents();
                    if (contents != null && !contents.isEmpty()) {
                        for (ContentBean contentBean : contents) {
                            contentInfos.add(contentBean.getContentInfo());
                        }
                    }
                    return contentInfos;
                });
    }

    @Override
    public ApiService createApi() {
        return new FeedApi(context);
    }

    @Override
    public SpStore createSpStore() {
        return new SmallVideoSp(context);
    }

    @Override
    public void release() {

    }

    public void setFileCached(String path, boolean cached) {
        // The key is the text from the last separator on, so "/x/a.mp4" is stored as "/a.mp4",
        // matching isFileCached; a path with no separator makes substring(-1) throw.
        String fileName = path.substring(path.lastIndexOf(File.separator));
        ((SmallVideoSp) spStore).putBoolean(fileName, cached);
    }

    public boolean isFileCached(String path) {
        String fileName = path.substring(path.lastIndexOf(File.separator));
        // Files never flagged read as not cached.
        return ((SmallVideoSp) spStore).getBoolean(fileName, false);
    }

    public static class SmallVideoSp extends SpStore {

        public SmallVideoSp(Context context) {
            super(context, "SmallVideoSp", 0);
        }
    }
}
