package demo.market;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * The app's client of the market's web server. Every call is a GET request; values go into the
 * URL as the callers give them (spaces already written as %20).
 */
public class DatabaseMysql {
	/** The server's base URL: the one place it is held. */
	static String serverUrl = "http://localhost:8080/";

	/**
	 * Reads the whole body as UTF-8 and throws IOException when the server can't be reached. The
	 * stream is closed even if reading fails.
	 */
	static String request(String page) throws IOException {
		InputStream in = new URL(serverUrl + page).openStream();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * For calls whose answer is not needed. A failure is only printed and never reaches the
	 * caller.
	 */
	static void send(String page) {
		try {
			request(page);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** Runs query 1 to 8 for category cat (-1 where none applies); an empty array on failure. */
	public static JSONArray getData(String query, int cat) {
		try {
			// query and cat are put into the URL exactly as given. A body that is not a JSON array
			// also gives the empty array.
			return new JSONArray(request("getdata.php?query=" + query + "&cat=" + cat));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return new JSONArray();
	}

	/** "no" while device androidId has no review of item id, "yes" once it has; "" on failure. */
	public static String getUserrate(String androidId, int id) {
		try {
			// trim lets the answer compare equal to "no" or "yes" despite whitespace around it.
			return request("userrate.php?android_id=" + androidId + "&id=" + id).trim();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	public static void sendView(int id) {
		send("view.php?id=" + id);
	}

	public static void sendRate(float rating, int id) {
		send("rate.php?id=" + id + "&rating=" + rating);
	}

	public static void sendReview(int id, String androidId, String phone, float rating,
			String name, String title, String review) {
		send("review.php?id=" + id + "&android_id=" + androidId + "&phone=" + phone + "&rating="
				+ rating + "&name=" + name + "&title=" + title + "&review=" + review);
	}
}
