package unnamed;

import java.io.Serializable;

/**
 * A news entry: title, short description, image URL and the URL of the page it opens.
 */
public class NewsItem implements Serializable {
    private String title, description, imageUrl, url;

    public NewsItem(String title, String description, String imageUrl, String url) {
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImageUrl() { return imageUrl; }
    public String getUrl() { return url; }
}
