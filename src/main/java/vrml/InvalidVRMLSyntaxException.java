package vrml;

/**
 * Thrown by Browser.createVrmlFromString with the engine's message when the text cannot be parsed.
 */
public class InvalidVRMLSyntaxException extends Exception {
    public InvalidVRMLSyntaxException(String message) {
        super(message);
    }
}
