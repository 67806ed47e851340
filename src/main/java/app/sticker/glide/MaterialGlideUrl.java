/*
 * Wraps a Material for loading, with a download URL that can be replaced after construction. c()
 * returns text built from the creation time and unique id, not from the URL, so it stays fixed
 * when the URL changes. h() and i() return the escaped URL text and a parsed URL. Both are
 * computed lazily from downloadUrl and cleared by setDownloadUrl.
 */
package app.sticker.glide;

import android.net.Uri;
import android.text.TextUtils;

import com.fendevan.flowmaterial.api.model.Material;

import e0.h;

import java.net.MalformedURLException;
import java.net.URL;

public class MaterialGlideUrl extends h {


    private String downloadUrl;

    private final Material material;

    // The escaped and parsed versions of the URL are cached lazily.
    private String encodedUrl;
    private URL url;

    public Material getMaterial() {
        return material;
    }

    public MaterialGlideUrl(Material material) {
        super(material.getDownloadUrl());
        downloadUrl = material.getDownloadUrl();
        this.material = material;
    }

    @Override
    public String c() {
        return "material_created_at_ms_" + material.getCreatedAtMs() + "_" + "id_" + material.getUniqueId();
    }

    @Override
    public String h() {
        return encodeUrl();
    }

    @Override
    public URL i() throws MalformedURLException {
        return toUrl();
    }

    private String encodeUrl() {
        if (TextUtils.isEmpty(encodedUrl)) {
            // The listed characters stay unescaped, so already percent-escaped sequences and URL
            // delimiters pass through intact.
            this.encodedUrl = Uri.encode(downloadUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return encodedUrl;
    }


    private URL toUrl() throws MalformedURLException {
        if (this.url == null) {
            // The URL is built from the escaped text, which is computed first if missing.
            this.url = new URL(encodeUrl());
        }
        return url;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        encodedUrl = null;
        url = null;
    }
}
