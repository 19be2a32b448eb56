package com.dataeye.codec;

import java.io.IOException;

/** A record that the store and the server exchange as bytes. */
public interface Payload
{
	byte[] toBytes();
	
	void read(ByteStream s) throws IOException;
}
