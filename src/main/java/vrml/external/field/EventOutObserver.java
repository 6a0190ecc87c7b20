package vrml.external.field;

/**
 * Told of each change of an EventOut it was advised on, with the data given to advise.
 */
public interface EventOutObserver {
    void callback(EventOut value, double timeStamp, Object data);
}
