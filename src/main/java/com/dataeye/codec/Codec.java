/*
 * Turns bytes into standard Base64 text with padding and back; decode throws
 * IllegalArgumentException on invalid text.
 */
package com.dataeye.codec;

import java.util.Base64;

public class Codec
{
	public static String encode(byte[] bytes)
	{
		return Base64.getEncoder().encodeToString(bytes);
	}
	
	public static byte[] decode(String text)
	{
		return Base64.getDecoder().decode(text);
	}
}
