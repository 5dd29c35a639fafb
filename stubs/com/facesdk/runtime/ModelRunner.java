/* Stand-in for the on-device model runtime: runs the face SDK's two model kinds from their text model files in plain Java. */
package com.facesdk.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "detect side threshold minArea maxAspect minFill": finds the regions of the input grid that
 * differ from the border colour. "attributes" then rows of 4 weights and a bias: a linear layer
 * over the mean R, G, B and the luma deviation of the input, filling outputs 0, 1, 2... in order.
 */
public class ModelRunner {
    private final boolean detect;
    private final float[] params;
    private ByteBuffer input;

    public ModelRunner(InputStream in) throws IOException {
        String[] tokens = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim().split("\\s+");
        detect = tokens[0].equals("detect");
        params = new float[tokens.length - 1];
        for (int i = 0; i < params.length; i++) {
            params[i] = Float.parseFloat(tokens[i + 1]);
        }
        if (detect ? params.length != 5 || params[0] < 3 : !tokens[0].equals("attributes") || params.length % 5 != 0) {
            throw new IllegalArgumentException("malformed model");
        }
    }

    public ByteBuffer getInputBuffer() {
        if (input == null) {
            input = ByteBuffer.allocateDirect((int) (params[0] * params[0]) * 12).order(ByteOrder.nativeOrder());
        }
        return input;
    }

    public Map<Integer, Object> runInference() {
        Map<Integer, Object> outputs = new HashMap<>();
        run(new Object[]{getInputBuffer()}, outputs);
        return outputs;
    }

    public void run(Object[] inputs, Map<Integer, Object> outputs) {
        ByteBuffer bytes = ((ByteBuffer) inputs[0]).duplicate();
        bytes.clear();
        FloatBuffer in = bytes.order(ByteOrder.nativeOrder()).asFloatBuffer();
        if (detect) {
            detect(in, outputs);
            return;
        }
        int pixels = in.capacity() / 3;
        float[] features = new float[4];
        double sum = 0;
        double squares = 0;
        for (int p = 0; p < pixels; p++) {
            float luma = 0;
            for (int c = 0; c < 3; c++) {
                features[c] += in.get(p * 3 + c) / pixels;
                luma += in.get(p * 3 + c) / 3;
            }
            sum += luma;
            squares += luma * luma;
        }
        features[3] = (float) Math.sqrt(Math.max(0, squares / pixels - sum * sum / pixels / pixels));
        int row = 0;
        for (int key = 0; outputs.containsKey(key); key++) {
            float[] out = ((float[][]) outputs.get(key))[0];
            for (int j = 0; j < out.length; j++, row += 5) {
                if (row >= params.length) {
                    throw new IllegalArgumentException("model has fewer outputs than asked");
                }
                out[j] = params[row + 4];
                for (int c = 0; c < 4; c++) {
                    out[j] += params[row + c] * features[c];
                }
            }
        }
    }

    /** Outputs: 0 the boxes {top, left, bottom, right} (0..1) of all regions, 1 the indices of the face-like ones, 2 their count in byte 0. */
    private void detect(FloatBuffer in, Map<Integer, Object> outputs) {
        int side = (int) params[0];
        int n = side * side;
        float[] background = new float[3];
        float[] border = new float[4 * side - 4];
        for (int c = 0; c < 3; c++) {
            int k = 0;
            for (int i = 0; i < n; i++) {
                if (i < side || i >= n - side || i % side == 0 || i % side == side - 1) {
                    border[k++] = in.get(i * 3 + c);
                }
            }
            Arrays.sort(border);
            background[c] = border[k / 2];
        }
        boolean[] open = new boolean[n];
        for (int i = 0; i < n; i++) {
            for (int c = 0; c < 3; c++) {
                open[i] |= Math.abs(in.get(i * 3 + c) - background[c]) > params[1];
            }
        }
        List<float[]> boxes = new ArrayList<>();
        List<Integer> kept = new ArrayList<>();
        int[] stack = new int[n];
        for (int start = 0; start < n; start++) {
            if (!open[start]) {
                continue;
            }
            open[start] = false;
            stack[0] = start;
            int size = 1;
            int cells = 0;
            int top = side, left = side, bottom = 0, right = 0;
            while (size > 0) {
                int i = stack[--size];
                int x = i % side;
                int y = i / side;
                cells++;
                top = Math.min(top, y);
                bottom = Math.max(bottom, y);
                left = Math.min(left, x);
                right = Math.max(right, x);
                for (int j : new int[]{x > 0 ? i - 1 : -1, x < side - 1 ? i + 1 : -1, i - side, i + side}) {
                    if (j >= 0 && j < n && open[j]) {
                        open[j] = false;
                        stack[size++] = j;
                    }
                }
            }
            int w = right - left + 1;
            int h = bottom - top + 1;
            if (cells >= params[2] * n && Math.max(w, h) <= params[3] * Math.min(w, h) && cells >= params[4] * w * h) {
                kept.add(boxes.size());
            }
            boxes.add(new float[]{top / (float) side, left / (float) side, (bottom + 1) / (float) side, (right + 1) / (float) side});
        }
        int[] indices = new int[Math.min(kept.size(), Byte.MAX_VALUE)];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = kept.get(i);
        }
        outputs.put(0, boxes.toArray(new float[0][]));
        outputs.put(1, indices);
        outputs.put(2, ByteBuffer.allocate(1).put(0, (byte) indices.length));
    }
}
