/*
 * Checks the presenter's view-state replay with a recording proxy view. Commands kept before any
 * view attaches replay in order on the first attach. A view re-attached after detach gets nothing.
 * A fresh view after destroyView gets the kept state again. calls is shared by every proxy and
 * cleared between phases, so each assertion sees only what that attach produced.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * SplitEquallyPresenter through its checked-in SplitEquallyView$$State: what a view is sent before it
 * attaches, what it is sent again when it comes back (nothing), and what a view attached in its place
 * (after a rotation) is sent.
 */
public class SplitEquallyPresenterTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Each proxy logs every interface call as its name plus Arrays.toString of its arguments.
     * hashCode, equals and toString are answered directly by identity so that they are never
     * logged.
     */
    private SplitEquallyView recordingView() {
        return (SplitEquallyView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SplitEquallyView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "view";
                        default: calls.add(method.getName() + Arrays.toString(args)); return null;
                    }
                });
    }

    @Test
    public void keptCommandsReplayOnAttachAndSkippedOnesNever() {
        SplitEquallyPresenter presenter = new SplitEquallyPresenter();
        // onAddClicked(5) is what later replays as setGuestsAmount[6] then setGuestsAmount[2], as
        // the assertion below shows.
        presenter.onAddClicked(5);
        // This toast is sent while no view is attached and appears in no replay below, so such a
        // command is not kept.
        presenter.getViewState().showErrorToast("while detached");

        SplitEquallyView first = recordingView();
        presenter.attachView(first);
        presenter.getViewState().showErrorToast("live");
        // The live toast reaches the attached view directly, after the two replayed setters; the
        // earlier detached toast is absent.
        assertEquals(Arrays.asList("setGuestsAmount[6]", "setGuestsAmount[2]", "showErrorToast[live]"), calls);

        presenter.detachView(first);
        calls.clear();
        presenter.attachView(first);
        // Re-attaching the same view without destroying it replays nothing.
        assertEquals(Arrays.asList(), calls);

        presenter.detachView(first);
        presenter.destroyView(first);
        calls.clear();
        presenter.attachView(recordingView());
        // After destroyView, a new proxy receives both kept setGuestsAmount commands but neither
        // toast.
        assertEquals(Arrays.asList("setGuestsAmount[6]", "setGuestsAmount[2]"), calls);
    }
}
