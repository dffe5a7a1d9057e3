/*
 * Checks two things under Robolectric. First, ChatListAdapter keeps its rows ordered newest first:
 * rows are bound the way a RecyclerView would bind them, and their name texts are read back.
 * Second, ChatRefreshThrottler limits redraws: the main looper's clock is advanced by hand and the
 * callbacks are counted.
 */
package app.chat.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chat3.ChatListViewModel;
import app.chat5.AgentItem;
import app.chat5.ChatInfo;
import app.theme.ThemeController;
import com.synevik.library.R;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatListAdapterTest {

    /**
     * The chat id doubles as the agent id, so the listener's findUser names each row "c" plus the
     * id, and row order can be read from the names.
     */
    private static ChatInfo chat(int id, long timestamp) {
        ChatInfo chat = new ChatInfo();
        chat.setChatId(id);
        chat.setAgentId(id);
        chat.setTimestamp(timestamp);
        return chat;
    }

    /**
     * Creates and binds one holder per position and joins the full_name texts with spaces. The
     * FrameLayout serves only as an inflation parent, and trim drops the last space.
     */
    private static String rows(ChatListAdapter adapter, Context context) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder =
                adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            names.append(((TextView) holder.itemView.findViewById(R.id.full_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void rowsStayNewestFirstThroughUpdatesAndLaterPages() {
        Context context = RuntimeEnvironment.getApplication();
        // An array so the anonymous listener can write to it. The -1 shows onChatsCountChanged was
        // never called.
        int[] count = {-1};
        ChatListAdapter adapter = new ChatListAdapter(context,
            new ChatListAdapter.ThemeModel(8, 0, 0, 0, 0, 0, 0, 0, 0, 0),
            new ThemeController(context),
            new ChatListAdapter.ChatListListener() {
                @Override public void onChatClicked(ChatInfo chat) {}
                @Override public void onChatsCountChanged(int c) { count[0] = c; }
                @Override public AgentItem findUser(Integer id) { return new AgentItem("c" + id); }
                @Override public AgentItem getCurrentUser() { return null; }
                @Override public boolean isUserOnline(int id) { return false; }
            });

        adapter.submitChats(Arrays.asList(chat(1, 100), chat(2, 300), chat(3, 200)));
        // Timestamps 300, 200 and 100 give c2, c3, c1.
        assertEquals("c2 c3 c1", rows(adapter, context));

        // A new message moves chat 1 up; a later page repeating chat 2 keeps the row shown.
        adapter.updateChat(chat(1, 400));
        adapter.mergeChats(Arrays.asList(chat(2, 50), chat(4, 150)));
        // Chat 1 now at 400 leads. Chat 2 keeps its 300 despite the page's 50, and chat 4 at 150
        // falls below chat 3 at 200.
        assertEquals("c1 c2 c3 c4", rows(adapter, context));
        // Four distinct chats: the repeated chat 2 is not counted twice.
        assertEquals(4, count[0]);
    }

    @Test
    public void agentStatusChangesRedrawTheListOnceAloneAndWhileTheyKeepComing() {
        int[] refreshes = {0};
        ChatListViewModel.ChatRefreshThrottler throttler =
            new ChatListViewModel.ChatRefreshThrottler(Looper.getMainLooper(), () -> refreshes[0]++);

        throttler.requestRefresh();
        // Six idle seconds let any delayed run fire, and a single request must give exactly one
        // redraw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, refreshes[0]);

        // A change every second for 20 seconds: the list is redrawn while they come, not only after.
        for (int i = 0; i < 20; i++) {
            throttler.requestRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The count still includes the earlier 1, so the loop must add at least three. A delay
        // that restarted on every request would add none, because requests never stop for more
        // than a second.
        assertTrue(String.valueOf(refreshes[0]), refreshes[0] >= 4);
    }
}
