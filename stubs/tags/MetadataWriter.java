package tags;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.mp4parser.Box;
import org.mp4parser.Container;
import org.mp4parser.IsoFile;
import org.mp4parser.boxes.apple.AppleCommentBox;
import org.mp4parser.boxes.apple.AppleItemListBox;
import org.mp4parser.boxes.iso14496.part12.ChunkOffsetBox;
import org.mp4parser.boxes.iso14496.part12.HandlerBox;
import org.mp4parser.boxes.iso14496.part12.MediaHeaderBox;
import org.mp4parser.boxes.iso14496.part12.MetaBox;
import org.mp4parser.boxes.iso14496.part12.MovieBox;
import org.mp4parser.boxes.iso14496.part12.UserDataBox;
import org.mp4parser.tools.Path;

import metadata.MetadataInfo;

/**
 * Stand-in for the renamed media-tag library's writer (not served), over the served MP4 parser
 * (org.mp4parser:isoparser). Its one caller writes .mp4/.m4a files: the comment goes into the
 * movie's iTunes item list (moov/udta/meta/ilst/©cmt, replacing an earlier one), the language
 * into each track's media header; the file is written anew and takes the old one's place. When the
 * movie box stands before the media data, the chunk offsets move by the movie box's growth.
 */
public final class MetadataWriter {
    private MetadataWriter() {
    }

    public static void write(String path, MetadataInfo info) throws IOException {
        File source = new File(path);
        File target = new File(source.getParentFile(), source.getName() + ".tags");
        try (IsoFile isoFile = new IsoFile(source)) {
            MovieBox moov = isoFile.getMovieBox();
            if (moov == null) {
                throw new IOException("no movie box in " + path);
            }
            long sizeBefore = moov.getSize();
            if (info.getLanguage() != null) {
                List<MediaHeaderBox> headers = Path.getPaths((Container) moov, "trak/mdia/mdhd");
                for (MediaHeaderBox header : headers) {
                    header.setLanguage(info.getLanguage());
                }
            }
            if (info.getComment() != null) {
                AppleItemListBox items = itemList(moov);
                List<Box> kept = new ArrayList<>();
                for (Box box : items.getBoxes()) {
                    if (!(box instanceof AppleCommentBox)) {
                        kept.add(box);
                    }
                }
                items.setBoxes(kept);
                AppleCommentBox comment = new AppleCommentBox();
                comment.setValue(info.getComment());
                items.addBox(comment);
            }
            long growth = moov.getSize() - sizeBefore;
            if (growth != 0 && movieBeforeData(isoFile)) {
                List<ChunkOffsetBox> offsets = new ArrayList<>(Path.<ChunkOffsetBox>getPaths((Container) moov, "trak/mdia/minf/stbl/stco"));
                offsets.addAll(Path.<ChunkOffsetBox>getPaths((Container) moov, "trak/mdia/minf/stbl/co64"));
                for (ChunkOffsetBox box : offsets) {
                    long[] chunks = box.getChunkOffsets();
                    for (int i = 0; i < chunks.length; i++) {
                        chunks[i] += growth;
                    }
                    box.setChunkOffsets(chunks);
                }
            }
            try (FileOutputStream out = new FileOutputStream(target)) {
                isoFile.getBox(out.getChannel());
            }
        } catch (IOException | RuntimeException e) {
            target.delete();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        if (!source.delete() || !target.renameTo(source)) {
            target.delete();
            throw new IOException("could not replace " + path);
        }
    }

    private static AppleItemListBox itemList(MovieBox moov) {
        UserDataBox udta = child(moov, UserDataBox.class);
        if (udta == null) {
            udta = new UserDataBox();
            moov.addBox(udta);
        }
        MetaBox meta = child(udta, MetaBox.class);
        if (meta == null) {
            meta = new MetaBox();
            HandlerBox handler = new HandlerBox();
            handler.setHandlerType("mdir");
            handler.setName("");
            meta.addBox(handler);
            udta.addBox(meta);
        }
        AppleItemListBox items = child(meta, AppleItemListBox.class);
        if (items == null) {
            items = new AppleItemListBox();
            meta.addBox(items);
        }
        return items;
    }

    private static <T extends Box> T child(Container container, Class<T> type) {
        List<T> boxes = container.getBoxes(type);
        return boxes.isEmpty() ? null : boxes.get(0);
    }

    private static boolean movieBeforeData(IsoFile isoFile) {
        for (Box box : isoFile.getBoxes()) {
            if ("moov".equals(box.getType())) {
                return true;
            }
            if ("mdat".equals(box.getType())) {
                return false;
            }
        }
        return false;
    }
}
