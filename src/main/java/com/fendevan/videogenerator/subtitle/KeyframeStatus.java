package com.fendevan.videogenerator.subtitle;

import com.fendevan.data.bean.subtitle.TextColorTheme;

/**
 * A text drawable's keyframe as old drafts stored it (the drawable's "snapshots"). Drafts are
 * read through Gson, so the field names are the JSON names. KeyframeConverter turns these into
 * Keyframes; the slice form is KeyframeStatus4PIP.
 */
@Deprecated
public class KeyframeStatus {
    public long timeOffset;
    /** Centre x and y, normalized. */
    public float[] position;
    /** Size saved before scale existed; dropped once scale is set. */
    public float[] widthHeight;
    public float scale;
    /** Font size the text had at this keyframe; scale is derived from it on upgrade. */
    public float fontSize;
    public TextColorTheme textColorTheme;
    public float radians;
    public float alpha;
    public int interpolatorId;
    public float maskCenterX;
    public float maskCenterY;
    public float maskAngle;
    public float maskRadius;
    public float maskGradualRadius;
    public float maskAreaWidth;
    public float maskAreaHeight;
    public float maskCornerRadius;
}
