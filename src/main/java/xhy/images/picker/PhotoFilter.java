package xhy.images.picker;

/**
 * Which images the picker lists. GIFs are listed unless showGif(false) is set.
 */
public class PhotoFilter {

    private boolean showGif = true;

    public static PhotoFilter build() {
        return new PhotoFilter();
    }

    public PhotoFilter showGif(boolean showGif) {
        this.showGif = showGif;
        return this;
    }

    public boolean isShowGif() {
        return showGif;
    }
}
