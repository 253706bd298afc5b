/*
 * Gives an enum-like type an int number through getNumber.
 */
package app.ads;

public interface NumberedEnum {
    int getNumber();
}
