package top.zibin.luban;

/**
 * Stand-in for Luban's filter (Luban is not served on Maven Central): true if the file at path is
 * to be compressed.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
