/*
 * Presenter for the video editor screen that publishes video lists to the shared SmallVideoModule,
 * reports whether a video URL is cached, and starts a download for a URL only when it is not
 * empty, not already downloaded and not already running.
 */
package app.video.preview.detail;

import android.text.TextUtils;

import com.syrovio.xeffect.effect.video.ui.smallvideo.detail.HeadVideoEditorActivity;
import com.effect.incall.bean.ContentInfoBean;

import app.smallvideo.SmallVideoModule;
import app.smallvideo.ContentFileCache;

import common.log.LogUtils;
import core.download.DownloadManager;
import core.download.DownloadTask;
import core.mvp.BasePresenter;

import java.util.ArrayList;

public class VideoDownloadPresenter extends BasePresenter<HeadVideoEditorActivity> {
    public boolean cancelled;
    public boolean downloading;
    public ContentFileCache fileModule;
    public SmallVideoModule listModel;

    public VideoDownloadPresenter(HeadVideoEditorActivity activity) {
        super(activity);
        // Both modules come from getInstance with the presenter's view, which is the activity
        // passed to super.
        this.fileModule = ContentFileCache.getInstance(view);
        this.listModel = SmallVideoModule.getInstance(view);
    }

    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }

    public void publishList(ArrayList<ContentInfoBean> list) {
        // The load state is posted as 1 before the list itself.
        listModel.loadState.postValue(1);
        listModel.videos.postValue(list);
    }

    public boolean hasLocalVideo(ContentInfoBean contentInfoBean) {
        String videoUrl = contentInfoBean.getVideoUrl();
        // A null or empty URL counts as not cached.
        if (!TextUtils.isEmpty(videoUrl)) {
            return this.listModel.isFileCached(videoUrl);
        }
        return false;
    }

    public void downloadVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            LogUtils.i("Video_VideoFileModule", "尝试下载文件 : 传入链接为空");
            return;
        }
        boolean downloaded = ContentFileCache.isFileValid(videoUrl);
        boolean inProgress = false;
        // The running-task lookup happens even when the file is already valid; the downloaded
        // check still wins because it is tested first.
        DownloadTask taskByUrl = DownloadManager.getTask(videoUrl);
        // A running task counts as in progress. Checks run in this order: empty URL, already
        // downloaded, in progress, and only then a new download starts.
        if (taskByUrl != null && DownloadTask.RUNNING == taskByUrl.info.status) {
            inProgress = true;
        }
        if (downloaded) {
            LogUtils.i("Video_VideoFileModule", "尝试下载文件 : 文件已下载");
            return;
        }
        if (inProgress) {
            LogUtils.i("Video_VideoFileModule", "尝试下载文件 : 文件正在下载");
            return;
        }
        LogUtils.i("Video_VideoFileModule", "尝试下载文件 : 开始下载");
        // The target path is derived from the URL by buildFilePath, and the download uses the file
        // module's context.
        DownloadManager.download(this.fileModule.context, videoUrl, ContentFileCache.buildFilePath(videoUrl));
    }
}
