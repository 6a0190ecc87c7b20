/*
 * Immutable record of one incoming event: its name, its timestamp and a read-only field wrapper
 * built from a native field handle with the given base URL.
 */
package vrml;

public class Event implements Cloneable {
    private Event(String strName, double dTimeStamp, int handle,
            String baseURL) {
        try {
            m_strName = strName;
            m_dTimeStamp = dTimeStamp;
            // If building the wrapper throws, the error is printed and the event keeps its name
            // and time with a null value; an unknown field type also leaves the value null.
            m_SrcField = Field.makeConstField(handle, baseURL);
        } catch (Throwable t) {
            System.err.println("Event.<init>() failed: " + t.toString());
            t.printStackTrace(System.err);
        }
    }

    public static Event[] createEventArray(String[] names,
            double[] timeStamps, int[] handles, String baseURL) {
        // Any null array yields an empty result. Arrays of unequal length throw
        // IllegalArgumentException, for example two names with three handles.
        if (names != null && timeStamps != null && handles != null) {
            if ((names.length != timeStamps.length)
                    || (names.length != handles.length))
                throw new IllegalArgumentException();
        } else {
            return new Event[0];
        }

        Event[] allEvents = new Event[names.length];

        for (int nEvt = 0; nEvt < allEvents.length; nEvt++)
            allEvents[nEvt] = new Event(names[nEvt], timeStamps[nEvt],
                    handles[nEvt], baseURL);

        return allEvents;
    }

    public String getName() {
        return m_strName;
    }

    public ConstField getValue() {
        return m_SrcField;
    }

    public double getTimeStamp() {
        return m_dTimeStamp;
    }

    public Object clone() {
        return null;
    }

    public String toString() {
        return m_strName;
    }

    private ConstField m_SrcField;
    private String m_strName;
    private double m_dTimeStamp;
}
