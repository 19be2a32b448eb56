/*
 * Serializes one payment, with six strings and a double amount and a long time, in a fixed order
 * that read repeats.
 */
package com.dataeye.model;

import java.io.IOException;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

public class PaymentRecord implements Payload
{
	public String orderId;
	public String currencyType;
	public double amount;
	public String product;
	public String levelId;
	public String note;
	public long   time;
	
	@Override
	public byte[] toBytes()
	{
		return new ByteStream().writeString(orderId).writeString(currencyType).writeDouble(amount).writeString(product)
				.writeString(levelId).writeString(note).writeLong(time).toBytes();
	}
	
	@Override
	public void read(ByteStream s) throws IOException
	{
		orderId = s.readString();
		currencyType = s.readString();
		// amount is kept as a double, so a fractional sum such as 6.5 survives the round trip.
		amount = s.readDouble();
		product = s.readString();
		levelId = s.readString();
		note = s.readString();
		time = s.readLong();
	}
}
