/*
 * Reads a byte grid from a BitSource and error-corrects it in place. It then passes the joined
 * data bytes to BitStreamParser.decode, together with a mode taken from the low four bits of the
 * first byte. The first 20 bytes are corrected as one block, and the rest as two interleaved
 * halves.
 */
package barcode.decoder;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

import decoding.BitSource;
import decoding.DecodeResult;
import errorcorrection.GaloisField;
import errorcorrection.ReedSolomonDecoder;

public final class MatrixDecoder {

	private final ReedSolomonDecoder reedSolomonDecoder = new ReedSolomonDecoder(GaloisField.field);

	private void correctErrors(byte[] bytes, int start, int dataBlock, int ecBlock, int offset) throws ChecksumException {

		// Offset 0 takes the whole block, 1 the even positions and 2 the odd ones, which halves
		// both sizes: 84 data plus 40 check bytes become 62 values with 20 check values.
		int[] bytesInt = new int[(dataBlock + ecBlock) / (offset == 0 ? 1 : 2)];
		for (int i = 0; i < dataBlock + ecBlock; i++) {
			if (offset == 0 || i % 2 == (offset - 1)) {
				bytesInt[i / (offset == 0 ? 1 : 2)] = bytes[i + start] & 0xff;
			}
		}

		try {
			reedSolomonDecoder.decode(bytesInt, ecBlock / (offset == 0 ? 1 : 2));
		} catch (ReedSolomonException e) {
			throw ChecksumException.getChecksumInstance();
		}

		for (int i = 0; i < dataBlock; i++) {
			if (offset == 0 || i % 2 == (offset - 1)) {
				bytes[i + start] = (byte) bytesInt[i / (offset == 0 ? 1 : 2)];
			}
		}

	}

	public DecodeResult decode(BitSource bitSource, Map<DecodeHintType, ?> hints) throws FormatException, ChecksumException {

		MatrixReader reader = new MatrixReader(bitSource);

		byte[] data;
		byte[] b = reader.readBytes();
		correctErrors(b, 0, 10, 10, 0);
		int dataType = b[0] & 0x0F;

		switch (dataType) {
			case 2:
			case 4:
			case 3:
				correctErrors(b, 20, 84, 40, 1);
				correctErrors(b, 20, 84, 40, 2);
				data = new byte[94];
				break;
			case 5:
				correctErrors(b, 20, 68, 56, 1);
				correctErrors(b, 20, 68, 56, 2);
				data = new byte[78];
				break;
			default:
				throw FormatException.getFormatInstance();
		}
		System.arraycopy(b, 0, data, 0, 10);
		// For modes 2 to 4, data is 94 bytes: the 10 primary data bytes, then 84 bytes starting at
		// index 20, so b needs at least 144 bytes.
		System.arraycopy(b, 20, data, 10, data.length - 10);

		return BitStreamParser.decode(data, dataType);

	}
}
