/*
 * Declares a pool type that hands out and takes back Bitmap objects.
 */
package app.cache

import android.graphics.Bitmap
import app.memory.Pool

interface BitmapPool : Pool<Bitmap>
