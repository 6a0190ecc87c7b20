package vrml.field;

import vrml.ConstField;
import vrml.Field;

/**
 * <code>ConstField</code> version of <code>SFRotation</code> class.
 */
public class ConstSFRotation extends ConstField {

	public void getValue(float[] result) {
		this.getValueFloat(result);
	}

	public String toString() {
		float tmp[] = new float[4];
		this.getValue(tmp);
		// Four space-separated values in x y z angle order, such as "0.0 1.0 0.0 1.57".
		return ""+tmp[0] + " " + tmp[1]+ " " + tmp[2] + " " + tmp[3];
	}
	

	/**
	 * This constructor is only used by the internal implementation,
	 * you should <em>not</em> use it.
	 */
	public ConstSFRotation(int field) {
		super(field);
	}

  public ConstSFRotation(float x, float y, float z, float angle) {
    super(Field.makeFieldHandle(PG_SFRotation));
		// The order x, y, z, angle matches what getValue returns and toString prints.
		float[] tmp = new float[4];
		
		tmp[0] = x;
		tmp[1] = y;
		tmp[2] = z;
		tmp[3] = angle;
		
		this.setValueFloat(tmp);
  }

}
