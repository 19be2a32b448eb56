/*
 * Posts a Payload as a gzip-compressed body through one shared pooled client and can unzip a gzip
 * response body; a system property can redirect posts away from the built-in host.
 */
package com.dataeye.store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

import com.dataeye.codec.Payload;

/** Plain http only: the client's default TLS setup clashes with Android's own org.apache.http. */
public class HttpUtil
{
	private static final String              HOST   = "http://cf.stats.example";
	private static final CloseableHttpClient CLIENT = HttpClients.custom()
			.setConnectionManager(new PoolingHttpClientConnectionManager(RegistryBuilder.<ConnectionSocketFactory>create()
					.register("http", PlainConnectionSocketFactory.getSocketFactory()).build()))
			.build();
	
	public static HttpResponse post(String url, Payload payload) throws IOException
	{
		String server = System.getProperty("dataeye.server");
		// When dataeye.server is set, the built-in host prefix is replaced, so the host plus
		// /event/upload becomes the property value plus /event/upload; other URLs pass through
		// unchanged.
		if(server != null && url.startsWith(HOST))
		{
			url = server + url.substring(HOST.length());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The gzip stream must be closed before toByteArray is read, because closing writes the
		// final block and trailer.
		try(GZIPOutputStream gzip = new GZIPOutputStream(bytes))
		{
			gzip.write(payload.toBytes());
		}
		HttpPost post = new HttpPost(url);
		post.setEntity(new ByteArrayEntity(bytes.toByteArray()));
		// The caller receives the live response and must consume its entity to free the pooled
		// connection, as UploadTask.post does.
		return CLIENT.execute(post);
	}
	
	public static byte[] decodeResponse(byte[] body) throws IOException
	{
		// A body that is not gzip data makes the constructor throw an IOException.
		try(GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(body)))
		{
			return gzip.readAllBytes();
		}
	}
}
