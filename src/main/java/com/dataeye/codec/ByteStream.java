/*
 * Serializes ints, longs, doubles, byte arrays, strings and string maps in the big-endian
 * DataOutputStream format, and reads them back in the same order from a byte array. A stream is
 * either a writer, built empty, or a reader, built from bytes, and the read methods need the
 * second kind. Byte arrays and strings are length-prefixed, strings as UTF-8.
 */
package com.dataeye.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Written empty and chained, or read from bytes in the order written; a null String, byte[] or
 * Map is written as length -1.
 */
public class ByteStream
{
	private interface Write
	{
		void run() throws IOException;
	}
	
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	private final DataInputStream in;
	
	public ByteStream()
	{
		in = null;
	}
	
	public ByteStream(byte[] data)
	{
		in = new DataInputStream(new ByteArrayInputStream(data));
	}
	
	public byte[] toBytes()
	{
		return bytes.toByteArray();
	}
	
	/**
	 * Turns the checked IOException of a write into UncheckedIOException, so the write methods can
	 * chain without throws clauses.
	 */
	private ByteStream write(Write w)
	{
		try
		{
			w.run();
		}
		catch(IOException e)
		{
			throw new UncheckedIOException(e);
		}
		return this;
	}
	
	public ByteStream writeInt(int v)
	{
		return write(() -> out.writeInt(v));
	}
	
	public ByteStream writeLong(long v)
	{
		return write(() -> out.writeLong(v));
	}
	
	public ByteStream writeDouble(double v)
	{
		return write(() -> out.writeDouble(v));
	}
	
	public ByteStream writeBytes(byte[] v)
	{
		// Writes an int length, then the bytes: "hé" is 3 UTF-8 bytes, so it takes 4 + 3 = 7
		// bytes.
		return v == null ? writeInt(-1) : writeInt(v.length).write(() -> out.write(v));
	}
	
	public ByteStream writeString(String v)
	{
		return writeBytes(v == null ? null : v.getBytes(StandardCharsets.UTF_8));
	}
	
	public ByteStream writeMap(Map<String, String> v)
	{
		if(v == null)
		{
			return writeInt(-1);
		}
		// Entries go in the map's iteration order; readMap builds a HashMap, so that order is not
		// kept, and a null key or value comes back as null through length -1.
		writeInt(v.size());
		for(Map.Entry<String, String> e : v.entrySet())
		{
			writeString(e.getKey()).writeString(e.getValue());
		}
		return this;
	}
	
	public int readInt() throws IOException
	{
		return in.readInt();
	}
	
	public long readLong() throws IOException
	{
		return in.readLong();
	}
	
	public double readDouble() throws IOException
	{
		return in.readDouble();
	}
	
	public byte[] readBytes() throws IOException
	{
		int n = in.readInt();
		if(n < 0)
		{
			return null;
		}
		byte[] v = new byte[n];
		// Throws EOFException if fewer than n bytes remain.
		in.readFully(v);
		return v;
	}
	
	public String readString() throws IOException
	{
		byte[] v = readBytes();
		return v == null ? null : new String(v, StandardCharsets.UTF_8);
	}
	
	public Map<String, String> readMap() throws IOException
	{
		int n = in.readInt();
		if(n < 0)
		{
			return null;
		}
		Map<String, String> v = new HashMap<String, String>();
		for(int i = 0; i < n; i++)
		{
			v.put(readString(), readString());
		}
		return v;
	}
}
