/*
 * Unchecked exception from FaceEngine.loadMode that names the model asset which failed to open or
 * build.
 */
package face.analysis.core;

public class FaceModelException extends RuntimeException {
    public FaceModelException(String message) {
        super(message);
    }
}
