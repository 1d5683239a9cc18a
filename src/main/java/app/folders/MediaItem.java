/*
 * Holds a media entry's title, subtitle and path, plus a checked flag that starts as false.
 */
package app.folders;

public class MediaItem {
    private String title;
    private String subtitle;


    private String path;
    private Boolean checked=false;



    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }



    public void setTitle(String title) {
        this.title = title;
    }
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public void setPath(String path) {
        this.path = path;
    }
}
