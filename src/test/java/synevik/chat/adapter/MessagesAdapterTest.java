/*
 * Sets up a RecyclerView whose layout manager reverses its order, with MessagesAdapter2 built on a
 * MessagesAdapter factory. The test feeds it history out of order, then a queued customer message
 * with id 0, then the server's copy under the same uuid. It lays the list out at 320 by 4000 and
 * reads back what the screen shows. There must be four rows, the newest id must be the first
 * message id, and rows must run oldest at the top. The system row sits in an interactive holder,
 * and the server copy replaces the queued one rather than adding a row. screen() reads rows by
 * their top edge and prints each holder's initial and text.
 */
package synevik.chat.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.attachment.FileInfo;
import app.chat5.AgentItem;
import app.holders.ExtendedViewHolder;
import app.holders.InteractiveViewHolder;
import app.sorting.MessageContent;
import app.sorting.MessageItem;
import app.sorting.MessageViewType;
import app.theme.ThemeController;
import com.gapps.library.api.models.video.VideoPreviewModel;
import com.synevik.library.R;
import java.util.Arrays;
import java.util.Collections;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessagesAdapterTest {

    /**
     * Builds a MessageItem whose role follows its view type: customer types become CUSTOMER,
     * system types TECH and the rest AGENT. Non-system messages also get a markdown part with the
     * same text, while system ones carry only the body.
     */
    private static MessageItem message(int id, String uuid, long time, MessageViewType type, String text) {
        MessageItem item = new MessageItem();
        item.setMessageId(id);
        item.setUuid(uuid);
        item.setTimestamp(time);
        item.setSource(type);
        item.setRole(type.isCustomer() ? MessageItem.MessageSender.CUSTOMER
            : type.isSystem() ? MessageItem.MessageSender.TECH : MessageItem.MessageSender.AGENT);
        item.setBody(text);
        if (!type.isSystem()) item.getContents().add(new MessageContent.MarkdownPart(text));
        return item;
    }

    /** Each row from the top of the screen: its holder kind and the text it shows. */
    private static String screen(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        View[] children = new View[list.getChildCount()];
        for (int i = 0; i < children.length; i++) children[i] = list.getChildAt(i);
        // Child order in the RecyclerView need not match screen order, so children are sorted by
        // their top edge.
        Arrays.sort(children, (a, b) -> a.getTop() - b.getTop());
        for (View child : children) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(child);
            // Interactive holders show their text in hc_date_text; the others show it in the first
            // child of the message text group.
            View text = holder instanceof InteractiveViewHolder
                ? holder.itemView.findViewById(R.id.hc_date_text)
                : ((ViewGroup) holder.itemView.findViewById(R.id.hc_text_group_chat_message)).getChildAt(0);
            // Each row prints as the first letter of the holder's class name, a colon and its
            // text, as in E:Hi.
            rows.append(holder.getClass().getSimpleName().charAt(0)).append(':')
                .append(((TextView) text).getText()).append(' ');
        }
        return rows.toString().trim();
    }

    @Test
    public void messagesShowOldestAtTopInTheirHoldersAndAServerCopyReplacesTheQueuedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // With reverseLayout set, adapter position 0 sits at the bottom, so oldest at the top
        // means the adapter holds the newest message first.
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, true));
        activity.setContentView(list);
        MessagesAdapter factory = new MessagesAdapter();
        // The factory gets a theme controller and a do-nothing listener before the adapter binds
        // any row.
        factory.setThemeController(new ThemeController(activity));
        factory.setListener(new Listener());
        MessagesAdapter2 adapter = new MessagesAdapter2(list, false, factory);
        list.setAdapter(adapter);

        // History arrives in any order; the customer's queued message has no id yet.
        adapter.updateMessages(Arrays.asList(
            message(2, "b", 2000, MessageViewType.TEXT_AGENT, "Hello"),
            message(1, "a", 1000, MessageViewType.TEXT_CUSTOMER, "Hi"),
            message(3, "c", 3000, MessageViewType.SYSTEM, "request_rating")));
        adapter.updateMessages(Collections.singletonList(
            message(0, "d", 4000, MessageViewType.TEXT_CUSTOMER, "Thanks")));
        // The server's copy of the queued message carries the same uuid.
        adapter.updateMessages(Collections.singletonList(
            message(4, "d", 4000, MessageViewType.TEXT_CUSTOMER, "Thanks")));
        // The list is measured and laid out explicitly at 4000 px tall so all four rows are
        // attached as children when screen() reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 4000);

        assertEquals(4, adapter.getItemCount());
        // 4 is the server id of Thanks, the newest message, once it has replaced the queued id 0.
        assertEquals(4, adapter.getFirstMessageId());
        String rows = screen(list);
        // The system row's text is matched only as any non-empty text after I:, and the rows
        // string doubles as the failure message.
        assertTrue(rows, rows.matches("E:Hi E:Hello I:.+ E:Thanks"));
    }

    /**
     * Every callback returns null or does nothing; the test only lays rows out and never clicks
     * them.
     */
    private static class Listener implements AdapterListener {
        @Override public AgentItem getAgent(Integer agentId) { return null; }
        @Override public AgentItem getMyself() { return null; }
        @Override public void loadVideoPreview(String url, Function1<? super VideoPreviewModel, Unit> callback) {}
        @Override public void onBackgroundClick() {}
        @Override public void onImageClick(String authorName, String url, FileInfo file, MessageItem message) {}
        @Override public AgentItem getDefaultAuthor() { return null; }
        @Override public void loadArticle(int articleId, Function1<? super MessageItem.Article, Unit> callback) {}
        @Override public void onArticleClick(MessageItem.Article article) {}
        @Override public void onLinkClick(String link, MessageItem.BroadcastData.BroadcastTarget target, Integer broadcastId) {}
        @Override public void onMessageLongClick(String authorName, MessageItem message) {}
        @Override public void onPhoneClick(String phone, MessageItem.BroadcastData.BroadcastTarget target, Integer broadcastId) {}
        @Override public void onEmailClick(String email, MessageItem.BroadcastData.BroadcastTarget target, Integer broadcastId) {}
        @Override public void onFileClick(String downloadUrl, FileInfo file, String fileName) {}
        @Override public void onVideoPreviewClick(String url, String thumbnailUrl, String title, String hosting, String linkToPlay,
                                        MessageItem.BroadcastData.BroadcastTarget target, Integer broadcastId) {}
    }
}
