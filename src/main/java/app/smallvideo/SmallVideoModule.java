/*
 * Pages a video feed from queryVideos into LiveData for observers: loadFirstPage restarts at page
 * 1 and replaces the list, while loadMore fetches the next page and appends it. Both share page,
 * isLoading and isLastPage, which loadMore checks before starting and the callbacks update on the
 * main thread. A generation counter, raised by each loadFirstPage, lets a loadMore answer that
 * arrives after a restart be dropped without touching the shared state.
 */
package app.smallvideo;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.effect.incall.bean.ContentInfoBean;

import java.util.List;

import common.log.LogUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmallVideoModule extends SmallVideoRepository {
    @SuppressLint("StaticFieldLeak")
    public static volatile SmallVideoModule instance;
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public int page = 1;
    /**
     * loadMore appends to the list object already held here and posts that same object again, so
     * observers see one list that grows.
     */
    public MutableLiveData<List<ContentInfoBean>> videos = new MutableLiveData<>();
    // 0: reset, 4: loading, 1: loaded, 3: no more data, 2: failed
    public MutableLiveData<Integer> loadState = new MutableLiveData<>();
    // Counts the loadFirstPage calls; a load-more answer from before the latest one is dropped.
    private int generation;

    public static SmallVideoModule getInstance(Context context) {
        if (instance == null) {
            synchronized (SmallVideoModule.class) {
                if (instance == null) {
                    instance = new SmallVideoModule(context);
                }
            }
        }
        return instance;
    }

    public SmallVideoModule(Context context) {
        super(context);
    }


    public void loadMore(int type) {
        if (isLoading || isLastPage) {
            return;
        }
        LogUtils.log("Video_LoadedSmallVideoModule", "开始加载更多数据");
        isLoading = true;
        // page is raised before the request so the query asks for the new page; the error branch
        // lowers it again, so after a failure on page 3 the next call asks for page 3 again.
        page++;
        loadState.postValue(4);
        int requestGeneration = generation;
        queryVideos(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    if (requestGeneration != generation) {
                        return;
                    }
                    LogUtils.log("Video_LoadedSmallVideoModule", "加载更多数据成功 : " + videos.size());
                    isLoading = false;
                    // An empty page ends paging: loadMore returns at once until loadFirstPage
                    // clears the flag.
                    isLastPage = videos.size() == 0;
                    loadState.postValue(isLastPage ? 3 : 1);

                    List<ContentInfoBean> cacheList = this.videos.getValue();
                    // With no list yet, the new page becomes the list.
                    if (cacheList != null) {
                        cacheList.addAll(videos);
                        this.videos.postValue(cacheList);
                    } else {
                        this.videos.postValue(videos);
                    }

                }, throwable -> {
                    if (requestGeneration != generation) {
                        return;
                    }
                    LogUtils.log("Video_LoadedSmallVideoModule", "加载更多数据错误 : " + throwable.getMessage());
                    isLoading = false;
                    page--;
                    loadState.postValue(2);
                });
    }

    /**
     * There is no isLoading guard here: a load-more still in flight is dropped. This restarts at
     * page 1 and replaces the whole list on success.
     */
    public void loadFirstPage(int type) {
        LogUtils.log("Video_LoadedSmallVideoModule", "开始加载首页数据");
        generation++;
        isLoading = true;
        isLastPage = false;
        page = 1;
        // setValue must run on the main thread, so this method has to be called there; observers
        // get the reset 0 at once and the loading 4 after it through postValue.
        loadState.setValue(0);
        loadState.postValue(4);

        queryVideos(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videos -> {
                    LogUtils.log("Video_LoadedSmallVideoModule", "加载首页数据成功 : " + videos.size());
                    isLoading = false;
                    isLastPage = videos.size() == 0;
                    loadState.postValue(isLastPage ? 3 : 1);
                    this.videos.postValue(videos);
                }, throwable -> {
                    LogUtils.log("Video_LoadedSmallVideoModule", "加载首页数据错误 : " + throwable.getMessage());
                    isLoading = false;
                    // On failure page stays 1 and the previous list remains posted.
                    loadState.postValue(2);
                });
    }
}
