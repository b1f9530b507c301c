/*
 * Holds the five text fields of one cuprins row. The constructor fills them once and getters read
 * them; with no setters, an item does not change after MenuActivity builds it.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

public class MenuItem {
    private String title;
    private String description;
    private String hint;
    private String table;
    private String imageSrc;

    public MenuItem(String title, String description, String hint, String table, String image_src) {
        this.title = title;
        this.description = description;
        this.hint = hint;
        this.table = table;
        this.imageSrc = image_src;
    }

    public String getHint() {
        return hint;
    }

    public String getTable() {
        return table;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    /**
     * Renders all five fields. The list rows show the title through getTitle, not this text.
     */
    @Override
    public String toString() {
        return "MenuItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", hint='" + hint + '\'' +
                ", table='" + table + '\'' +
                ", imageSrc='" + imageSrc + '\'' +
                '}';
    }
}
