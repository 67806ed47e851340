package tags;

import java.io.IOException;

import metadata.MetadataInfo;

/**
 * Stand-in for the renamed media-tag library's writer (not served). Rewriting the tags of an audio or
 * video container in place is not rebuilt: every write fails with an IOException that says so, and
 * the file is left as it is.
 */
public final class MetadataWriter {
    private MetadataWriter() {
    }

    public static void write(String path, MetadataInfo info) throws IOException {
        throw new IOException("writing media tags is not rebuilt: " + path + " keeps its tags");
    }
}
