package metadata;

/**
 * Stand-in for the renamed media-tag library's tag record (the library is not served): the tags
 * a caller asks to write into an audio or video file.
 */
public class MetadataInfo {
    public String language;
    public String comment;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
