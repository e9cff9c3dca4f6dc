package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.YellowPageServer;
import com.velroto.superyellowpage.TestSdk;

/** The older feedback form: nothing goes without text; written feedback is posted and the form closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void postsWrittenFeedback() throws Exception {
        YellowPageServer.start();
        DirectoryTestSupport.device(true);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.contentInput)).setText("号码识别很好用");
        ((EditText) feedback.findViewById(R.id.contactInput)).setText("13800000000");
        feedback.findViewById(R.id.submitBtn).performClick();
        DirectoryTestSupport.waitUntil("the feedback answer", feedback::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("提交成功"));
    }
}
