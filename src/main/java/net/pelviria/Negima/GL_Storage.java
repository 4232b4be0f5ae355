/*
 * A fixed-size in-memory byte buffer with one cursor (iOffset) shared by all reads and writes,
 * which can be loaded from and saved to a file. Values are stored big-endian: booleans and bytes
 * as one byte, ints as four, longs as eight. Any write that stores a byte sets the dirty flag.
 * While the flag is set, load refuses to overwrite the buffer; flush writes only when it is set,
 * then clears it. Single-value reads and writes that would pass the end return zero or store
 * nothing, and array reads and writes are cut to the space left.
 */
package net.pelviria.Negima;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * 汎用データバッファクラス
 */
public class GL_Storage {
	/** standard size */
	static public final int DEFAULT_SIZE = 1024;
	/** maximum size */
	static public final int MAXIMUM_SIZE = 32768;
	/** seek key */
	static public final int SEEK_SET = 0;
	/** seek key */
	static public final int SEEK_CUR = 1;
	/** seek key */
	static public final int SEEK_END = 2;

	/**
	 * バッファ
	 */
	private byte[] abyBuffer;
	/**
	 * サイズ
	 */
	private int iSize;
	/**
	 * オフセット
	 */
	private int iOffset;
	/**
	 * 変更フラグ
	 */
	private boolean bUpdate;

	/**
	 * 標準サイズでバッファを確保します
	 */
	public GL_Storage() {
		setSize(DEFAULT_SIZE);
	}

	/**
	 * 指定サイズでバッファを確保します
	 *
	 * @param size
	 */
	public GL_Storage(int size) {
		// Allocating the default first means an out-of-range size, which setSize ignores, still
		// leaves a 1024-byte buffer rather than none.
		setSize(DEFAULT_SIZE);
		setSize(size);
	}

	/**
	 * バッファを確保し直します（範囲外のサイズは無視）
	 *
	 * @param size
	 */
	public void setSize(int size) {
		// The accepted range is 0 to 32768 inclusive. For example, setSize(40000) changes nothing
		// and keeps the old contents, cursor and dirty flag. An accepted size discards the
		// contents and clears the flag.
		if (size >= 0 && size <= MAXIMUM_SIZE) {
			abyBuffer = new byte[size];
			iSize = size;
			iOffset = 0;
			bUpdate = false;
		}
	}

	/**
	 * バッファ長を取得します
	 *
	 * @return バッファ長
	 */
	public int getSize() {
		return iSize;
	}

	/**
	 * ファイルの内容を読み込みます
	 *
	 * @param fileName	ファイル名
	 * @return 読み込み成功有無
	 */
	public boolean load(String fileName) throws Exception {
		// The chunk size equals the buffer size. With size 0 the first read returns 0, so the loop
		// ends at once.
		byte[] buf = new byte[iSize];
		FileInputStream fin = null;
		ByteArrayOutputStream bos = null;

		boolean ret = false;
		// Unsaved changes block the load: it returns false without opening the file.
		if (!bUpdate) {
			try	{
				fin = new FileInputStream(fileName);
				bos = new ByteArrayOutputStream();
				for (int size; (size = fin.read(buf)) > 0;) {
					bos.write(buf, 0, size);
				}
				fin.close();
				bos.close();
				// copyOf keeps the buffer size fixed. A 10-byte file in a 1024-byte buffer gives
				// 10 data bytes and 1014 zeros, and a longer file is cut to 1024 bytes. The cursor
				// is not moved.
				abyBuffer = Arrays.copyOf(bos.toByteArray(), iSize);
				ret = true;
			} catch (Exception e) {
				try {
					if (fin != null) {
						fin.close();
					}
					if (bos != null) {
						bos.close();
					}
				} catch (Exception e2) {
					// NOP
				}
				// Both streams are closed before the original exception is rethrown.
				throw e;
			}
		}
		return ret;
	}

	/**
	 * ファイルへ内情を保存します
	 *
	 * @param fileName	ファイル名
	 */
	public void flush(String fileName) throws Exception {
		FileOutputStream fos = null;

		// The whole buffer, iSize bytes, is written regardless of where the cursor is.
		if (bUpdate) {
			try {
				fos = new FileOutputStream(fileName);
				fos.write(abyBuffer);
				fos.close();
				bUpdate = false;
			} catch (Exception e) {
				if (fos != null) {
					fos.close();
				}
				throw e;
			}
		}
	}

	/**
	 * シークを行います
	 *
	 * @param offset	オフセット量
	 * @param origin	シーク種別
	 */
	public void seek(int offset, int origin) {
		if (origin == SEEK_SET) {
			iOffset = offset;
		} else if (origin == SEEK_CUR) {
			iOffset += offset;
		} else {
			// Any origin other than 0 or 1 counts from the end: seek(4, SEEK_END) puts the cursor
			// 4 bytes before the end. No origin is range-checked.
			iOffset = iSize - offset;
		}
	}

