/*
 * Something that writes itself to bytes and refills its fields from a ByteStream.
 */
package com.dataeye.codec;

import java.io.IOException;

public interface Payload
{
	byte[] toBytes();
	
	void read(ByteStream s) throws IOException;
}
