/*
 * Frames strings too long for one DataOutputStream.writeUTF call as a flag byte (0 for null,
 * otherwise 1), an int chunk count, then each chunk in writeUTF format; readUTF reverses this and
 * joins the chunks.
 */
package emds.epi.impl.adapter.vm.servicebroker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public class UTF8Enhancer {

	public static String readUTF(DataInputStream dis) throws EOFException, IOException {
		byte type = dis.readByte();
		if (type == 0)
			return null;
		int chunksToRead = dis.readInt();
		if (chunksToRead < 0)
			throw new IOException("Invalid chunk count: " + chunksToRead);
		int inSize = dis.available();
		if (inSize <= 0)
			inSize = 256;
		// Presizes the buffer to the smaller of 16384 characters per chunk and the bytes available
		// now, or 256 when none are; the long arithmetic keeps large counts from overflowing.
		int bufferSize = (int) Math.min(16L*1024 * chunksToRead, inSize);
		StringBuffer sb = new StringBuffer(bufferSize);
		for (int i = 0; i < chunksToRead; i++)
			sb.append(dis.readUTF());
		return sb.toString();
	}

	public static void writeUTF(DataOutputStream dos, String value) throws IOException {
		if (value == null) {
				dos.writeByte(0);
		} else {
		
			ArrayList<String> chunks = new ArrayList<>();
			// 16384 characters need at most 49152 bytes in writeUTF's encoding, within its
			// 65535-byte limit; 40000 characters give chunks of 16384, 16384 and 7232, and an
			// empty string gives zero chunks.
			for (int contentLength = value.length(); contentLength > 0; contentLength -= 16*1024) {
				int beginCopy = chunks.size()*16*1024;
				int endCopy = contentLength <= 16*1024 ? beginCopy+contentLength : beginCopy+16*1024;
				chunks.add(value.substring(beginCopy, endCopy));
			}
			dos.writeByte(1);
			dos.writeInt(chunks.size());
			for (int i = 0; i < chunks.size(); i++)
				dos.writeUTF(chunks.get(i));
		}
	}

}
