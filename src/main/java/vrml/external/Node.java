/*
 * Wraps a plywood node peer behind the vrml.external Node API, so callers reach the peer's type
 * name and its named events through this class. getEventIn and getEventOut look a field up on the
 * peer and pass it to newEventIn or newEventOut, which pick a typed event wrapper from the field's
 * integer type code. The wrap and unwrap helpers convert between peers and wrappers, singly or in
 * arrays, keeping nulls as nulls, and the Browser class uses them when passing nodes to and from
 * its peer browser.
 */
package vrml.external;

import com.paragraph.plywood.Field;

import vrml.external.exception.InvalidEventInException;
import vrml.external.exception.InvalidEventOutException;
import vrml.external.field.EventIn;
import vrml.external.field.EventInMFColor;
import vrml.external.field.EventInMFFloat;
import vrml.external.field.EventInMFInt32;
import vrml.external.field.EventInMFNode;
import vrml.external.field.EventInMFRotation;
import vrml.external.field.EventInMFString;
import vrml.external.field.EventInMFVec2f;
import vrml.external.field.EventInMFVec3f;
import vrml.external.field.EventInSFBool;
import vrml.external.field.EventInSFColor;
import vrml.external.field.EventInSFFloat;
import vrml.external.field.EventInSFImage;
import vrml.external.field.EventInSFInt32;
import vrml.external.field.EventInSFNode;
import vrml.external.field.EventInSFRotation;
import vrml.external.field.EventInSFString;
import vrml.external.field.EventInSFTime;
import vrml.external.field.EventInSFVec2f;
import vrml.external.field.EventInSFVec3f;
import vrml.external.field.EventOut;
import vrml.external.field.EventOutMFColor;
import vrml.external.field.EventOutMFFloat;
import vrml.external.field.EventOutMFInt32;
import vrml.external.field.EventOutMFNode;
import vrml.external.field.EventOutMFRotation;
import vrml.external.field.EventOutMFString;
import vrml.external.field.EventOutMFVec2f;
import vrml.external.field.EventOutMFVec3f;
import vrml.external.field.EventOutSFBool;
import vrml.external.field.EventOutSFColor;
import vrml.external.field.EventOutSFFloat;
import vrml.external.field.EventOutSFImage;
import vrml.external.field.EventOutSFInt32;
import vrml.external.field.EventOutSFNode;
import vrml.external.field.EventOutSFRotation;
import vrml.external.field.EventOutSFString;
import vrml.external.field.EventOutSFTime;
import vrml.external.field.EventOutSFVec2f;
import vrml.external.field.EventOutSFVec3f;

public class Node
{   
    /**
     * The wrapped node; equality, hashing and every lookup delegate to it, and it is public so
     * callers can also reach it directly.
     */
    public com.paragraph.plywood.Node peer;
    
    public Node(com.paragraph.plywood.Node peer) {
        this.peer = peer;
    }
	
    public String getType()
    {
    	return peer.getTypeName();
    }
	
    /**
     * A missing field surfaces as the peer's NoSuchFieldException and is rethrown as
     * InvalidEventInException carrying its text; a found field whose type code has no case fails
     * inside newEventIn with the same exception type.
     */
    public EventIn getEventIn(String name) throws InvalidEventInException
    {
    	try {
    		return newEventIn(peer.getEventIn(name));
    	}
    	catch(com.paragraph.plywood.NoSuchFieldException exception) {
    		throw new InvalidEventInException(exception.toString());
    	}
    }

    /**
     * Mirrors getEventIn: a missing field becomes InvalidEventOutException, and an unhandled type
     * code fails the same way inside newEventOut.
     */
    public EventOut getEventOut(String name) throws InvalidEventOutException
    {
    	try {
    		return newEventOut(peer.getEventOut(name));
    	}
    	catch(com.paragraph.plywood.NoSuchFieldException exception) {
    		throw new InvalidEventOutException(exception.toString());
    	}
    }
	
    /**
     * Two Node instances are equal if they represent the same underlying node.
     * 
     * @param   object The object to compare with this Node.
     * @return  boolean true if the given Object is equal to this Node.
     */
    public boolean equals(Object object) {
    	// The instanceof test alone already rejects null; anything that is not a Node compares
    	// unequal.
    	if ((object == null) || !(object instanceof Node))
    		return false;
		
    	// Equality rests on the peers, so two wrappers made by separate wrap calls around one peer
    	// are equal.
    	return peer.equals(((Node) object).peer);
    }
    
    public int hashCode() {
    	// Hashes the peer to stay consistent with equals, so equal wrappers land in the same hash
    	// bucket.
    	return peer.hashCode();
    }
	
