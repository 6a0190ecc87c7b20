/*
 * Readable event output around a Field, sharing EventIn's equality, hashing, naming and type-code
 * mapping. Observers live in a table keyed by observer: advise attaches one EventOutRelay per
 * observer to the field and counts repeats, unadvise reverses that, and all three observer methods
 * synchronize on this instance.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;
import com.paragraph.plywood.eai.EventOutRelay;

import java.util.Hashtable;

public class EventOut {

    Field field;

    public String toString() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("eventOut ");
	buffer.append(field.toString());
	return buffer.toString();
    }

    public int hashCode() {
	return field.hashCode();
    }

    public boolean equals(Object o) {
	// Equality ignores the subclass; only the wrapped fields are compared.
	if ((o == null) || (!(o instanceof EventOut))) {
	    return false;
	}
	EventOut that = (EventOut) o;
	return field.equals(that.field);
    }

    public String getTypeName() {
	String name = getClass().getName();
	int dot = name.lastIndexOf('.');
	return name.substring(dot + 1);
    }

    // Maps the plywood field type code to the EAI field type code.
    public int getType() {
	// Any code not listed below falls through to 0.
	switch (field.getType()) {
	  case 202: return 1;
	  case 203: return 4;
	  case 205: return 6;
	  case 206: return 2;
	  case 207: return 8;
	  case 209: return 10;
	  case 210: return 12;
	  case 211: return 14;
	  case 212: return 16;
	  case 213: return 18;
	  case 215: return 3;
	  case 216: return 5;
	  case 217: return 7;
	  case 219: return 9;
	  case 220: return 11;
	  case 221: return 13;
	  case 222: return 15;
	  case 223: return 17;
	  case 224: return 19;
	  default:  return 0;
	}
    }

    /**
     * Created on first advise and reset to null once its last relay is removed, so null means no
     * observers.
     */
    private Hashtable observers;

    public synchronized void advise(EventOutObserver node, Object initialValue) {
	// Checked before the lookup, since a Hashtable rejects null keys.
	if (node == null) {
	    throw new IllegalArgumentException();
	}
	if (observers == null) {
	    observers = new Hashtable();
	}
	EventOutRelay relay = (EventOutRelay) observers.get(node);
	// A repeat advise of the same observer reuses its relay, replacing the data and bumping the
	// count instead of attaching a second relay to the field.
	if (relay == null) {
	    relay = new EventOutRelay(node, initialValue, this);
	    observers.put(node, relay);
	    field.advise(relay);
	} else {
	    relay.data = initialValue;
	    relay.adviseCount++;
	}
    }

    public synchronized void unadvise(EventOutObserver node) {
	// Null, unknown or never-advised observers are ignored silently.
	if (node == null) {
	    return;
	}
	if (observers == null) {
	    return;
	}
	EventOutRelay relay = (EventOutRelay) observers.get(node);
	if (relay == null) {
	    return;
	}
	// The relay is detached from the field only on its last registration; earlier calls just
	// decrement.
	if (relay.adviseCount <= 1) {
	    observers.remove(node);
	    if (observers.isEmpty()) {
		observers = null;
	    }
	    field.unadvise(relay);
	} else {
	    relay.adviseCount--;
	}
    }

    public synchronized int getAdviseCount(EventOutObserver node) {
	// Unknown observers, or none at all, report 0.
	if (observers == null) {
	    return 0;
	}
	EventOutRelay relay = (EventOutRelay) observers.get(node);
	if (relay == null) {
	    return 0;
	}
	return relay.adviseCount;
    }

    EventOut(Field field) {
	this.field = field;
    }
}
