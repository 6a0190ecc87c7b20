/*
 * Base for writable event inputs, each holding one Field that subclasses cast to their own type
 * when writing. As an EventOutObserver, an instance can be passed to EventOut.advise, and each
 * subclass's callback then copies a source value into its field.
 */
package vrml.external.field;

import com.paragraph.plywood.Field;

public abstract class EventIn implements EventOutObserver {

    Field field;

    public String toString() {
	StringBuffer buffer = new StringBuffer();
	buffer.append("eventIn ");
	buffer.append(field.toString());
	return buffer.toString();
    }

    public int hashCode() {
	return field.hashCode();
    }

    public boolean equals(Object o) {
	// Equality ignores the subclass: any two EventIn objects whose fields are equal compare equal,
	// which matches hashCode.
	if ((o == null) || (!(o instanceof EventIn))) {
	    return false;
	}
	EventIn that = (EventIn) o;
	return field.equals(that.field);
    }

    public String getTypeName() {
	String name = getClass().getName();
	// With no dot, lastIndexOf gives -1 and substring(0) keeps the whole name; "a.b.EventInSFBool"
	// yields "EventInSFBool".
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

    EventIn(Field field) {
	this.field = field;
    }

    public abstract void callback(EventOut eventOut,
				  double timestamp,
				  Object data);
}
