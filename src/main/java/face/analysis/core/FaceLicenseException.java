/*
 * An unchecked exception that carries neither a message nor a cause.
 */
package face.analysis.core;

public class FaceLicenseException extends RuntimeException {
}
