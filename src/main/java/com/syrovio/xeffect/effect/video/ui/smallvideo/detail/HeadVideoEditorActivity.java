/*
 * Pages vertically through a feed of small videos. The page that snaps into view is downloaded and
 * played, and reaching the last page asks for the next feed page. The presenter's list model sends
 * lists to showVideos, which either appends them or resets the pager to page 0. Picking a photo
 * starts a face crop on a background HandlerThread while a loading dialog shows. clipState stops a
 * second crop from starting and decides, back on the main thread, whether to return to idle.
 * VideoAdapter reads contentList and pager.currentPosition from the activity, so both must be
 * updated before the adapter is notified.
 */
package com.syrovio.xeffect.effect.video.ui.smallvideo.detail;

import android.animation.TimeInterpolator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.effect.incall.bean.ContentInfoBean;
import com.effect.incall.common.view.SmallVideoView;
import com.wjxg.wannengptu.R;

import app.smallvideo.ContentFileCache;
import app.video.preview.detail.CoverImageTarget;
import app.video.preview.detail.DetailBeanLoader;
import app.video.preview.detail.FaceCropTask;
import app.video.preview.detail.LikeAnimatorListener;
import app.video.preview.detail.PlayerStateListener;
import app.video.preview.detail.VideoDownloadPresenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Face-swap editor: pages through the feed's small videos and clips the current one with the face of a
 * chosen photo.
 */
