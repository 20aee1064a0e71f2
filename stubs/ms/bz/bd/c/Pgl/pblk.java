// Stand-in for the bridge to a native library. The strings it hides stay hidden: it decodes
// nothing and returns its String argument as given.
package ms.bz.bd.c.Pgl;

public final class pblk {
    private pblk() {
    }

    public static Object a(int op, int flags, long arg, String value, Object extra) {
        return value;
    }
}
