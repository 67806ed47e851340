package app.media2;

/**
 * One NV21 frame handed to YuvConverter: the bytes and the size they describe.
 */
class YuvFrame {
    final byte[] data;
    final int width;
    final int height;

    YuvFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
