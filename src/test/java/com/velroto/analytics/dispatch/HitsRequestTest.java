package com.velroto.analytics.dispatch;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.velroto.BaseEngine;
import com.velroto.utils.CipherUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HitsRequestTest {

	@Test
	public void hitsAreSentWithTheSecretAndEncryptedUnderIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BaseEngine.registerBase(app);
		HitRecord record = new HitRecord();
		record.setContent("{\"number\":\"10086\"}");

		HitsRequest request = new HitsRequest("call", Collections.singletonList(record), null, null);
		JSONObject content = new JSONObject(request.getParams().get("content"));

		assertEquals(BaseEngine.getSecret(), content.getString("secret"));
		assertEquals("call", content.getString("flag"));
		assertEquals(Uri.encode(CipherUtil.encryptWithBase64(BaseEngine.getSecret(), content.getLong("time"),
				"[{\"number\":\"10086\"}]")), content.getString("detail"));
	}
}
