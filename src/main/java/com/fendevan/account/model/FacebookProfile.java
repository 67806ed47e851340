/*
 * Serializable Facebook user profile whose picture arrives wrapped in a
 * FacebookProfilePictureResult.
 */
package com.fendevan.account.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FacebookProfile implements Serializable {
    public String id;
    public String name;
    public String email;
    public String gender;
    public FacebookProfilePictureResult picture;
}
