package face.analysis.core;

public class FaceLicenseException extends RuntimeException {
    public FaceLicenseException(String message) {
        super(message);
    }
}
