/*
 * Mutable holder for the text attributes of a media entry, such as titles, network location parts,
 * type information and descriptive metadata. Every field is a String that starts as null, and no
 * method validates, parses or links one field to another. The class keeps Object's identity-based
 * equals and hashCode, so two items holding identical values are still distinct keys.
 */
package app.media;

public class MediaItem {

    /**
     * Each setter stores the given reference as is, accepts null and replaces any earlier value;
     * the matching getter returns exactly that reference.
     */
    private String title;
    private String subtitle;
    /**
     * parentName is only stored text; nothing here resolves it to another MediaItem.
     */
    private String parentName;
    private String host;
    /**
     * The port is held as text rather than a number, so a value such as "8080" is not
     * range-checked, and getPort hands back the same string.
     */
    private String port;
    private String path;
    /**
     * The label is also what toString returns.
     */
    private String label;
    private String kind;
    private String group;
    private String category;
    private String scheme;
    private String owner;
    private String description;
    private String version;
    private String iconUrl;
    private String thumbnail;
    private String identifier;
    /**
     * contentType and mimeType are independent; setting one leaves the other untouched.
     */
    private String contentType;
    private String language;
    private String source;
    private String mimeType;
    /**
     * href and uri are also separate fields, with no parsing or syncing between them.
     */
    private String href;
    private String region;
    private String author;
    private String publisher;
    private String summary;
    private String comment;
    private String note;
    private String tag;
    private String uri;
    /**
     * The timestamp is stored as an unparsed string, in whatever format the caller supplied.
     */
    private String timestamp;
    private String extra;
    /**
     * The signature is kept as plain text; no method here computes or checks it.
     */
    private String signature;

    public void setHref(String href) {
        this.href = href;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getHref() {
        return href;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Returns only what setUri stored; a value given to setHref is not reflected here.
     */
    public String getUri() {
        return uri;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCategory() {
        return category;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getHost() {
        return host;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLabel() {
        return label;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getPath() {
        return path;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getPort() {
        return port;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    /**
     * Returns only what setMimeType stored, whatever contentType holds.
     */
    public String getMimeType() {
        return mimeType;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getRegion() {
        return region;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getDescription() {
        return description;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getOwner() {
        return owner;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getExtra() {
        return extra;
    }

    public String getSource() {
        return source;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Returns the label alone, so anything that renders the item through toString shows just the
     * label, or null when setLabel was never called.
     */
    @Override
    public String toString() {
        return this.label;
    }

    public String getLanguage() {
        return language;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTag() {
        return tag;
    }

    public String getNote() {
        return note;
    }

    public String getParentName() {
        return parentName;
    }

    public String getComment() {
        return comment;
    }

    public String getKind() {
        return kind;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getScheme() {
        return scheme;
    }

    public String getSignature() {
        return signature;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublisher() {
        return publisher;
    }

    /**
     * version is free text; no comparison or ordering between items uses it.
     */
    public String getVersion() {
        return version;
    }
}