	/**
	 * byte配列に読み込みを行います
	 *
	 * @param buf	byte配列
	 */
	public void read(byte[] buf) {
		int	i;
		int	n = buf.length;
		// Elements of buf beyond the bytes left are left untouched.
		if (n > iSize - iOffset) {
			n = iSize	- iOffset;
		}
		for (i = 0; i < n; i++) {
			buf[i] = abyBuffer[iOffset++];
		}
	}

	/**
	 * boolean値の読み込みを行います
	 *
	 * @return boolean値
	 */
	public boolean readBoolean() {
		byte b = 0;
		if (iOffset < iSize) {
			b = abyBuffer[iOffset++];
		}
		return (b != 0);
	}

	/**
	 * byte値の読み込みを行います
	 *
	 * @return byte値
	 */
	public byte readByte() {
		byte b = 0;
		if (iOffset < iSize) {
			b = abyBuffer[iOffset++];
		}
		return b;
	}

	/**
	 * int値の読み込みを行います
	 *
	 * @return int値
	 */
	public int readInt() {
		int	i = 0;
		if (iOffset + 4 <= iSize) {
			// Masking with 0xFF stops negative bytes from sign-extending. Bytes 0x12 0x34 0x56
			// 0x78 give 0x12345678. With fewer than four bytes left, the cursor stays put and 0 is
			// returned.
			i = ((abyBuffer[iOffset++] & 0xFF) << 8 | (abyBuffer[iOffset++] & 0xFF)) << 8 | (abyBuffer[iOffset++] & 0xFF);
			i = i << 8 | (abyBuffer[iOffset++] & 0xFF);
		}
		return i;
	}

	/**
	 * long値の読み込みを行います
	 *
	 * @return long値
	 */
	public long readLong() {
		long l = 0;
		if (iOffset + 8 <= iSize) {
			// The cast to long comes before the shifts, so the high bytes are not lost in 32-bit
			// arithmetic.
			l = (((long)(abyBuffer[iOffset++] & 0xFF) << 8 | (abyBuffer[iOffset++] & 0xFF)) << 8 | (abyBuffer[iOffset++] & 0xFF)) << 8;
			l = (l | (abyBuffer[iOffset++] & 0xFF)) << 8 | (abyBuffer[iOffset++] & 0xFF);
			l = (l << 8) | (abyBuffer[iOffset++] & 0xFF);
			l = (l << 8) | (abyBuffer[iOffset++] & 0xFF);
			l = (l << 8) | (abyBuffer[iOffset++] & 0xFF);
		}
		return l;
	}

	/**
	 * byte配列の内容をストレージに格納します
	 *
	 * @param buf byte配列
	 */
	public void write(byte[] buf) {
		int i;
		int	n = buf.length;
		if (n > iSize - iOffset) {
			n = iSize - iOffset;
		}
		for (i = 0; i < n; i++) {
			abyBuffer[iOffset++] = buf[i];
		}
		// The flag is set only if at least one byte was copied.
		bUpdate |= (n > 0);
	}

	/**
	 * boolean値をストレージに格納します
	 *
	 * @param b	boolean値
	 */
	public void writeBoolean(boolean b) {
		if (iOffset < iSize) {
			abyBuffer[iOffset++] = (byte)(b ? 1 : 0);
			bUpdate = true;
		}
	}

	/**
	 * byte値をストレージに格納します
	 *
	 * @param b byte値
	 */
	public void writeByte(byte b) {
		if (iOffset < iSize) {
			abyBuffer[iOffset++] = b;
			bUpdate = true;
		}
	}

	/**
	 * int値をストレージに格納します
	 *
	 * @param i int値
	 */
	public void writeInt(int i) {
		// Mirrors readInt byte for byte. Nothing is written unless all four bytes fit.
		if (iOffset + 4 <= iSize) {
			abyBuffer[iOffset++] = (byte)((i >> 24) & 0xFF);
			abyBuffer[iOffset++] = (byte)((i >> 16) & 0xFF);
			abyBuffer[iOffset++] = (byte)((i >> 8) & 0xFF);
			abyBuffer[iOffset++] = (byte)(i & 0xFF);
			bUpdate = true;
		}
	}

	/**
	 * long値をストレージに格納します
	 *
	 * @param l long値
	 */
	public void writeLong(long l) {
		if (iOffset + 8 <= iSize) {
			abyBuffer[iOffset++] = (byte)((l >> 56) & 0xFF);
			abyBuffer[iOffset++] = (byte)((l >> 48) & 0xFF);
			abyBuffer[iOffset++] = (byte)((l >> 40) & 0xFF);
			abyBuffer[iOffset++] = (byte)((l >> 32) & 0xFF);
			abyBuffer[iOffset++] = (byte)((l >> 24) & 0xFF);
			abyBuffer[iOffset++] = (byte)((l >> 16) & 0xFF);
			abyBuffer[iOffset++] = (byte)((l >> 8) & 0xFF);
			abyBuffer[iOffset++] = (byte)(l & 0xFF);
			bUpdate = true;
		}
	}
}
