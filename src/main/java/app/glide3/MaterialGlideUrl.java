/*
 * Glide model for a material whose cache identity comes from the material's creation time and
 * unique ID rather than from its URL, while the URL it loads can be replaced with setDownloadUrl.
 * The encoded string and the URL object are built lazily and reused until the download URL
 * changes.
 */
package app.glide3;

import android.net.Uri;
import android.text.TextUtils;

import com.fendevan.flowmaterial.api.model.Material;

import com.bumptech.glide.load.model.GlideUrl;

import java.net.MalformedURLException;
import java.net.URL;

public class MaterialGlideUrl extends GlideUrl {

    private String downloadUrl;
    private URL url;
    private String encodedUrl;
    private final Material material;

    public MaterialGlideUrl(Material material) {
        super(material.getDownloadUrl());
        this.downloadUrl = material.getDownloadUrl();
        this.material = material;
    }

    /**
     * Use material id instead of url as cache key
     */
    @Override
    public String getCacheKey() {
        // Because the key ignores the URL, replacing the download URL still finds data cached
        // under the old one.
        return "material_created_at_ms_" + material.getCreatedAtMs() + "_id_" + material.getUniqueId();
    }

    @Override
    public String toStringUrl() {
        return getEncodedUrl();
    }

    private String getEncodedUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            // Characters in the allowed list are kept as they are, so an already escaped URL with
            // % signs is not encoded a second time.
            encodedUrl = Uri.encode(downloadUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return encodedUrl;
    }

    @Override
    public URL toURL() throws MalformedURLException {
        return getUrl();
    }

    private URL getUrl() throws MalformedURLException {
        if (url == null) {
            url = new URL(getEncodedUrl());
        }
        return url;
    }

    public Material getMaterial() {
        return material;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        // Both cached forms are cleared so the next toStringUrl or toURL call rebuilds them from
        // the new URL.
        this.encodedUrl = null;
        this.url = null;
    }
}
