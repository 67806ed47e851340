/*
 * Parses an SVG input stream into an SVGBase after options are set.
 */
package com.caverock.androidsvg.utils;

import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

interface SVGReader {
    SVGReader setOptions(k1.c options);

    SVGBase parse(InputStream stream) throws SVGParseException;
}
