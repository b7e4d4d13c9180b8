// Stand-in for the songs app's server, which can't be had: serves the client version, the songs of each age and their files from a data folder.
// Run: java stubs/server/SongServer.java [port] [dataDir]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SongServer {
	static Path data;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		data = Path.of(args.length > 1 ? args[1] : "stubs/server/data").toAbsolutePath().normalize();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", SongServer::handle);
		server.start();
		System.out.println("SongServer listening on " + port);
		System.out.flush();
	}

	static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getRawPath();
			String query = ex.getRequestURI().getRawQuery();
			String range = ex.getRequestHeaders().getFirst("Range");
			System.out.println(ex.getRequestMethod() + " " + path + (query != null ? "?" + query : "")
					+ (range != null ? " Range: " + range : ""));
			System.out.flush();
			boolean get = ex.getRequestMethod().equals("GET");
			if (get && path.equals("/api")) {
				api(ex, query);
			} else if (get && path.startsWith("/files/")) {
				file(ex, URLDecoder.decode(path.substring(7), StandardCharsets.UTF_8), range);
			} else {
				json(ex, 404, "{\"error\":\"not found\"}");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void api(HttpExchange ex, String query) throws IOException {
		Map<String, String> params = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/";
		String method = params.getOrDefault("method", "");
		if (method.equals("getVersion")) {
			Properties p = new Properties();
			try (InputStream in = Files.newInputStream(data.resolve("version.properties"))) {
				p.load(in);
			}
			json(ex, 200, "{\"sversion\":\"" + esc(p.getProperty("sversion", "")) + "\",\"url\":\""
					+ esc(base + p.getProperty("apk", "")) + "\"}");
		} else if (method.equals("getSongs")) {
			int ageId;
			try {
				ageId = Integer.parseInt(params.getOrDefault("ageId", ""));
			} catch (NumberFormatException e) {
				json(ex, 400, "{\"error\":\"missing or non-numeric ageId\"}");
				return;
			}
			StringBuilder sb = new StringBuilder("{\"songList\":[");
			List<String> lines = Files.readAllLines(data.resolve("songs.tsv"), StandardCharsets.UTF_8);
			for (String line : lines.subList(1, lines.size())) {
				String[] c = line.split("\t");
				if (c.length < 8 || Integer.parseInt(c[1].trim()) != ageId) continue;
				if (sb.charAt(sb.length() - 1) == '}') sb.append(',');
				sb.append("{\"songId\":").append(Integer.parseInt(c[0].trim()))
						.append(",\"songName\":\"").append(esc(c[3]))
						.append("\",\"ageId\":").append(ageId)
						.append(",\"star\":\"").append(esc(c[2]))
						.append("\",\"mp4UrlSmall\":\"").append(esc(base + c[4]))
						.append("\",\"mp4UrlBig\":\"").append(esc(base + c[5]))
						.append("\",\"preUrlSmall\":\"").append(esc(base + c[6]))
						.append("\",\"preUrlBig\":\"").append(esc(base + c[7])).append("\"}");
			}
			json(ex, 200, sb.append("]}").toString());
		} else {
			json(ex, 400, "{\"error\":\"unknown method\"}");
		}
	}

	static void file(HttpExchange ex, String name, String range) throws IOException {
		Path dir = data.resolve("files");
		Path f = dir.resolve(name).normalize();
		if (name.isEmpty() || !f.startsWith(dir) || !Files.isRegularFile(f)) {
			json(ex, 404, "{\"error\":\"not found\"}");
			return;
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		long total = Files.size(f), start = 0, end = total - 1;
		int status = 200;
		Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
		if (m != null && m.matches()) {
			start = Long.parseLong(m.group(1));
			if (!m.group(2).isEmpty()) end = Math.min(Long.parseLong(m.group(2)), total - 1);
			if (start >= total || start > end) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
				ex.sendResponseHeaders(416, -1);
				return;
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + total);
		}
		String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "application/octet-stream";
		ex.getResponseHeaders().set("Content-Type", type);
		long len = end - start + 1;
		ex.sendResponseHeaders(status, len == 0 ? -1 : len);
		try (RandomAccessFile raf = new RandomAccessFile(f.toFile(), "r"); OutputStream out = ex.getResponseBody()) {
			raf.seek(start);
			byte[] buf = new byte[8192];
			while (len > 0) {
				int n = raf.read(buf, 0, (int) Math.min(buf.length, len));
				if (n < 0) break;
				out.write(buf, 0, n);
				len -= n;
			}
		}
	}

	static void json(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	static String esc(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
