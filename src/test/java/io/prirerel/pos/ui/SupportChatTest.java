/*
 * Robolectric tests for the support chat and knowledge base screens, which come from a separate
 * SDK. They run against a local chat server that SupportChatUi starts and a POS server whose
 * address reaches the app through a system property. Each test logs in as the seeded manager, goes
 * to the More tab and opens support. It then checks what the chat server holds against what the
 * screens show: the messages, their order, the categories, articles and search results. Shared
 * helpers read a chat's texts in screen order, find views by their text and assert layout
 * geometry. The tests wait for asynchronous loads with StartPathTest.waitFor or ScreensUi.waitFor.
 */
package io.prirerel.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.chat2.ReplyBody;
import app.device.DeviceInfo;
import app.di.NetworkModule2Kt;
import chatserver.ChatServer;
import com.google.gson.Gson;
import com.synevik.library.core.SyneVik;
import com.synevik.library.repository.Repository;
import com.synevik.library.repository.models.remote.messages.NSentResponse;
import com.synevik.library.repository.remote.api.Api;
import com.synevik.library.ui.screens.knowledge_base.article.ArticleWebView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import io.prirerel.pos.R;
import posserver.PosServer;

/** The support chat and knowledge base, opened from the More screen's support icon, against the chat stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SupportChatTest {
    private PosServer pos;
    private ChatServer chat;

    @Before
    public void start() {
        pos = PosServer.start(0);
        // Set before any login, so the app built at login sends its API calls to this server's
        // port.
        System.setProperty("pos.api.url", pos.baseUrl());
        chat = SupportChatUi.start();
    }

    @After
    public void stop() {
        pos.stop();
        if (chat != null) SupportChatUi.stop(chat);
        // Stops the global Koin container after each test, so the next test's application can
        // start it again from scratch.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aNewChatsTwoMessagesAreListedInOrderKeptByTheServerAndItsAgentsReplyShowsInTheChat() {
        Activity main = moreScreen();
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(main);
        StartPathTest.waitFor(() -> support.findViewById(R.id.create_chat_button_container) != null);
        int chatId = newChat(support, "Where do I find the Z report?");
        // The server keeps each message as "role: text", and index 1 is the agent's reply to the
        // first message; the role prefix is cut off so the text can be matched against the screen.
        String firstReply = chat.data().messageTexts(chatId).get(1).substring("agent: ".length());
        StartPathTest.waitFor(() -> chatTexts(support).contains(firstReply));
        send(support, "Can I print it again?");
        // Four messages: two from the customer, each followed by the agent's reply.
        StartPathTest.waitFor(() -> chat.data().messageTexts(chatId).size() == 4);

        List<String> held = chat.data().messageTexts(chatId);
        assertEquals("customer: Where do I find the Z report?", held.get(0));
        assertEquals("customer: Can I print it again?", held.get(2));
        List<String> shown = chatTexts(support);
        // Both indexOf calls are needed: a missing message gives -1, which the first comparison
        // rejects for the first message and the second rejects for the second.
        assertTrue(shown.toString(), shown.indexOf("Where do I find the Z report?") >= 0
                && shown.indexOf("Where do I find the Z report?") < shown.indexOf("Can I print it again?"));

        // Back to the chats list, out of the support screen, and in again: the list, read anew, opens the chat.
        support.onBackPressed();
        // The first back press leaves the chat for the chats list, the second leaves the support
        // screen.
        support.onBackPressed();
        assertTrue(support.isFinishing());
        FragmentActivity again = (FragmentActivity) SupportChatUi.openSupport(main);
        RecyclerView chats = again.findViewById(R.id.chats_list);
        // The list is read on a fresh screen, so the rows come from a new request to the server.
        StartPathTest.waitFor(() -> chats != null && chats.getChildCount() > 0);
        assertNoLoadingDots(again.getWindow().getDecorView()); // loading done, nothing drawn over the list
        SupportChatUi.click(chats.getChildAt(0));
        // Index 3 is the reply to the second message.
        String reply = held.get(3).substring("agent: ".length());
        StartPathTest.waitFor(() -> chatTexts(again).contains(reply));
        List<String> reopened = chatTexts(again);
        assertTrue(reopened.toString(), reopened.indexOf("Where do I find the Z report?") < reopened.indexOf("Can I print it again?")
                && reopened.indexOf("Can I print it again?") < reopened.indexOf(reply)); // the reply below the message it answers
    }

    @Test
    public void theKnowledgeBaseTabOpensAnArticleOfACategory() {
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(moreScreen());
        ViewGroup tabs = support.findViewById(R.id.navigationChatKb);
        // The tab bar fills in after opening; child 1 is the knowledge base tab, child 0 the chat.
        StartPathTest.waitFor(() -> tabs.getChildCount() == 2);
        SupportChatUi.click(tabs.getChildAt(1));
        View root = support.getWindow().getDecorView();
        StartPathTest.waitFor(() -> StartPathTest.find(root, "Printing"));
        SupportChatUi.click(view(root, "Printing"));
        StartPathTest.waitFor(() -> StartPathTest.find(root, "Connecting a receipt printer"));
        SupportChatUi.click(view(root, "Connecting a receipt printer"));
        // Waits until the article's HTML has been handed to the web view, which happens only after
        // both taps.
        StartPathTest.waitFor(() -> support.findViewById(R.id.webview) != null
                && shadowOf((android.webkit.WebView) support.findViewById(R.id.webview)).getLastLoadData() != null);
        android.webkit.WebView web = support.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadData().data.contains("pick the connection type of your printer"));
        // The host's part: the page loads and its style script calls the app's bridge, as a browser's would.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        ((ArticleWebView.JsBridge) shadowOf(web).getJavascriptInterface("AndroidCallback")).onScriptLoaded();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the bridge hands it on after 500 ms
        // The web view's parent holds the article's title, author line, date and outlines.
        View article = (View) web.getParent(), title = article.findViewById(R.id.articleTitle), writtenBy = article.findViewById(R.id.writtenBy);
        assertEquals("Connecting a receipt printer", ((android.widget.TextView) title).getText().toString());
        assertTrue(((android.widget.TextView) writtenBy).getText().toString().contains("Maria Support"));
        View toolbar = web, above = article.findViewById(R.id.bottomOutline);
        while (toolbar.findViewById(R.id.toolbar_view) == null) toolbar = (View) toolbar.getParent();
        // Checks a top-to-bottom chain: toolbar, title, author line, date, bottom outline, then
        // the tabs below them all.
        assertBelow(toolbar.findViewById(R.id.toolbar_view), title);
        assertBelow(title, writtenBy);
        assertBelow(writtenBy, article.findViewById(R.id.updatedAt));
        assertBelow(article.findViewById(R.id.updatedAt), above);
        // Robolectric's web view keeps no frame (the browser's sets it): its room is its measured height, between the outlines, above the tabs.
        assertBelow(above, tabs);
        // The gap from the bottom outline's bottom to the rating outline's top must hold the web
        // view's measured height.
        assertTrue(web.isShown() && web.getMeasuredHeight() > 0
                && article.findViewById(R.id.ratingOutline).getTop() - above.getBottom() >= web.getMeasuredHeight());
    }

    /** The knowledge base tab opened while its server cannot be reached: the categories' loading ends when the SDK gives up. */
    @Test
    public void theKnowledgeBaseTabOpenedWithItsServerDownStopsLoading() {
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(moreScreen());
        ViewGroup tabs = support.findViewById(R.id.navigationChatKb);
        StartPathTest.waitFor(() -> tabs.getChildCount() == 2);
        // The chat server is stopped after the tabs appear, so only the knowledge base's load runs
        // into the dead server.
        chat.stop();
        SupportChatUi.click(tabs.getChildAt(1));
        // The loading dots sit in the grandparent of the search view.
        View dots = ((View) support.findViewById(R.id.searchView).getParent().getParent()).findViewById(R.id.progress_indicator);
        assertTrue(dots.isShown());
        // Each check moves the main looper one second ahead, so every SDK retry gets its turn
        // before the dots are looked at again.
        StartPathTest.waitFor(() -> { // the SDK's retries, a second apart
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !dots.isShown();
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aKnowledgeBaseSearchListsTheMatchingArticleOrSaysNoneMatchedAndItsClearIconBringsTheCategoriesBack() {
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(moreScreen());
        ViewGroup tabs = support.findViewById(R.id.navigationChatKb);
        StartPathTest.waitFor(() -> tabs.getChildCount() == 2);
        ScreensUi.tap(tabs.getChildAt(1));
        View root = support.getWindow().getDecorView();
        ScreensUi.waitFor(() -> ScreensUi.find(root, "Printing") != null);
        EditText field = support.findViewById(R.id.searchView).findViewById(R.id.text);
        // The search field is expected below the knowledge base's own toolbar and above the first
        // category, found by the same upward walk used for the article screen.
        View toolbar = field; // the knowledge base's own toolbar, over its categories
        while (toolbar.findViewById(R.id.toolbar_view) == null) toolbar = (View) toolbar.getParent();
        toolbar = toolbar.findViewById(R.id.toolbar_view);
        assertBelow(toolbar, field);
        assertBelow(field, ScreensUi.find(root, "Getting started")); // the first category
        ScreensUi.tap(field);
        // A query that matches no article in the server's data gives the "0 results" state.
        field.setText("qwzx");
        ScreensUi.waitFor(() -> ScreensUi.find(root, "0 results") != null);
        // Both empty-state lines must be fully visible on screen, not clipped.
        for (String text : new String[] {"No articles found", "Try another search"}) assertOnScreen(root, ScreensUi.find(root, text));
        View search = support.findViewById(R.id.searchView), categories = ((View) search.getParent()).findViewById(R.id.recycler_view);
        assertEquals(root.getWidth(), search.getWidth()); // the search card takes the width
        // The clear icon must empty the field and bring back the category list at full width.
        ScreensUi.tap(search.findViewById(R.id.icon_clear));
        assertEquals("", field.getText().toString());
        ScreensUi.waitFor(() -> ScreensUi.find(root, "Getting started") != null);
        assertEquals(root.getWidth(), categories.getWidth());
        // Matches just one article, whose row then opens it.
        field.setText("receipt printer");
        ScreensUi.waitFor(() -> ScreensUi.find(root, "1 result") != null);
        assertBelow(field, ScreensUi.find(root, "1 result"));
        ScreensUi.tap(root, "Connecting a receipt printer");
        ScreensUi.waitFor(() -> support.findViewById(R.id.articleTitle) != null
                && "Connecting a receipt printer".contentEquals(((android.widget.TextView) support.findViewById(R.id.articleTitle)).getText()));
    }

    @Test
    public void aChatTheServerDeletesLeavesTheChatsList() {
        Activity main = moreScreen();
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(main);
        StartPathTest.waitFor(() -> support.findViewById(R.id.create_chat_button_container) != null);
        int chatId = newChat(support, "Where do I find the Z report?");
        support.onBackPressed();
        support.onBackPressed();
        FragmentActivity again = (FragmentActivity) SupportChatUi.openSupport(main);
        RecyclerView chats = again.findViewById(R.id.chats_list);
        StartPathTest.waitFor(() -> chats != null && chats.getChildCount() == 1);

        // The stand-in serves no socket: the socket's chat-deleted event, as the SDK hands it to its listeners.
        Repository repository = SyneVik.INSTANCE.getKoinApp().getKoin().get(JvmClassMappingKt.getKotlinClass(Repository.class), null, null);
        // Sends the chat-deleted event to the SDK's listeners for the chat the server created
        // above.
        repository.getSocketRepository().handleChatEvent("removeChat", chatId);
        // The adapter, not the row count, is checked, so the list counts as empty even before it
        // is laid out again.
        StartPathTest.waitFor(() -> chats.getAdapter().getItemCount() == 0);
        assertTrue(ScreensUi.find(again.getWindow().getDecorView(), "No chats yet") != null);
    }

    /** The view is drawn below the one above it on screen, not under it. */
    private static void assertBelow(View above, View view) {
        // Index 1 of each location is the y-coordinate on screen.
        int[] top = new int[2], shown = new int[2];
        above.getLocationOnScreen(top);
        view.getLocationOnScreen(shown);
        // The view's top must be at or below the bottom of the view above it; for example, a view
        // at y=100 with height 56 needs the next one at y≥156.
        assertTrue(view + " under " + above, shown[1] >= top[1] + above.getHeight());
    }

    /** The view is shown with room, whole within the screen. */
    private static void assertOnScreen(View root, View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        // The visible rectangle having the view's full height means nothing clips it, and its
        // bottom within the root keeps it on screen.
        assertTrue(view + " not shown whole", view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.height() == view.getHeight() && shown.bottom <= root.getHeight());
    }

    /** No loading dots shown under the view. */
    private static void assertNoLoadingDots(View view) {
        assertTrue(view.getId() != R.id.progress_indicator || !view.isShown());
        // Walks the whole view tree depth first; a view that is not a group fails the loop test at
        // once and ends the recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) assertNoLoadingDots(((ViewGroup) view).getChildAt(i));
    }

    /** Signed in as the seeded manager, on the More screen. */
    private static Activity moreScreen() {
        // Opens the screen that the login's intent targets, then selects the More tab from the
        // bottom bar.
        Activity main = BackendUi.open(StartPathTest.logIn("manager", "manager123"));
        SupportChatUi.click(main.findViewById(R.id.menuBottombarView));
        return main;
    }

    /** A new chat started by its first message; the chat the message created opens with the agent's reply the stand-in holds. */
    private int newChat(FragmentActivity support, String text) {
        // The server lists chat ids in creation order, so the new chat's id is at index
        // chatsBefore.
        int chatsBefore = chat.data().chatIds().size();
        SupportChatUi.click(support.findViewById(R.id.create_chat_button_container));
        send(support, text);
        StartPathTest.waitFor(() -> chat.data().chatIds().size() == chatsBefore + 1);
        int chatId = chat.data().chatIds().get(chatsBefore);
        // Two messages: the customer's first message and the agent's reply that the server adds to
        // it.
        StartPathTest.waitFor(() -> chat.data().messageTexts(chatId).size() == 2);
        return chatId;
    }

    private static void send(FragmentActivity support, String text) {
        // The message field appears only once the chat screen has opened.
        StartPathTest.waitFor(() -> support.findViewById(R.id.edtMsg) != null);
        ((EditText) support.findViewById(R.id.edtMsg)).setText(text);
        SupportChatUi.click(support.findViewById(R.id.btnSendIcon));
    }

    /** The texts the chat screen shows, top to bottom. */
    private static List<String> chatTexts(FragmentActivity support) {
        List<String> texts = new ArrayList<>();
        // Returns an empty list while the chat fragment or its view is not there, so waiters
        // simply retry.
        Fragment chat = support.getSupportFragmentManager().findFragmentByTag("HcChatFragment");
        if (chat == null || chat.getView() == null) return texts;
        // The list lays its rows out newest first from the bottom: read them by their place on screen.
        ViewGroup list = chat.getView().findViewById(R.id.messages_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        // Sorting by top coordinate gives the rows in on-screen order, whatever order the list
        // keeps its children in.
        rows.sort((a, b) -> a.getTop() - b.getTop());
        // SupportChatUi.texts adds each row's texts to the shared list in turn.
        for (View row : rows) SupportChatUi.texts(row, texts);
        return texts;
    }

    /** The view that shows the text, clickable itself or through a parent. */
    private static View view(View view, String text) {
        // On a match, climbs to the nearest clickable ancestor; if none is clickable, it stops at
        // the top of the tree and returns that view.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
            return view;
        }
        // Depth first: the first matching view in child order wins, and null means no view shows
        // the text.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLinkWhosePathOnlyEndsInTheLettersOfAnImageTypeShowsAsTheTextSent() {
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(moreScreen());
        StartPathTest.waitFor(() -> support.findViewById(R.id.create_chat_button_container) != null);
        // The path ends in the letters of an image type with no dot before them, so it must show
        // as plain text.
        String link = chat.baseUrl() + "notes/blogjpg";
        int chatId = newChat(support, link);
        assertEquals("customer: " + link, chat.data().messageTexts(chatId).get(0));
        StartPathTest.waitFor(() -> chatTexts(support).contains(link));
    }

    @Test
    public void aLinkTappedInTheChatIsReportedToTheAppOnly() {
        FragmentActivity support = (FragmentActivity) SupportChatUi.openSupport(moreScreen());
        StartPathTest.waitFor(() -> support.findViewById(R.id.create_chat_button_container) != null);
        SupportChatUi.click(support.findViewById(R.id.create_chat_button_container));
        String link = "https://example.com/guide";
        send(support, link);
        StartPathTest.waitFor(() -> chatTexts(support).contains(link));
        List<Object> heard = new ArrayList<>();
        // Registered after the link is shown and before it is tapped, so it catches only the tap's
        // event.
        support.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Keeps only other-URL events and records the URL from their data map.
                if (intent.getSerializableExtra(SyneVik.EVENT_TYPE) == SyneVik.Event.ON_ANY_OTHER_URL) {
                    heard.add(((Map<?, ?>) intent.getSerializableExtra(SyneVik.EVENT_DATA)).get(SyneVik.URL));
                }
            }
        }, new IntentFilter(SyneVik.EVENTS));
        TextView shown = ScreensUi.find(support.getWindow().getDecorView(), link);
        ((Spanned) shown.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(shown);
        // Idling the main looper delivers the queued broadcasts to the receiver.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(link), heard);
        // Every SDK event broadcast must name the app's package, so it goes to this app alone.
        for (Intent sent : shadowOf(support.getApplication()).getBroadcastIntents()) {
            if (SyneVik.EVENTS.equals(sent.getAction())) assertEquals(support.getPackageName(), sent.getPackage());
        }
    }

    @Test
    public void theChatDeviceReportsTheAppsVersion() {
        Context app = RuntimeEnvironment.getApplication();
        // Sets the version on the package info that the shadow package manager returns, which
        // buildAttributes then reads.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.19.3";
        assertEquals("2.19.3", DeviceInfo.buildAttributes(app, "").getAppVersion());
    }

    @Test
    public void anEditedMessageGoesToItsMessageInItsChat() throws InterruptedException {
        List<Request> sent = new ArrayList<>();
        // The interceptor records each request and answers with a fixed 200 JSON reply, so no
        // network call is made.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(call -> {
            sent.add(call.request());
            return new okhttp3.Response.Builder().request(call.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"data\":null}")).build();
        }).build();
        Api api = NetworkModule2Kt.createApi(new Gson(), client);
        ReplyBody body = new ReplyBody(null, "Fixed the typo", null, null, null);
        // Runs the suspending call to completion, passing runBlocking's continuation as the call's
        // continuation.
        BuildersKt.<NSentResponse>runBlocking(EmptyCoroutineContext.INSTANCE, (scope, done) -> api.updateMessageAsync(5, 9, body, done));
        assertEquals("PUT", sent.get(0).method());
        // Chat id 5 and message id 9 must both appear in the path, under the chat server's base
        // URL.
        assertEquals(chat.baseUrl() + "new-api/customer/chat/5/messages/9", sent.get(0).url().toString());
    }
}
