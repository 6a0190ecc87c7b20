package vrml.external.exception;

/**
 * Thrown by Browser.getNode when the world has no node of that name.
 */
public class InvalidNodeException extends Exception
{
    public InvalidNodeException(String message) {
        super(message);
    }
}
