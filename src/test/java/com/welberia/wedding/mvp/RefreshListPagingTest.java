package com.welberia.wedding.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welberia.wedding.AppHost;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.net.WeddingApi;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.note.NotesActivity;
import com.welberia.wedding.ui.note.NotesFragment;
import com.welberia.wedding.ui.note.NotesPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;

/**
 * RefreshListPresenter through the notes list (NotesPresenter, pages of 16 from page 1): the first
 * page, the next page on scrolling to the end, the end of the list, and a page that fails.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RefreshListPagingTest {

    @Test
    public void notesPageToTheEndAndAFailedFirstPageIsRetried() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        // 3 seed notes and 14 published now: a full first page and one note on the second
        WeddingApi api = RemoteRepository.getInstance(RuntimeEnvironment.getApplication()).getWeddingApi();
        int userId = WApplication.getInstance().getUserCache().getUserId();
        for (int i = 1; i <= 14; i++) {
            api.publishPhotoNote(userId, 0, "笔记" + i, "[{\"url\":\"/img/n403a.png\",\"width\":600,\"height\":600}]",
                    0, "[]", 0).blockingFirst();
        }

        RouterHelper.navigateToNotes(RuntimeEnvironment.getApplication());
        NotesActivity activity = (NotesActivity) AppHost.next();
        NotesFragment notes = (NotesFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        NotesPresenter presenter = (NotesPresenter) notes.presenter;
        assertTrue(AppHost.waitFor(() -> notes.adapter.getData().size() == 16));
        assertEquals(2, presenter.loadedPage);

        notes.mRecyclerView.scrollToPosition(notes.adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> notes.adapter.getData().size() == 17));
        assertEquals("伴娘服终于定了，配色参考了@婚礼小编 的攻略", notes.adapter.getData().get(16).getDescription());
        assertTrue(notes.isEnd);
        notes.mRecyclerView.scrollToPosition(notes.adapter.getItemCount() - 1);
        assertTrue(AppHost.waitFor(() -> AppHost.screen(activity).contains("没有更多数据了")));
        assertEquals(3, presenter.loadedPage);

        // the server gone: a new list's first page fails and shows the error; its retry asks for the first page again
        int port = Integer.parseInt(AppHost.server.baseUrl().replaceAll(".*:(\\d+)/.*", "$1"));
        AppHost.server.stop();
        RouterHelper.navigateToNotes(RuntimeEnvironment.getApplication());
        NotesActivity offline = (NotesActivity) AppHost.next();
        NotesFragment failed = (NotesFragment) offline.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(AppHost.waitFor(() -> AppHost.findText(offline.getWindow().getDecorView(), "重新加载") != null));
        assertEquals(1, ((NotesPresenter) failed.presenter).loadedPage);

        AppHost.server = BackendServer.start(port);
        AppHost.findText(offline.getWindow().getDecorView(), "重新加载").performClick();
        assertTrue(AppHost.waitFor(() -> failed.adapter.getData().size() == 3));
        assertEquals(2, ((NotesPresenter) failed.presenter).loadedPage);
    }
}
