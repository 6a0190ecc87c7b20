package vrml.external.exception;

/**
 * Thrown for an eventIn the node lacks or whose type has no wrapper. Unchecked, since
 * Node.newEventIn throws it with no throws clause.
 */
public class InvalidEventInException extends RuntimeException
{
    public InvalidEventInException(String message) {
        super(message);
    }
}
