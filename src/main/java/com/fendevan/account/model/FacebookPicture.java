/*
 * Serializable holder for one profile picture's URL and silhouette flag.
 */
package com.fendevan.account.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FacebookPicture implements Serializable {
    public String url;
    public boolean is_silhouette;
}
