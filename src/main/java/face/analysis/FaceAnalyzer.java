/*
 * Static entry points around one shared FaceEngine: init2 builds it once, detect opens a native
 * handle and loads the requested modes, and the two analysis methods feed pixel data to the
 * engine's models. detect reports through the engine callback, with onSuccess and the engine
 * result or onError and a numeric code. analyzeFrame runs the detection model on a raw frame,
 * gathers the chosen boxes, has native code fill a per-face input buffer and runs the attribute
 * model on each face, returning FaceInfo entries with pixel rectangles. It returns an empty array
 * until the engine is initialized, holds both models and has a nonzero handle, which detect
 * assigns.
 */
package face.analysis;

import android.content.Context;
import android.graphics.Bitmap;

import com.facesdk.face.NativeFaceApi;

import face.analysis.bean.FaceInfo;
import face.analysis.bean.FaceResult;
import face.analysis.core.FaceEngine;
import face.analysis.core.FaceErrorException;
import face.analysis.core.FaceInitException;
import face.analysis.core.FaceLicenseException;
import face.analysis.core.FaceModelException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class FaceAnalyzer {

    /**
     * Set once by init2; every other method goes through checkInit, which throws while it is null.
     */
    public static FaceEngine detector;

    public static void init2(Context context, FaceEngine.FaceCallback callback) {
        if (detector == null) {
            synchronized (FaceAnalyzer.class) {
                if (detector == null) {
                    detector = new FaceEngine(context, callback);
                }
            }
        }
    }

    public static void detect(int type, FaceEngine.FaceMode... modes) {
        checkInit();
        FaceEngine engine = detector;
        try {
            // Each call replaces engine.handle with a fresh native init; with a null callback the
            // modes are not loaded at all.
            engine.handle = NativeFaceApi.init(engine.contextRef.get());
            if (engine.callback != null) {
                if (!engine.isInitialized()) {
                    engine.callback.onError(401);
                } else {
                    // Modes load in the given order; if one throws, the rest are skipped and
                    // onError is called instead of onSuccess.
                    for (FaceEngine.FaceMode mode : modes) {
                        engine.loadMode(type, mode);
                    }
                    engine.callback.onSuccess(engine.result);
                }
            }
        } catch (FaceInitException e) {
            engine.logger.info(e.getMessage());
            engine.callback.onError(403);
        } catch (FaceLicenseException e) {
            engine.logger.info(e.getMessage());
            engine.callback.onError(404);
        } catch (FaceModelException e) {
            engine.logger.info(e.getMessage());
            engine.callback.onError(405);
        } catch (FaceErrorException e) {
            engine.logger.info(e.getMessage());
            engine.callback.onError(406);
        } catch (Exception | Error e) {
            engine.logger.info(e.getMessage());
            engine.callback.onError(444);
        }
    }

    public static void checkInit() {
        if (detector == null) {
            throw new IllegalArgumentException("please invoke this method after init()");
        }
    }

    public static FaceResult[] detectFaces(Bitmap bitmap) {
        checkInit();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // allocate gives a heap buffer, so array() returns all getByteCount bytes that the pixel
        // copy wrote.
        ByteBuffer buf = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buf);
        byte[] bgrData = buf.array();
        // drop the fourth byte of every pixel
        byte[] sourceData = new byte[bgrData.length / 4 * 3];
        // Each pixel is taken as four bytes; a 2x1 bitmap of 8 bytes gives 6, keeping bytes 0-2
        // and 4-6.
        for (int i = 0; i < bgrData.length / 4; i++) {
            sourceData[3 * i] = bgrData[4 * i];
            sourceData[3 * i + 1] = bgrData[4 * i + 1];
            sourceData[3 * i + 2] = bgrData[4 * i + 2];
        }
        return detector.detect(sourceData, width, height, FaceEngine.IMAGE_FORMAT);
    }

    public static FaceInfo[] analyzeFrame(byte[] data, int width, int height) {
        checkInit();
        FaceEngine engine = detector;
        engine.logger.info("宽高" + width + "  " + height);
        boolean initialized = engine.isInitialized();
        FaceInfo[] faceInfos;
        // Without initialization, a detection model and a face network there is nothing to run, so
        // no faces are returned.
        if (!(initialized && engine.detectModel != null && engine.faceNet != null)) {
            faceInfos = new FaceInfo[0];
        } else {
            long handle = engine.handle;
            if (handle == 0L) {
                faceInfos = new FaceInfo[0];
            } else {
                NativeFaceApi.setMode(handle, FaceEngine.FaceMode.FACE_FEATRUE.value);
                NativeFaceApi.writeFrameInputBuffer(engine.handle, engine.detectModel.getInputBuffer(), data, width, height, 1);
                // Outputs are read by key: 0 holds candidate boxes, 1 indices into them, 2 the
                // face count.
                Map<Integer, Object> outputs = engine.detectModel.runInference();
                engine.markStage(5);
                float[][] boxes = (float[][]) outputs.get(0);
                int[] indices = (int[]) outputs.get(1);
                // first byte holds the number of detected faces
                ByteBuffer countBuffer = (ByteBuffer) outputs.get(2);
                // The count is a signed byte, so it reaches at most 127.
                byte count = countBuffer.get(0);
                float[][] faceBoxes = new float[count][4];
                for (int i = 0; i < countBuffer.get(0); i++) {
                    // Rows are shared, not copied: with count 2 and indices [3, 0], faceBoxes
                    // holds boxes[3] then boxes[0], and the clamping below changes those rows in
                    // place.
                    faceBoxes[i] = boxes[indices[i]];
                }
                // Returning here for zero faces keeps faceBoxes[0] below from indexing an empty
                // array.
                if (countBuffer.get(0) == 0) {
                    faceInfos = new FaceInfo[0];
                } else {
                    // Passes the boxes with their row count and four columns per box; the returned
                    // byte count times four sizes the direct buffer that setBuffer fills.
                    byte[] pointData = NativeFaceApi.handlePointDataEx(engine.handle, faceBoxes, faceBoxes.length, faceBoxes[0].length, true);
                    ByteBuffer faceBuffer = ByteBuffer.allocateDirect(pointData.length * 4);
                    faceBuffer.order(ByteOrder.nativeOrder());
                    NativeFaceApi.setBuffer(engine.handle, faceBuffer, pointData);
                    byte faceCount = countBuffer.get(0);
                    faceInfos = new FaceInfo[faceCount];
                    for (int i = 0; i < faceCount; i++) {
                        ByteBuffer input;
                        // A single face uses the filled buffer as is; with more faces, face i
                        // starts at byte i * 442368, so face 2 begins at 884736.
                        if (faceCount == 1) {
                            input = faceBuffer;
                        } else {
                            // each face takes 442368 bytes of the shared buffer
                            byte[] allFaces = faceBuffer.array();
                            input = ByteBuffer.allocateDirect(442368);
                            input.order(ByteOrder.nativeOrder());
                            input.put(allFaces, i * 442368, 442368);
                        }
                        float[][] ageOutput = new float[1][1];
                        float[][] genderOutput = new float[1][2];
                        float[][] raceOutput = new float[1][5];
                        Object[] inputs = {input};
                        // The keys 0, 1 and 2 receive the attribute model's outputs: one age
                        // value, two gender scores and five race scores.
                        HashMap<Integer, Object> results = new HashMap<>();
                        results.put(0, ageOutput);
                        results.put(1, genderOutput);
                        results.put(2, raceOutput);
                        engine.faceNet.attributeModel.run(inputs, results);
                        FaceInfo faceInfo = new FaceInfo();
                        // age, gender and race are evaluated but not stored in the result
                        Float.valueOf(((float[][]) results.get(0))[0][0] * 10.0F).intValue();
                        // The first score above the second means Male; a tie gives Female.
                        FaceInfo.Gender gender = ((float[][]) results.get(1))[0][0] > ((float[][]) results.get(1))[0][1]
                                ? FaceInfo.Gender.Male
                                : FaceInfo.Gender.Female;
                        float[][] raceScores = (float[][]) results.get(2);
                        float maxScore = raceScores[0][0];
                        // Fewer than five scores pass and more throw, since the mapping below
                        // covers indices 0 to 4.
                        if (raceScores[0].length > 5) {
                            throw new IndexOutOfBoundsException("error results");
                        }
                        int maxIndex = 0;
                        // Keeps the first highest score, so [0.1, 0.6, 0.6, 0.2, 0.0] picks index
                        // 1, Black; index 4 or higher falls to Other.
                        for (int j = 1; j < raceScores[0].length; j++) {
                            if (raceScores[0][j] > maxScore) {
                                maxScore = raceScores[0][j];
                                maxIndex = j;
                            }
                        }
                        FaceInfo.Race race;
                        if (maxIndex == 0) {
                            race = FaceInfo.Race.Whites;
                        } else if (maxIndex == 1) {
                            race = FaceInfo.Race.Black;
                        } else if (maxIndex == 2) {
                            race = FaceInfo.Race.Asian;
                        } else if (maxIndex == 3) {
                            race = FaceInfo.Race.Indian;
                        } else {
                            race = FaceInfo.Race.Other;
                        }
                        // clamp the box coordinates to [0, 1]
                        float[] box = faceBoxes[i];
                        // Every pass clamps all four values, so passes after the first leave them
                        // unchanged.
                        for (int j = 0; j < box.length; j++) {
                            box[0] = box[0] < 0.0F ? 0.0F : box[0];
                            box[1] = box[1] < 0.0F ? 0.0F : box[1];
                            box[2] = box[2] < 0.0F ? 0.0F : box[2];
                            box[3] = box[3] < 0.0F ? 0.0F : box[3];
                            box[0] = box[0] > 1.0F ? 1.0F : box[0];
                            box[1] = box[1] > 1.0F ? 1.0F : box[1];
                            box[2] = box[2] > 1.0F ? 1.0F : box[2];
                            box[3] = box[3] > 1.0F ? 1.0F : box[3];
                        }
                        float frameWidth = width;
                        float frameHeight = height;
                        // box[1] and box[3] scale by the frame width and box[0] and box[2] by the
                        // height, truncated toward zero; for 640x480 and [0.25, 0.5, 0.75, 1.0]
                        // the arguments are 320, 120, 640, 360.
                        faceInfo.rect = new FaceInfo.FaceRect((int) (box[1] * frameWidth), (int) (box[0] * frameHeight),
                                (int) (frameWidth * box[3]), (int) (box[2] * frameHeight));
                        // These debug lines print the raw model scores, so the age shown is before
                        // the times-ten scaling.
                        engine.logger.debug("年龄结果："
                                + new DecimalFormat("0.000000000").format(((float[][]) results.get(0))[0][0]));
                        engine.logger.debug("男女结果："
                                + new DecimalFormat("0.000000000").format(((float[][]) results.get(1))[0][0])
                                + "  "
                                + new DecimalFormat("0.0000000000").format(((float[][]) results.get(1))[0][1]));
                        engine.logger.debug("种族结果：白人--"
                                + new DecimalFormat("0.000000000").format(((float[][]) results.get(2))[0][0])
                                + " 黑人--"
                                + new DecimalFormat("0.0000000000").format(((float[][]) results.get(2))[0][1])
                                + " 亚洲人--"
                                + new DecimalFormat("0.000000000").format(((float[][]) results.get(2))[0][2])
                                + " 印度人--"
                                + new DecimalFormat("0.0000000000").format(((float[][]) results.get(2))[0][3])
                                + " 其他--"
                                + new DecimalFormat("0.000000000").format(((float[][]) results.get(2))[0][4]));
                        faceInfos[i] = faceInfo;
                    }
                }
            }
        }
        return faceInfos;
    }
}
