/*
 * Declares how SVG data is read from an InputStream into an SVGBase, reporting failure through
 * SVGParseException.
 */
package com.caverock.androidsvg.utils;

import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

/* package */
interface SVGParser {
    SVGBase parse(InputStream svgData) throws SVGParseException;

    SVGParser setOptions(H0.c_2 options);
}