public class HeadVideoEditorActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult checks to recognise the photo picker's result.
     */
    static final int REQUEST_PHOTO = 1;

    /**
     * VideoAdapter reads sizes and items from this list. showVideos refills it in place, so the
     * adapter's reference stays valid.
     */
    public final List<ContentInfoBean> contentList = new ArrayList<>();
    public Pager pager;
    public Bitmap coverBitmap;
    public TimeInterpolator interpolator = new OvershootInterpolator();
    public DialogFragment loadingDialog;
    // 0 idle, 1 clipping, 2 clipped
    public int clipState;
    public int sourceType;
    public String outputVideoPath;
    /**
     * Face points VideoClipper falls back on when its detectFace callback returns null.
     */
    public float[] facePoints;
    /**
     * Url of the selected page's video, set in onPageSelected. cropFace does nothing while it is
     * null.
     */
    public String videoUrl;

    VideoAdapter adapter;
    VideoDownloadPresenter presenter;
    // The feed type paged through.
    int videoType = 1;
    /**
     * Runs face crops one after another; started in onCreate and quit in onDestroy.
     */
    HandlerThread worker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_head_video_editor);
        worker = new HandlerThread("face-crop");
        worker.start();
        presenter = new VideoDownloadPresenter(this);
        presenter.start();

        adapter = new VideoAdapter(this);
        pager = new Pager(findViewById(R.id.video_pager));
        pager.view.setAdapter(adapter);
        findViewById(R.id.choose_photo).setOnClickListener(v -> choosePhoto());

        presenter.listModel.videos.observe(this, this::showVideos);
        presenter.listModel.loadFirstPage(videoType);
    }

    void showVideos(List<ContentInfoBean> videos) {
        int old = contentList.size();
        // A list that starts with the shown one is a page added, or none at the end: the pager stays.
        boolean appended = old > 0 && videos.size() >= old && videos.subList(0, old).equals(contentList);
        // The list is refilled before any notify, because the adapter reads it for counts and
        // binding.
        contentList.clear();
        contentList.addAll(videos);
        if (appended) {
            adapter.notifyItemRangeInserted(old, videos.size() - old);
        } else {
            adapter.notifyDataSetChanged();
            // Setting -1 lets onPageSelected(0) pass its same-page check even if page 0 was
            // already selected.
            pager.currentPosition = -1;
            pager.view.scrollToPosition(0);
            onPageSelected(0);
        }
    }

    void onPageSelected(int position) {
        // Repeated selections of the current page and positions past the list are ignored. With an
        // empty list, onPageSelected(0) stops here and currentPosition stays -1.
        if (position == pager.currentPosition || position >= contentList.size()) {
            return;
        }
        pager.currentPosition = position;
        // View.post runs this after the current message on the main thread, when currentPosition
        // already holds the new page.
        pager.view.post(new DetailBeanLoader(this));
        videoUrl = contentList.get(position).getVideoUrl();
        // The download starts before playback. getVideoPath returns the url until the cached file
        // is valid, so the first play of a page can stream.
        presenter.downloadVideo(videoUrl);
        RecyclerView.ViewHolder holder = pager.view.findViewHolderForAdapterPosition(position);
        // The holder is null if the page is not laid out yet. onBindViewHolder then starts
        // playback, because it checks currentPosition.
        if (holder != null) {
            ((VideoAdapter.ViewHolder) holder).videoView.play(getVideoPath(videoUrl));
        }
        // Selecting the last page requests the next one; the longer list then reaches showVideos
        // and is appended.
        if (position >= contentList.size() - 1) {
            presenter.listModel.loadMore(videoType);
        }
    }

    /** The downloaded file of the video when there is one, else its url. */
    public String getVideoPath(String url) {
        return ContentFileCache.isFileValid(url) ? ContentFileCache.buildFilePath(url) : url;
    }

    void choosePhoto() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without a data uri leaves clipState and the dialog
        // untouched.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            cropFace(data.getData());
        }
    }

    void cropFace(Uri photo) {
        // Refuses while a crop is running or before any page has been selected.
        if (clipState == 1 || videoUrl == null) {
            return;
        }
        // Set on the main thread before the work is posted, so a second pick during the crop
        // returns above.
        clipState = 1;
        loadingDialog = new LoadingDialog();
        loadingDialog.show(getSupportFragmentManager(), "loading");
        Handler main = new Handler(Looper.getMainLooper());
        new Handler(worker.getLooper()).post(() -> {
            try {
                new FaceCropTask(this, localUri(photo)).run();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
            }
            // No face, or the clip failed: back to idle.
            main.post(() -> {
                // Only a state other than 2 is reset. When it is 2, both the state and the dialog
                // are left as they are.
                if (clipState != 2) {
                    clipState = 0;
                    if (loadingDialog != null) {
                        // Allows state loss because the activity may have saved its state while
                        // the worker ran.
                        loadingDialog.dismissAllowingStateLoss();
                        loadingDialog = null;
                    }
                }
            });
        });
    }

    /** A file uri of the photo: content uris are copied into the cache first. */
    String localUri(Uri photo) throws IOException {
        // File uris are used as they are; any other scheme is read through the content resolver.
        if ("file".equals(photo.getScheme())) {
            return photo.toString();
        }
        // Every photo overwrites this one cache file. clipState keeps crops from overlapping, so
        // only one photo is in use at a time.
        File file = new File(getCacheDir(), "face_photo");
        try (InputStream in = getContentResolver().openInputStream(photo)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Uri.fromFile(file).toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
        // quitSafely still runs messages already due, such as a posted crop, before the thread
        // ends.
        worker.quitSafely();
        // Stops playback only when the shared current view belongs to this activity, so another
        // screen's player keeps running.
        if (SmallVideoView.currentView != null && SmallVideoView.currentView.getContext() == this) {
            SmallVideoView.currentView.stopPlayback();
        }
    }

    /** The vertical video pager: a RecyclerView snapping one page at a time. */
    public class Pager extends RecyclerView.OnScrollListener {
        /**
         * -1 means no page is selected yet.
         */
        public int currentPosition = -1;
        public final RecyclerView view;
        final PagerSnapHelper snapHelper = new PagerSnapHelper();

        Pager(RecyclerView view) {
            this.view = view;
            view.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The snap helper settles each scroll on a single page, so the snap view at idle is
            // the page on screen.
            snapHelper.attachToRecyclerView(view);
            view.addOnScrollListener(this);
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            // Only the idle state is handled, so a page is chosen once per settled scroll and not
            // during the drag.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                View page = snapHelper.findSnapView(recyclerView.getLayoutManager());
                if (page != null) {
                    onPageSelected(recyclerView.getChildAdapterPosition(page));
                }
            }
        }
    }

    public static class LoadingDialog extends DialogFragment {
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A bare progress spinner is the dialog's whole content.
            return new ProgressBar(inflater.getContext());
        }
    }

    public static class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {
        public final HeadVideoEditorActivity activity;

        VideoAdapter(HeadVideoEditorActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the activity's list, which is why it must be updated
            // before notifying.
            return activity.contentList.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_head_video, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ContentInfoBean bean = activity.contentList.get(position);
            // Holders are reused, so the cover alpha and like image are reset for the new item.
            holder.coverView.setAlpha(1f);
            holder.likeView.setImageResource(R.drawable.ic_btn_like_unlike);
            // Clearing the old target cancels a cover load meant for the previous item, so it
            // cannot land on this reused holder.
            if (holder.coverTarget != null) {
                Glide.with(activity).clear(holder.coverTarget);
            }
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            holder.coverTarget = new CoverImageTarget(holder, metrics.widthPixels, metrics.heightPixels, bean);
            Glide.with(activity).asBitmap().load(bean.getDpreview()).into(holder.coverTarget);
            // Only the selected page plays. This covers the case where onPageSelected found no
            // holder yet.
            if (position == activity.pager.currentPosition) {
                holder.videoView.play(activity.getVideoPath(bean.getVideoUrl()));
            }
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public final VideoAdapter adapter;
            public final ImageView coverView;
            public final ImageView likeView;
            public final SmallVideoView videoView;
            public boolean liked;
            CoverImageTarget coverTarget;

            ViewHolder(VideoAdapter adapter, View item) {
                super(item);
                this.adapter = adapter;
                coverView = item.findViewById(R.id.cover_view);
                likeView = item.findViewById(R.id.like_view);
                videoView = item.findViewById(R.id.video_view);
                videoView.setOnPlayStateListener(new PlayerStateListener(this));
                likeView.setOnClickListener(v -> {
                    // A like cannot be undone: once liked is set, further taps do nothing.
                    if (liked) {
                        return;
                    }
                    liked = true;
                    // The activity's overshoot interpolator gives the 200 ms scale-up to 1.3 a
                    // bounce. LikeAnimatorListener receives the animation's events.
                    likeView.animate().scaleX(1.3f).scaleY(1.3f).setDuration(200)
                        .setInterpolator(adapter.activity.interpolator).setListener(new LikeAnimatorListener(this)).start();
                });
            }
        }
    }
}
