/*
 * Plain mutable holder for one item's label, subtitle, url, image path and card id; its public
 * fields are never checked, so any string may be null.
 */
package app.data;

public class ItemData {

    public String label;
    public String subtitle;
    public String url;
    public String imagePath;
    public int card_id;


    public ItemData(String label, String subtitle, String url, String imagePath, int card_id) {
        this.label = label;
        this.subtitle = subtitle;
        this.url = url;
        this.imagePath = imagePath;
        this.card_id = card_id;
    }
}
