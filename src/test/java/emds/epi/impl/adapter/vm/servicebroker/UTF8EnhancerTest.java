/*
 * Round-trips strings through UTF8Enhancer, including one too long for a single
 * DataOutputStream.writeUTF, as well as null and the empty string.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

public class UTF8EnhancerTest {
    private static byte[] write(String value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        UTF8Enhancer.writeUTF(new DataOutputStream(bytes), value);
        return bytes.toByteArray();
    }

    private static String read(byte[] bytes) throws Exception {
        return UTF8Enhancer.readUTF(new DataInputStream(new ByteArrayInputStream(bytes)));
    }

    @Test
    public void longStringsGoInChunks() throws Exception {
        String value = "äöü€x".repeat(8000);
        byte[] framed = write(value);
        // Each repeat is 2+2+2+3+1 = 10 UTF-8 bytes, so 80,000 in all, above writeUTF's 65,535;
        // the int after the first byte must read 3.
        assertEquals(3, new DataInputStream(new ByteArrayInputStream(framed, 1, 4)).readInt());
        assertEquals(value, read(framed));
        // null comes back as null, not as an empty string.
        assertNull(read(write(null)));
        assertEquals("", read(write("")));
    }
}
