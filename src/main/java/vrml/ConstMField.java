/*
 * Read-only multi-value field that exposes the native element count publicly.
 */
package vrml;

public class ConstMField extends ConstField {
    public ConstMField(int h) {
        super(h);
    }

    public int getSize() {
        return super.getSize();
    }
}
