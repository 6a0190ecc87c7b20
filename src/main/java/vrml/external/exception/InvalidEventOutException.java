package vrml.external.exception;

/**
 * Thrown for an eventOut the node lacks or whose type has no wrapper. Unchecked, since
 * Node.newEventOut throws it with no throws clause.
 */
public class InvalidEventOutException extends RuntimeException
{
    public InvalidEventOutException(String message) {
        super(message);
    }
}
