package com.welberia.wedding.ui.my.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welberia.wedding.AppExecutors;
import com.welberia.wedding.AppHost;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.WeddingRepository;
import com.welberia.wedding.data.database.WeddingDatabase;
import com.welberia.wedding.data.database.entity.DocumentEntity;
import com.welberia.wedding.router.RouterHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Drafts: saved through WeddingRepository as the publish screen does, listed on 我的 → 草稿, deleted as the engine does. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DraftsTest {

    @Test
    public void aDraftIsSavedListedAndDeleted() throws Exception {
        AppHost.boot();
        AppHost.loginAs("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        WeddingDatabase database = WeddingDatabase.getInstance(app);
        WeddingRepository repository = WeddingRepository.getInstance(database.documentDao(), AppExecutors.getInstance());
        DocumentEntity draft = new DocumentEntity();
        draft.setType(1);
        draft.setStatus(2);
        draft.setTitle("草坪婚礼的草稿");
        draft.setDocument("{\"photos\":[]}");
        repository.insertDocument(draft);

        RouterHelper.navigateToDrafts(app, WApplication.getInstance().getUserCache().getUserId(), true);
        DraftsActivity drafts = (DraftsActivity) AppHost.next();
        assertTrue(AppHost.waitFor(() -> AppHost.screen(drafts).contains("[草坪婚礼的草稿 | 类型：1 | 状态：2]")));
        assertEquals("{\"photos\":[]}", database.documentDao().getDocuments().get(0).getDocument());

        repository.deleteDocument(draft);
        assertTrue(AppHost.waitFor(() -> !AppHost.screen(drafts).contains("草坪婚礼的草稿")));
        assertEquals(0, database.documentDao().count());
    }
}
