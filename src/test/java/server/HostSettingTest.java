package server;

import static org.junit.Assert.assertEquals;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.http.RequestVo;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's placeholder hosts reach the server stand-in, over http and https, through the JVM settings in hostArgs. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HostSettingTest {

	@BeforeClass
	public static void startServer() {
		YellowPageServer.start();
	}

	private static JSONObject get(String url) throws Exception {
		RequestVo vo = new RequestVo();
		vo.context = RuntimeEnvironment.getApplication();
		vo.requestUrl = url;
		return new JSONObject(NetUtils.get(vo));
	}

	@Test
	public void placeholderHostsAnswerOverHttpAndHttps() throws Exception {
		JSONObject shop = get("http://api.directory.example/resolvetel/?tel=01065550101");
		assertEquals("京味烤鸭店", shop.getString("name"));

		JSONObject tagged = get("https://apis-android.yp-service.example/resolvetel/?tel=15800001111&apikey=YOUR_API_KEY");
		assertEquals("诈骗电话", tagged.getJSONObject("flag").getString("type"));
	}
}
