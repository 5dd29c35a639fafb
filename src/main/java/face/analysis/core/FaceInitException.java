/*
 * Unchecked exception that FaceEngine.loadMode throws when the engine's context has been released.
 */
package face.analysis.core;

public class FaceInitException extends RuntimeException {
    public FaceInitException(String message) {
        super(message);
    }
}
