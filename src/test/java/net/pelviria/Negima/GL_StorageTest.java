/*
 * Checks GL_Storage, a fixed-size byte buffer with one cursor. Typed writes and reads move the
 * cursor, seek sets it, and load and flush move the buffer to and from a file path. The tests show
 * the rules: big-endian ints, nothing written or read past the end, sizes out of range are
 * refused, and load refuses while flushed changes are pending.
 */
package net.pelviria.Negima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GL_StorageTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void valuesWrittenAndFlushedAreLoadedBack() throws Exception {
        String file = new File(dir.getRoot(), "game.txt").getPath();
        // The values take 4+4+8+1+1 = 18 bytes, but flush writes the whole 32-byte buffer, as the
        // file length shows.
        GL_Storage out = new GL_Storage(32);
        out.writeInt(258);
        out.writeInt(-7);
        out.writeLong(1L << 40 | 5);
        out.writeBoolean(true);
        out.writeByte((byte) -2);
        out.flush(file);
        assertEquals(32, new File(file).length());

        GL_Storage in = new GL_Storage(32);
        assertTrue(in.load(file));
        assertEquals(258, in.readInt());
        assertEquals(-7, in.readInt());
        assertEquals(1L << 40 | 5, in.readLong());
        assertTrue(in.readBoolean());
        assertEquals(-2, in.readByte());
    }

    @Test
    public void aFileLongerThanTheBufferLoadsItsLeadingBytes() throws Exception {
        String file = new File(dir.getRoot(), "game.txt").getPath();
        GL_Storage out = new GL_Storage(8);
        out.writeInt(1);
        out.writeInt(2);
        out.flush(file);
        // A 4-byte buffer loads just the first 4 of the file's 8 bytes, and load still returns
        // true.
        GL_Storage in = new GL_Storage(4);
        assertTrue(in.load(file));
        assertEquals(1, in.readInt());
    }

    @Test
    public void anEmptyWriteKeepsEarlierChangesForFlush() throws Exception {
        String file = new File(dir.getRoot(), "game.txt").getPath();
        GL_Storage s = new GL_Storage(4);
        s.writeInt(3);
        // The empty write after writeInt leaves the pending change in place, so flush still
        // creates the file.
        s.write(new byte[0]);
        s.flush(file);
        assertTrue(new File(file).exists());
    }

    @Test
    public void intsAreBigEndian() {
        GL_Storage s = new GL_Storage(4);
        // Bytes 0,0,1,2 read as one int give 1*256 + 2 = 258, so the first byte is the most
        // significant.
        s.write(new byte[] {0, 0, 1, 2});
        s.seek(0, GL_Storage.SEEK_SET);
        assertEquals(258, s.readInt());
    }

    @Test
    public void nothingIsWrittenOrReadPastTheEnd() {
        GL_Storage s = new GL_Storage(6);
        // Bytes 0-3 hold the first int. The second int needs 4 bytes with only 2 left, so it is
        // skipped whole.
        s.writeInt(1);
        s.writeInt(2);                       // 2 bytes left: not written
        // Two bytes from the end is position 4. The int read there is refused for the same reason
        // and gives 0. The two byte reads then return the never-written bytes 4 and 5, and the
        // third read is past the end.
        s.seek(2, GL_Storage.SEEK_END);
        assertEquals(0, s.readInt());        // nor read
        assertEquals(0, s.readByte());
        assertEquals(0, s.readByte());
        assertEquals(0, s.readByte());       // at the end: 0
        s.seek(0, GL_Storage.SEEK_SET);
        byte[] buf = {9, 9, 9, 9, 9, 9, 9, 9};
        // read copies at most the buffer's 6 bytes: buf[6] keeps its 9, and buf[3] holds the low
        // byte of the first int.
        s.read(buf);
        assertEquals(9, buf[6]);             // only 6 bytes copied
        assertEquals(1, buf[3]);
    }

    @Test
    public void outOfRangeSizeKeepsTheBuffer() {
        // A size above MAXIMUM_SIZE falls back to DEFAULT_SIZE at construction, and setSize(-1)
        // keeps the existing 8 bytes.
        assertEquals(GL_Storage.DEFAULT_SIZE, new GL_Storage(GL_Storage.MAXIMUM_SIZE + 1).getSize());
        GL_Storage s = new GL_Storage(8);
        s.setSize(-1);
        assertEquals(8, s.getSize());
    }

    @Test
    public void unflushedChangesAreNotOverwrittenByLoad() throws Exception {
        String file = new File(dir.getRoot(), "game.txt").getPath();
        GL_Storage s = new GL_Storage(4);
        s.writeInt(1);
        s.flush(file);
        s.seek(0, GL_Storage.SEEK_SET);
        // This write comes after the flush, so load returns false and the buffer keeps 2 instead
        // of the file's 1.
        s.writeInt(2);
        assertFalse(s.load(file));
        s.seek(0, GL_Storage.SEEK_SET);
        assertEquals(2, s.readInt());
    }

    @Test(expected = FileNotFoundException.class)
    public void loadingAMissingFileThrows() throws Exception {
        // A missing file throws rather than making load return false.
        new GL_Storage().load(new File(dir.getRoot(), "none.txt").getPath());
    }
}
