/*
 * Mutable holder for one hang-level picture: a drawable resource id, the drawable loaded from it,
 * a tint and a description that starts empty rather than null. CuvantListAdapter gets one from
 * Settings.createHangLevelImage, loads the drawable from imageSrc and applies the tint.
 */
package ro.dorneza.nelucampean.spanzuratoarea.dex;

import android.graphics.drawable.Drawable;

public class AccesImage {
    private Integer imageSrc;
    private Drawable drawable;
    private Integer tintColor;

    private String description="";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getTintColor() {
        return tintColor;
    }

    public void setTintColor(Integer tintColor) {
        this.tintColor = tintColor;
    }

    public Integer getImageSrc() {
        return imageSrc;
    }

    public void setImageSrc(Integer imageSrc) {
        this.imageSrc = imageSrc;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
