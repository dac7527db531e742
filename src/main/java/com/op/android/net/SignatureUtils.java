/*
 * Builds a lowercase hex SHA-1 digest over request parameters. signParams joins the parameters in
 * case-insensitive name order, each followed by the secure string, and hashes the result's bytes
 * in the given charset.
 */
package com.op.android.net;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.TreeSet;

/**
 * Computes SHA-1 signatures over request parameters.
 */
public class SignatureUtils {

	static String sha1(final String str) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		return sha1WithCharset(str, "iso-8859-1");
	}

	static String sha1WithCharset(final String str, String charset) throws UnsupportedEncodingException,
			NoSuchAlgorithmException {
		final MessageDigest md = MessageDigest.getInstance("SHA-1");
		final byte[] bytes = str.getBytes(normalizeCharset(charset));
		md.update(bytes, 0, bytes.length);

		return toHex(md.digest());
	}

	/**
	 * For example, {amount=100, Currency=EUR} with secure "S" gives "AMOUNT=100SCURRENCY=EURS".
	 * Names equal apart from case collapse to one entry, a null value is appended as "null", and a
	 * missing algorithm or unknown charset returns null.
	 */
	public static String signParams(final HashMap<String, String> sourceParams, String secure, String charset) {

		final TreeSet<String> names = new TreeSet<String>(new CaseInsensitiveComparator());
		names.addAll(sourceParams.keySet());

		final StringBuilder builder = new StringBuilder();
		for (final String name : names) {
			final String value = sourceParams.get(name);
			builder.append(name.toUpperCase() + "=" + value + secure);
		}

		String result = null;
		try {
			result = sha1WithCharset(builder.toString(), charset);
		} catch (final NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (final UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Emits the high nibble then the low one, so byte 0xAF becomes "af" and a 20-byte digest
	 * becomes 40 characters. The mask discards the sign-extended upper bits of the promoted byte.
	 */
	private static String toHex(final byte[] ba) {
		final StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ba.length; i++) {
			for (int j = 4; j >= 0; j -= 4) {
				final int nibble = (ba[i] >>> j) & 0x0F;
				if (nibble >= 0 && nibble <= 9) {
					sb.append((char) ('0' + nibble));
				} else {
					sb.append((char) ('a' + (nibble - 10)));
				}
			}
		}
		return sb.toString();
	}

	private static String normalizeCharset(String charset) {
		// A null or blank charset falls back to ISO-8859-1, the same charset that sha1 uses.
		if(charset == null || charset.trim().length() < 1) {
			charset = "iso-8859-1";
		}
		return charset;
	}
}
