/* Stand-in for the native face SDK (libfacesdk): handles, frame-to-model input and face crops, in plain Java. */
package com.facesdk.face;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.Map;

public class NativeFaceApi {
    /** Side of the square face crop, three bytes per pixel. */
    private static final int CROP = 192;
    private static final Map<Long, Object[]> frames = new HashMap<>();
    private static long lastHandle;

    /** A new handle replaces the previous ones; 0 without a context. */
    public static synchronized long init(Context context) {
        if (context == null) {
            return 0L;
        }
        frames.clear();
        frames.put(++lastHandle, null);
        return lastHandle;
    }

    public static synchronized int setMode(long handle, int mode) {
        return frames.containsKey(handle) && mode > 0 ? 0 : -1;
    }

    /**
     * Keeps the frame for the crops and samples it into the model's input: a square grid of RGB
     * floats in [0, 1], its side read from the buffer size. format is the bytes per pixel of the
     * frame's first plane (1: luma of NV21, 3: RGB).
     */
    public static synchronized void writeFrameInputBuffer(long handle, ByteBuffer input, byte[] data, int width, int height, int format) {
        frames.put(handle, new Object[]{data, width, height, format});
        int side = (int) Math.sqrt(input.capacity() / 12);
        FloatBuffer out = input.duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer();
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int p = ((2 * y + 1) * height / (2 * side)) * width + (2 * x + 1) * width / (2 * side);
                for (int c = 0; c < 3; c++) {
                    out.put((data[p * format + Math.min(c, format - 1)] & 0xFF) / 255f);
                }
            }
        }
    }

    /**
     * Crops each box {top, left, bottom, right} (0..1) of the last frame to CROP x CROP RGB bytes,
     * widened to a square around its centre when square is set.
     */
    public static synchronized byte[] handlePointDataEx(long handle, float[][] boxes, int count, int boxSize, boolean square) {
        Object[] frame = frames.get(handle);
        byte[] data = (byte[]) frame[0];
        int width = (int) frame[1];
        int height = (int) frame[2];
        int format = (int) frame[3];
        byte[] crops = new byte[count * CROP * CROP * 3];
        int k = 0;
        for (int i = 0; i < count; i++) {
            float top = boxes[i][0] * height;
            float left = boxes[i][1] * width;
            float h = boxes[i][2] * height - top;
            float w = boxes[i][3] * width - left;
            if (square) {
                float side = Math.max(w, h);
                top -= (side - h) / 2;
                left -= (side - w) / 2;
                w = h = side;
            }
            for (int y = 0; y < CROP; y++) {
                int sy = Math.max(0, Math.min(height - 1, (int) (top + (y + 0.5f) * h / CROP)));
                for (int x = 0; x < CROP; x++) {
                    int sx = Math.max(0, Math.min(width - 1, (int) (left + (x + 0.5f) * w / CROP)));
                    for (int c = 0; c < 3; c++) {
                        crops[k++] = data[(sy * width + sx) * format + Math.min(c, format - 1)];
                    }
                }
            }
        }
        return crops;
    }

    /** Writes the bytes as floats in [0, 1]. */
    public static void setBuffer(long handle, ByteBuffer buffer, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            buffer.putFloat(i * 4, (data[i] & 0xFF) / 255f);
        }
    }
}
