/*
 * Holds one folder's key path, display name, a sample file path and a file count that starts at
 * zero and rises once per incrementCount call.
 */
package app.folders;

public class FolderInfo {
    private int count=0;
    private String firstFilePath;
    private String name;
    private String path;
    public void incrementCount(){
        count+=1;
    }
    public FolderInfo(){

    }
    public String getFirstFilePath() {
        return firstFilePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getPath() {
        return path;
    }

    /**
     * The folder queries call this for every file, so the value ends as the folder's last file in
     * cursor order.
     */
    public void setFirstFilePath(String firstFilePath) {
        this.firstFilePath = firstFilePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
