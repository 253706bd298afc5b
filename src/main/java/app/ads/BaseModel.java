/*
 * Abstract f9 subclass that also implements P3; DEFAULT_VALUE is fixed at 0, and the constructor
 * passes null up to f9.
 */
package app.ads;

public abstract class BaseModel extends f9 implements P3 {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseModel() {
        super(null);
    }
}
