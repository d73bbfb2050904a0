/*
 * Holds two int compile-time constants, which javac inlines into every referencing class.
 */
package Up;

public final class ExtraIds {

    public final static int extraIdA = 2132083341;
    public final static int extraIdB = 2132084461;

}
