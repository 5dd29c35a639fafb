/*
 * Unchecked exception that FaceEngine.loadMode throws when the native handle rejects a mode.
 */
package face.analysis.core;

public class FaceErrorException extends RuntimeException {
    public FaceErrorException(String message) {
        super(message);
    }
}
