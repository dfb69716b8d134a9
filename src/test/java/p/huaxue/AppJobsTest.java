/*
 * Robolectric tests that drive the app's screens with taps, flings and the back key, then check
 * toasts, dialogs and the intent each screen starts next. openTopic starts the topic list in a
 * radio mode and taps a row to get the intent for a question screen, which start then brings
 * through its whole lifecycle. answerKey reads the same answer asset the screens read, letter
 * picks the right or a wrong choice for question n, and press taps the matching button, so each
 * answer is chosen on purpose. The helpers share no state, and each test builds fresh activities.
 */
package p.huaxue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The app's jobs, each followed from the launcher as a person would. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views and listeners
		// are ready.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the topic list with a mode checked, taps a row and returns the next screen's intent. */
	static Intent openTopic(int radio, int row) {
		P_eng_5Activity list = start(P_eng_5Activity.class,
				new Intent().putExtra("radio", radio));
		ListView listView = (ListView) list.findViewById(R.id.listView1);
		// Passing a null view is enough here because only the list's item listener is fired, with
		// the row as position and id.
		listView.performItemClick(null, row, row);
		assertTrue(list.isFinishing());
		// Robolectric records the started intent instead of launching the screen, so the test
		// inspects it directly.
		return shadowOf(list).getNextStartedActivity();
	}

	static String answerKey(Activity activity, String name) throws Exception {
		InputStream is = activity.getAssets().open(name + "/" + name + ".txt");
		// The "\\A" delimiter reads the whole stream as one token. Removing newlines lets letter
		// treat each question as four characters, so question 1's letter is at index 3 and
		// question 10's at index 39.
		return new Scanner(is, "UTF-8").useDelimiter("\\A").next().replace("\n", "");
	}

	/** The letter key gives for question n, and one that it doesn't. */
	static String letter(String key, int n, boolean right) {
		String strRight = key.substring(n * 4 - 1, n * 4);
		// The wrong choice is "B" when the right one is "A" and "A" otherwise, so it always
		// differs from the key.
		return right ? strRight : strRight.equals("A") ? "B" : "A";
	}

	static void press(Activity activity, String letter) {
		int[] ids = { R.id.button1, R.id.button2, R.id.button3, R.id.button4 };
		// "ABCD".indexOf maps A to button1 through D to button4.
		activity.findViewById(ids["ABCD".indexOf(letter)]).performClick();
	}

	/**
	 * Sends down, a midway move and up within 20 ms at a fixed y. Moving from a larger to a
	 * smaller x swipes left, which the tests use to go to the next question.
	 */
	static void fling(Activity activity, float fromX, float toX) {
		View scroll = activity.findViewById(R.id.ScrollView1);
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	static void assertBack(Activity activity, Class<?> screen, String key, Object value) {
		activity.onBackPressed();
		Intent back = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), back.getComponent().getClassName());
		assertEquals(value, back.getExtras().get(key));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void topicListOpensTheCheckedModeForTheRowsFolder() {
		// Mode 2, row 0 opens practice on "hfeijingshu" and passes the radio value through.
		Intent intent = openTopic(2, 0);
		assertEquals(PracAct.class.getName(), intent.getComponent().getClassName());
		assertEquals("hfeijingshu", intent.getStringExtra("strPassName"));
		assertEquals(2, intent.getIntExtra("radio", 0));

		P_eng_5Activity list = start(P_eng_5Activity.class, new Intent().putExtra("radio", 3));
		// Mode 3 checks radio2 rather than radio0, and its list has 19 rows, so row 18 below is
		// the last one.
		assertEquals(19, ((ListView) list.findViewById(R.id.listView1)).getCount());
		assertTrue(((RadioButton) list.findViewById(R.id.radio2)).isChecked());
		assertFalse(((RadioButton) list.findViewById(R.id.radio0)).isChecked());
		intent = openTopic(3, 18);
		assertEquals(kantiAct.class.getName(), intent.getComponent().getClassName());
		assertEquals("hjisuan", intent.getStringExtra("strPassName"));
	}

	/** Answers the level test's 8 questions, the first `right` of them rightly. */
	static P_eng_2Activity takeLevelTest(int right) throws Exception {
		// Mode 1, row 1 opens the level test on "hlizi".
		Intent intent = openTopic(1, 1);
		assertEquals(P_eng_2Activity.class.getName(), intent.getComponent().getClassName());
		P_eng_2Activity test = start(P_eng_2Activity.class, intent);
		String key = answerKey(test, "hlizi");
		for (int n = 1; n <= 8; n++) {
			// The first `right` presses are correct and the rest are wrong; the toast after each
			// press must match.
			press(test, letter(key, n, n <= right));
			assertEquals(n <= right ? "答对了" : "答错了", ShadowToast.getTextOfLatestToast());
		}
		return test;
	}

	@Test
	public void levelTestShowsTheLevelAndOpensItsArticles() throws Exception {
		P_eng_2Activity test = takeLevelTest(7);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你英语水平很好，请看高级学习方法", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets the main thread run the work queued by the dialog click before the started intent
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(test).getNextStartedActivity();
		assertEquals(listAct.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("intJieduan", 0));
		assertEquals("hlizi", intent.getStringExtra("strPassName"));
		assertTrue(test.isFinishing());
	}

	@Test
	public void levelThresholdsAndBackKey() throws Exception {
		// The pairs sit on both sides of each threshold: 2 and 3, then 5 and 6.
		int[][] rightToLevel = { { 2, 1 }, { 3, 2 }, { 5, 2 }, { 6, 3 } };
		for (int[] pair : rightToLevel) {
			P_eng_2Activity test = takeLevelTest(pair[0]);
			assertEquals(pair[1], test.intPassJieduan);
		}
		// The intent from mode 1, row 0 carries radio 1 into the level test, and the back key must
		// hand it on to the topic list.
		assertBack(start(P_eng_2Activity.class, openTopic(1, 0)), P_eng_5Activity.class, "radio", 1);
	}

	@Test
	public void practiceChecksAnswersAndMovesBetweenQuestions() throws Exception {
		PracAct prac = start(PracAct.class, openTopic(2, 8));
		String key = answerKey(prac, "hdianhua");
		View answer = prac.findViewById(R.id.imageView2);
		// The answer image stays hidden until a wrong answer reveals it.
		assertEquals(View.INVISIBLE, answer.getVisibility());
		press(prac, letter(key, 1, false));
		assertEquals("答错了", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, answer.getVisibility());
		press(prac, letter(key, 1, true));
		assertEquals("答对了", ShadowToast.getTextOfLatestToast());

		// button5 on question 1 only shows a toast. The left fling then moves to question 2 and
		// hides the answer again.
		prac.findViewById(R.id.button5).performClick();
		assertEquals("第一题了！", ShadowToast.getTextOfLatestToast());
		fling(prac, 400, 50);
		assertEquals(2, prac.intImpor);
		assertEquals(View.INVISIBLE, answer.getVisibility());
		fling(prac, 50, 400);
		assertEquals(1, prac.intImpor);
		// Nine taps from question 1 reach question 10, where one more tap only shows a toast and
		// leaves intImpor at 10.
		for (int n = 2; n <= 10; n++) {
			prac.findViewById(R.id.button6).performClick();
		}
		press(prac, letter(key, 10, true));
		assertEquals("答对了", ShadowToast.getTextOfLatestToast());
		prac.findViewById(R.id.button6).performClick();
		assertEquals("最后一题了！", ShadowToast.getTextOfLatestToast());
		assertEquals(10, prac.intImpor);
		assertBack(prac, P_eng_5Activity.class, "radio", 2);
	}

	@Test
	public void practiceJudgesQuestionNineByItsOwnLetter() throws Exception {
		PracAct prac = start(PracAct.class, openTopic(2, 1));
		// Eight taps reach question 9, whose key letter must be judged right.
		for (int n = 2; n <= 9; n++) {
			prac.findViewById(R.id.button6).performClick();
		}
		press(prac, letter(answerKey(prac, "hlizi"), 9, true));
		assertEquals("答对了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void viewQuestionsFlingsBetweenQuestionsAndAnswers() {
		kantiAct kanti = start(kantiAct.class, openTopic(3, 8));
		// This mode hides the answer buttons and shows an image in imageView2 from the start.
		assertEquals(View.INVISIBLE, kanti.findViewById(R.id.button1).getVisibility());
		assertTrue(((ImageView) kanti.findViewById(R.id.imageView2)).getDrawable() != null);
		// A right fling on question 1 only shows a toast. Nine left flings reach 10, one more
		// shows a toast, and a right fling returns to 9.
		fling(kanti, 50, 400);
		assertEquals("第一题了！", ShadowToast.getTextOfLatestToast());
		for (int n = 2; n <= 10; n++) {
			fling(kanti, 400, 50);
		}
		assertEquals(10, kanti.intImpor);
		fling(kanti, 400, 50);
		assertEquals("最后一题了！", ShadowToast.getTextOfLatestToast());
		fling(kanti, 50, 400);
		assertEquals(9, kanti.intImpor);
		assertBack(kanti, P_eng_5Activity.class, "radio", 3);
	}

	/** Opens a stage's article list as the level test does. */
	static listAct articles(int stage) {
		return start(listAct.class, new Intent().putExtra("intJieduan", stage)
				.putExtra("strPassName", "hlizi"));
	}

	@Test
	public void articleListOpensTheArticleAtTheTappedPosition() throws Exception {
		// The article counts expected for stages 1, 2 and 3.
		int[] titles = { 22, 21, 13 };
		for (int stage = 1; stage <= 3; stage++) {
			assertEquals(titles[stage - 1], articles(stage).myListView.getCount());
		}
		listAct list = articles(2);
		// Row 20 of stage 2 must open the page asserted below, and that page must contain the
		// row's title.
		list.myListView.performItemClick(null, 20, 20);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(webAct.class.getName(), intent.getComponent().getClassName());
		String page = intent.getStringExtra("htmlPass");
		assertEquals("zhongjie/zhongjiexinleisiwei001.html", page);
		assertEquals(2, intent.getIntExtra("intPassjieduan", 0));
		assertEquals("hlizi", intent.getStringExtra("strPassName"));
		String html = new Scanner(list.getAssets().open(page), "UTF-8").useDelimiter("\\A").next();
		assertTrue(html.contains((String) list.myListView.getAdapter().getItem(20)));
		// Back from the article list returns to the level test with the folder name.
		assertBack(list, P_eng_2Activity.class, "strPassName", "hlizi");
	}

	@Test
	public void articleShowsItsPageAndBackReopensTheList() {
		listAct list = articles(3);
		list.myListView.performItemClick(null, 0, 0);
		webAct web = start(webAct.class, shadowOf(list).getNextStartedActivity());
		WebView webView = (WebView) web.findViewById(R.id.webView1);
		assertEquals("file:///android_asset/gaoji/gaojixinleisiwei007.html",
				shadowOf(webView).getLastLoadedUrl());
		// Back from the article reopens listAct for the same stage.
		assertBack(web, listAct.class, "intJieduan", 3);
	}
}
