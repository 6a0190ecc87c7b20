package vrml.external.exception;

/**
 * Thrown by Browser.createVrmlFromString when the text cannot be parsed.
 */
public class InvalidVrmlException extends Exception
{
    public InvalidVrmlException(String message) {
        super(message);
    }
}
