/*
 * Wrapper whose data field carries the profile's FacebookPicture.
 */
package com.fendevan.account.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class FacebookProfilePictureResult implements Serializable {
    public FacebookPicture data;
}
