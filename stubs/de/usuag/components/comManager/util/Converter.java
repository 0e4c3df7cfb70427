// Stand-in for the host platform's class.
package de.usuag.components.comManager.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HexFormat;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Converter {
    public static String byteToHex(byte[] data) {
        return HexFormat.of().formatHex(data);
    }

    public static byte[] hexToByte(String hex) {
        return HexFormat.of().parseHex(hex);
    }

    public static byte[] zipByteArray(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
            zip.write(data);
        }
        return out.toByteArray();
    }

    public static byte[] unzipByteArray(byte[] data) throws IOException {
        try (GZIPInputStream unzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return unzip.readAllBytes();
        }
    }
}
