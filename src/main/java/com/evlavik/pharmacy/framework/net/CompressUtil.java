/*
 * Gzip compression and decompression of whole byte arrays held in memory, for request and response
 * bodies.
 */
package com.evlavik.pharmacy.framework.net;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 请求和响应正文的 gzip 压缩与解压
 */
public class CompressUtil {

	private CompressUtil() {
	}

	/**
	 * gzip 压缩; 出错时返回 null
	 */
	public static byte[] compressByGzip(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			GZIPOutputStream gzip = new GZIPOutputStream(out);
			gzip.write(data);
			// close finishes the gzip stream and writes its trailer, so the bytes are complete
			// only after it.
			gzip.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Null on failure, so callers must check the result.
			return null;
		}
		return out.toByteArray();
	}

	/**
	 * gzip 解压, 返回原始字节(charset 是调用方随后解码所用的字符集, 解压本身不需要它)
	 */
	public static byte[] uncompressByGzip(byte[] data, String charset) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		// Copies in 1 KB chunks until read returns -1; corrupt or non-gzip input throws
		// IOException to the caller.
		while ((n = gzip.read(buffer)) >= 0) {
			out.write(buffer, 0, n);
		}
		gzip.close();
		return out.toByteArray();
	}
}