    public String toString() {
    	return (peer == null) ? null : peer.toString();
    }

    public static EventIn newEventIn(Field field) {
		int type = field.getType();
		
		// Each listed code yields one concrete wrapper built around the same field; codes without
		// a case, such as 204, 208, 214 and 218, which lie between the listed ones, reach the
		// default branch.
		switch(type) {
		case 202:
			return new EventInSFBool(field);
		
		case 203:
			return new EventInSFColor(field);
		
		case 205:
			return new EventInSFFloat(field);
		
		case 206:
			return new EventInSFImage(field);
		
		case 207:
			return new EventInSFInt32(field);
		
		case 209:
			return new EventInSFNode(field);
		
		case 210:
			return new EventInSFRotation(field);
		
		case 211:
			return new EventInSFString(field);
		
		case 215:
			return new EventInSFTime(field);
		
		case 212:
			return new EventInSFVec2f(field);
		
		case 213:
			return new EventInSFVec3f(field);
		
		case 216:
			return new EventInMFColor(field);
		
		case 217:
			return new EventInMFFloat(field);
		
		case 219:
			return new EventInMFInt32(field);
		
		case 220:
			return new EventInMFNode(field);
		
		case 221:
			return new EventInMFRotation(field);
		
		case 222:
			return new EventInMFString(field);
		
		case 223:
			return new EventInMFVec2f(field);
		
		case 224:
			return new EventInMFVec3f(field);        

		default:
			// InvalidEventInException is thrown here with no throws clause on this method, so it
			// is unchecked and reaches callers of getEventIn or any direct caller.
			throw new InvalidEventInException("unknown type : " + type);
		}
    }

    public static EventOut newEventOut(Field field) {
		int type = field.getType();
		
		// Uses the same code-to-type table as newEventIn, so a type added to one switch needs a
		// matching case in the other.
		switch(type) {
		case 202:
			return new EventOutSFBool(field);
		
		case 203:
			return new EventOutSFColor(field);
		
		case 205:
			return new EventOutSFFloat(field);
		
		case 206:
			return new EventOutSFImage(field);
		
		case 207:
			return new EventOutSFInt32(field);
		
		case 209:
			return new EventOutSFNode(field);
		
		case 210:
			return new EventOutSFRotation(field);
		
		case 211:
			return new EventOutSFString(field);
		
		case 215:
			return new EventOutSFTime(field);
		
		case 212:
			return new EventOutSFVec2f(field);
		
		case 213:
			return new EventOutSFVec3f(field);
		
		case 216:
			return new EventOutMFColor(field);
		
		case 217:
			return new EventOutMFFloat(field);
		
		case 219:
			return new EventOutMFInt32(field);
		
		case 220:
			return new EventOutMFNode(field);
		
		case 221:
			return new EventOutMFRotation(field);
		
		case 222:
			return new EventOutMFString(field);
		
		case 223:
			return new EventOutMFVec2f(field);
		
		case 224:
			return new EventOutMFVec3f(field);        

		default:
			throw new InvalidEventOutException("unknown type : " + type);
		}
    }

    /**
     * Null maps to null, so an absent node argument passes straight through to the peer browser.
     */
    public static com.paragraph.plywood.Node unwrap(Node wrapped) {
    	return (wrapped != null) ? wrapped.peer : null;
    }
    
    public static Node wrap(com.paragraph.plywood.Node peer) {
    	return (peer != null) ? new Node(peer) : null;
    }
    
    public static com.paragraph.plywood.Node[] unwrap(Node[] wrapped) {
    	if (wrapped == null)
    		return null;
    	
    	int n = wrapped.length;
    	com.paragraph.plywood.Node[] nodes = new com.paragraph.plywood.Node[n];
    	
    	// Counts down from the last index, filling each slot at the same position; for [a, null]
    	// the result is [a.peer, null], and an empty array yields an empty array.
    	for(n--; n >= 0; n--) {
    		Node node = wrapped[n];
    		
    		nodes[n] = (node != null) ? node.peer : null;
    	}
    	
    	return nodes;
    }
    
    public static Node[] wrap(com.paragraph.plywood.Node[] peers) {
    	if (peers == null)
    		return null;
    	
    	int n = peers.length;
    	Node[] wrapped = new Node[n];
    	
    	for(n--; n >= 0; n--) {
    		com.paragraph.plywood.Node peer = peers[n];
    		
    		// Builds a fresh wrapper per element, so wrapping the same peers twice gives distinct
    		// but equal Node objects.
    		wrapped[n] = (peer != null) ? new Node(peer) : null;
    	}
    	
    	return wrapped;
    }
}
