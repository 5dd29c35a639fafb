/*
 * Runs face detection through a native handle and a model loaded from assets. The first call to
 * detect creates the handle, and detect loads the type-0 detect model when none is held. It then
 * writes the frame into the model's input buffer, runs inference and scales the box fractions to
 * pixels. loadMode opens the asset, asks the handle to accept the mode, stores the model and ors
 * the mode's value into result. Both methods are synchronized on the engine, so the handle, the
 * models and result change on one thread at a time.
 */
package face.analysis.core;

import android.content.Context;

import com.facesdk.face.NativeFaceApi;
import com.facesdk.runtime.ModelRunner;

import common.log.LogUtils;
import face.analysis.bean.FaceResult;
import face.analysis.model.FaceNet;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Holds the native handle and the models of each loaded mode. Models are the assets
 * face/<model>_<type>.model.
 */
public class FaceEngine {
    /** Frame format of detect: three bytes per pixel. */
    public static final int IMAGE_FORMAT = 3;

    public interface FaceCallback {
        /** loadedModes: the values of the loaded modes, or-ed. */
        void onSuccess(int loadedModes);

        void onError(int code);
    }

    public enum FaceMode {
        FACE_DETECT(1, "detect"),
        FACE_FEATRUE(2, "feature");

        public final int value;
        final String model;

        FaceMode(int value, String model) {
            this.value = value;
            this.model = model;
        }
    }

    public static class Logger {
        public void info(String msg) {
            LogUtils.i("FaceEngine", msg);
        }

        public void debug(String msg) {
            LogUtils.d("FaceEngine", msg);
        }
    }

    public final WeakReference<Context> contextRef;
    public final FaceCallback callback;
    public final Logger logger = new Logger();
    public long handle;
    public int result;
    public ModelRunner detectModel;
    public FaceNet faceNet;
    private long stageTime = System.currentTimeMillis();

    public FaceEngine(Context context, FaceCallback callback) {
        this.contextRef = new WeakReference<>(context);
        // Without a callback the modes are still loaded; their results go nowhere.
        this.callback = callback != null ? callback : new FaceCallback() {
            public void onSuccess(int loadedModes) {
            }

            public void onError(int code) {
            }
        };
    }

    public boolean isInitialized() {
        return handle != 0L;
    }

    /**
     * Throws FaceInitException when the context has been released. It throws FaceModelException
     * when opening or building the model raises an IOException or IllegalArgumentException, and
     * FaceErrorException when the handle rejects the mode. For example, type 0 with FACE_DETECT
     * reads face/detect_0.model.
     */
    public synchronized void loadMode(int type, FaceMode mode) {
        Context context = contextRef.get();
        if (context == null) {
            throw new FaceInitException("context released");
        }
        String path = "face/" + mode.model + "_" + type + ".model";
        ModelRunner model;
        try (InputStream in = context.getAssets().open(path)) {
            model = new ModelRunner(in);
        } catch (IOException | IllegalArgumentException e) {
            throw new FaceModelException(path + ": " + e.getMessage());
        }
        // A model is stored only after the handle accepts its mode, so a rejected mode leaves the
        // earlier model and result unchanged.
        if (NativeFaceApi.setMode(handle, mode.value) != 0) {
            throw new FaceErrorException("mode " + mode + " rejected by handle " + handle);
        }
        if (mode == FaceMode.FACE_DETECT) {
            detectModel = model;
        } else {
            faceNet = new FaceNet(model);
        }
        // Example: after FACE_DETECT (1) and FACE_FEATRUE (2) are both loaded, result is 3.
        result |= mode.value;
    }

    /**
     * Logs the milliseconds since the previous mark, or since construction for the first mark.
     */
    public void markStage(int stage) {
        long now = System.currentTimeMillis();
        logger.debug("stage " + stage + ": " + (now - stageTime) + " ms");
        stageTime = now;
    }

    /** Finds the faces of a frame; loads the detect model of type 0 on first use. */
    public synchronized FaceResult[] detect(byte[] data, int width, int height, int format) {
        if (handle == 0L) {
            handle = NativeFaceApi.init(contextRef.get());
        }
        if (detectModel == null) {
            loadMode(0, FaceMode.FACE_DETECT);
        }
        NativeFaceApi.writeFrameInputBuffer(handle, detectModel.getInputBuffer(), data, width, height, format);
        Map<Integer, Object> outputs = detectModel.runInference();
        float[][] boxes = (float[][]) outputs.get(0);
        int[] indices = (int[]) outputs.get(1);
        // The first byte of output 2 is the face count, and output 1 maps each face to a row of
        // output 0.
        FaceResult[] faces = new FaceResult[((ByteBuffer) outputs.get(2)).get(0)];
        for (int i = 0; i < faces.length; i++) {
            float[] box = boxes[indices[i]];
            faces[i] = new FaceResult();
            // Indices 1 and 3 scale by width, and indices 0 and 2 scale by height. Example: row
            // [0.1, 0.2, 0.5, 0.6] on a frame 100 wide and 200 high gives points [20, 20, 60,
            // 100].
            faces[i].points = new float[]{box[1] * width, box[0] * height, box[3] * width, box[2] * height};
        }
        return faces;
    }
}
