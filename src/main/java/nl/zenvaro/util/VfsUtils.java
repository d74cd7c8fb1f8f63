package nl.zenvaro.util;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.commons.vfs.FileObject;

public class VfsUtils {
	/**
	 * Copies the local file to the VFS file, creating its folder when missing.
	 */
	public static void copy(File src, FileObject dst) throws IOException {
		dst.getParent().createFolder();
		try (OutputStream lOutputStream = dst.getContent().getOutputStream()) {
			Files.copy(src.toPath(), lOutputStream);
		}
	}

	/**
	 * Escapes a value so it can stand as the user name or password inside a URL.
	 */
	public static String escapeURLUsernameAndPassword(String value) {
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
