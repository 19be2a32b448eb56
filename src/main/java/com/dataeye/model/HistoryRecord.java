/*
 * Packs one upload batch as five header strings followed by four record lists. Each list is
 * written as its size and then one byte block per record, and read rebuilds that layout, handing
 * each block to a fresh record.
 */
package com.dataeye.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.dataeye.codec.ByteStream;
import com.dataeye.codec.Payload;

/** One upload batch: the app and account it is from and the records loaded for it. */
public class HistoryRecord implements Payload
{
	public String              appId;
	public String              channelId;
	public String              appVersion;
	public String              deviceId;
	public String              accountId;
	public List<EventRecord>   events   = new ArrayList<EventRecord>();
	public List<PaymentRecord> payments = new ArrayList<PaymentRecord>();
	public List<OssRecord>     oss      = new ArrayList<OssRecord>();
	public List<ErrorRecord>   errors   = new ArrayList<ErrorRecord>();
	
	@Override
	public byte[] toBytes()
	{
		ByteStream s = new ByteStream().writeString(appId).writeString(channelId).writeString(appVersion)
				.writeString(deviceId).writeString(accountId);
		// The list order here, events, payments, oss and errors, is the order read uses; changing
		// only one side decodes lists as the wrong record type.
		for(List<? extends Payload> list : List.of(events, payments, oss, errors))
		{
			s.writeInt(list.size());
			for(Payload p : list)
			{
				s.writeBytes(p.toBytes());
			}
		}
		return s.toBytes();
	}
	
	@Override
	public void read(ByteStream s) throws IOException
	{
		appId = s.readString();
		channelId = s.readString();
		appVersion = s.readString();
		deviceId = s.readString();
		accountId = s.readString();
		readList(s, events, EventRecord::new);
		readList(s, payments, PaymentRecord::new);
		readList(s, oss, OssRecord::new);
		readList(s, errors, ErrorRecord::new);
	}
	
	/**
	 * Reads a count and then that many blocks, each wrapped in its own ByteStream for the new
	 * record. A count of 0 or less adds nothing, and records are appended to whatever the list
	 * already holds.
	 */
	private static <T extends Payload> void readList(ByteStream s, List<T> list, Supplier<T> type) throws IOException
	{
		for(int n = s.readInt(); n > 0; n--)
		{
			T p = type.get();
			p.read(new ByteStream(s.readBytes()));
			list.add(p);
		}
	}
}
