/*
 * Tests FaceAnalyzer through its static API: face detection on photos, mode loading through detect
 * and its callback, and frame analysis. It also checks that each call but init2 needs init2 first.
 * setUp clears the static detector and calls init2 with a callback that records each report in
 * order, so each test sees only its own reports.
 */
package face.analysis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Color;

import face.analysis.bean.FaceInfo;
import face.analysis.bean.FaceResult;
import face.analysis.core.FaceEngine;
import face.analysis.core.FaceEngine.FaceMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceAnalyzerTest {
    private final List<String> reports = new ArrayList<>();

    @Before
    public void setUp() {
        FaceAnalyzer.detector = null;
        FaceAnalyzer.init2(RuntimeEnvironment.getApplication(), new FaceEngine.FaceCallback() {
            @Override
            public void onSuccess(int loadedModes) {
                reports.add("success " + loadedModes);
            }

            @Override
            public void onError(int code) {
                reports.add("error " + code);
            }
        });
    }

    @Test
    public void detectFacesFindsFaceLikeRegionOnly() {
        Bitmap photo = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The all-white photo is checked before anything is drawn on it.
        FaceResult[] plain = FaceAnalyzer.detectFaces(photo);
        // A brown ellipse centred at 100, 80 with half axes 40 and 50 fills x 60 to 140 and y 30
        // to 130. That is the box the detector should report, within 7 px.
        for (int y = 30; y < 130; y++) {
            for (int x = 60; x < 140; x++) {
                if ((x - 100) * (x - 100) / 1600f + (y - 80) * (y - 80) / 2500f <= 1) {
                    photo.setPixel(x, y, Color.rgb(120, 80, 60));
                }
            }
        }
        // A black bar below it, 180 px wide and 11 tall, must not count as a face.
        for (int y = 145; y < 156; y++) {
            for (int x = 10; x < 190; x++) {
                photo.setPixel(x, y, Color.BLACK);
            }
        }
        FaceResult[] faces = FaceAnalyzer.detectFaces(photo);

        assertEquals(0, plain.length);
        assertEquals(1, faces.length);
        assertArrayEquals(new float[]{60, 30, 140, 130}, faces[0].points, 7);
    }

    @Test
    public void everyMethodButInit2NeedsInit2() {
        FaceAnalyzer.detector = null;
        // With the detector cleared, each entry point throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, FaceAnalyzer::checkInit);
        assertThrows(IllegalArgumentException.class, () -> FaceAnalyzer.detect(0, FaceMode.FACE_DETECT));
        assertThrows(IllegalArgumentException.class,
                () -> FaceAnalyzer.detectFaces(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        assertThrows(IllegalArgumentException.class, () -> FaceAnalyzer.analyzeFrame(new byte[16], 4, 4));
    }

    @Test
    public void detectLoadsModesOrReportsFailure() {
        FaceAnalyzer.detect(0, FaceMode.FACE_DETECT, FaceMode.FACE_FEATRUE);
        FaceAnalyzer.detect(7, FaceMode.FACE_DETECT);

        // Loading both modes with 0 reports success 3, and the call with 7 reports error 405.
        assertEquals(Arrays.asList("success 3", "error 405"), reports);
    }

    @Test
    public void analyzeFrameMapsBoxToRect() {
        // A 640 by 480 frame of one byte per pixel at a light 200, with a dark block of 40 over x
        // 80 to 399 and y 150 to 329.
        byte[] frame = new byte[640 * 480];
        Arrays.fill(frame, (byte) 200);
        for (int y = 150; y < 330; y++) {
            Arrays.fill(frame, y * 640 + 80, y * 640 + 400, (byte) 40);
        }
        // Before detect loads the modes, analysis finds no face.
        assertEquals(0, FaceAnalyzer.analyzeFrame(frame, 640, 480).length);

        FaceAnalyzer.detect(0, FaceMode.FACE_DETECT, FaceMode.FACE_FEATRUE);
        FaceInfo[] faces = FaceAnalyzer.analyzeFrame(frame, 640, 480);

        assertEquals(1, faces.length);
        FaceInfo.FaceRect rect = faces[0].rect;
        // The rect's right and bottom are one past the block, matching its exclusive fill bounds.
        assertArrayEquals(new int[]{80, 150, 400, 330}, new int[]{rect.left, rect.top, rect.right, rect.bottom});
    }
}
