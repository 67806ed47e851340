package archive;

/**
 * The charset that the entry names of a zip archive were written in, as ZipHeaderReader found it.
 */
public class EncodingInfo {

    private final String charset;

    public EncodingInfo(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }
}
