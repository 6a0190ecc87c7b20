package vrml;

public abstract class ConstField extends Field {
    public ConstField(int h) {
        // The category is always FC_field, so writes through a const field never signal or
        // propagate.
        super(h, FC_field);
    }
}
